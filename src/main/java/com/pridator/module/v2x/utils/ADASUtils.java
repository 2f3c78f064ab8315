/*
 * Turns road events and alarm info into push messages and sends them to other components as
 * Android broadcasts, sometimes also speaking the TTS text locally. The converter overloads copy
 * tts, content, expiry and poiType (as scene id) into a V2XPushMessageEntity and pass it to the
 * matching sender. One sender broadcasts all four fields on one action; the _TTS sender broadcasts
 * only the speech text on a separate action. Every public method catches exceptions and prints
 * them, so a null argument or a failed broadcast never reaches the caller.
 */
package com.pridator.module.v2x.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.pridator.commons.voice.AIAssist;
import com.pridator.commons.voice.IMogoVoiceCmdCallBack;
import com.pridator.commons.voice.VoicePreemptType;
import com.pridator.module.common.entity.V2XPushMessageEntity;
import com.pridator.module.common.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.entity.net.V2XAlarmEventRes;
import com.pridator.utils.AppUtils;
import com.pridator.utils.logger.Logger;

public class ADASUtils {

    /**
     * 通知ADAS处理事件事件
     *
     * @param context
     * @param v2XRoadEventEntity
     */
    public static void broadcastToADAS(Context context, V2XRoadEventEntity v2XRoadEventEntity) {
        try {
            V2XPushMessageEntity v2XAlarmMessage = new V2XPushMessageEntity();
            v2XAlarmMessage.setTts(v2XRoadEventEntity.getTts());
            v2XAlarmMessage.setAlarmContent(v2XRoadEventEntity.getAlarmContent());
            v2XAlarmMessage.setExpireTime(v2XRoadEventEntity.getExpireTime());
            // The event's poiType becomes the scene id, which the sender puts under the
            // warning-type extra.
            v2XAlarmMessage.setSceneId(v2XRoadEventEntity.getPoiType());
            broadcastToADAS(context, v2XAlarmMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知ADAS处理事件事件
     *
     * @param context
     * @param alarmInfo
     */
    public static void broadcastToADAS(Context context, V2XAlarmEventRes.AlarmInfo alarmInfo) {
        try {
            V2XPushMessageEntity v2XAlarmMessage = new V2XPushMessageEntity();
            v2XAlarmMessage.setTts(alarmInfo.getTts());
            v2XAlarmMessage.setAlarmContent(alarmInfo.getAlarmContent());
            v2XAlarmMessage.setExpireTime(alarmInfo.getExpireTime());
            v2XAlarmMessage.setSceneId(alarmInfo.getPoiType());
            broadcastToADAS(context, v2XAlarmMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知ADAS处理事件事件
     *
     * @param context
     * @param alarmMessage
     */
    public static void broadcastToADAS(Context context, V2XPushMessageEntity alarmMessage) {
        try {
            Intent intent = new Intent("com.pridator.launcher.v2x");
            // Receivers read these four extras by key, so renaming a key or changing a value type
            // breaks them without any error here.
            intent.putExtra("v2x_warning_type", alarmMessage.getSceneId());
            intent.putExtra("v2x_warining_timeout", alarmMessage.getExpireTime());
            intent.putExtra("v2x_warning_tts", alarmMessage.getTts());
            intent.putExtra("v2x_warning_info", alarmMessage.getAlarmContent());
            context.sendBroadcast(intent);
            // Local speech happens only when the package checked here is not installed; otherwise
            // only the broadcast is sent. The callback is null, so no completion is reported.
            if (!AppUtils.isAppInstalled(context, "com.zhidao.autopilot")) {
                speakTTSVoice(alarmMessage.getTts(), null);
            }
            Logger.i("V2X_UI", "向ADAS分发服务器下发的事件，" + alarmMessage.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知ADAS处理事件事件
     *
     * @param context
     * @param alarmInfo
     */
    public static void broadcastToADAS_TTS(Context context, V2XAlarmEventRes.AlarmInfo alarmInfo) {
        try {
            V2XPushMessageEntity v2XAlarmMessage = new V2XPushMessageEntity();
            v2XAlarmMessage.setTts(alarmInfo.getTts());
            v2XAlarmMessage.setAlarmContent(alarmInfo.getAlarmContent());
            v2XAlarmMessage.setExpireTime(alarmInfo.getExpireTime());
            v2XAlarmMessage.setSceneId(alarmInfo.getPoiType());
            // Same copy as the full variant, but routed to the TTS-only sender, so content, expiry
            // and scene id never reach the broadcast.
            broadcastToADAS_TTS(context, v2XAlarmMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知ADAS处理事件事件
     *
     * @param context
     * @param alarmMessage
     */
    public static void broadcastToADAS_TTS(Context context, V2XPushMessageEntity alarmMessage) {
        try {
            // A separate action from the full warning, carrying only the speech extra.
            Intent intent = new Intent("com.pridator.launcher.v2x.tts");
            intent.putExtra("v2x_warning_tts", alarmMessage.getTts());
            context.sendBroadcast(intent);
            if (!AppUtils.isAppInstalled(context, "com.zhidao.autopilot")) {
                speakTTSVoice(alarmMessage.getTts(), null);
            }
            Logger.i("V2X_UI", "向ADAS分发服务器下发的事件，" + alarmMessage.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用TTS语言播报
     *
     * @param ttsStr
     */
    public static void speakTTSVoice(@Nullable String ttsStr, IMogoVoiceCmdCallBack callBack) {
        // Null or empty text is ignored without logging. Otherwise speech interrupts whatever is
        // playing, because of the immediate preempt type, and callBack may be null.
        if (!TextUtils.isEmpty(ttsStr)) {
            Logger.w("V2X_UI", "调用TTS播放语音：" + ttsStr);
            AIAssist.getInstance(V2XUtils.getApp()).speakTTSVoice(ttsStr, VoicePreemptType.PREEMPT_TYPE_IMMEADIATELY, callBack);
        }
    }
}
