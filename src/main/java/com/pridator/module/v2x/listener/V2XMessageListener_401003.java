/*
 * Receives pushed V2X alarm messages, logs each as JSON and handles it on the UI thread, where
 * exceptions are printed and swallowed. Handling first zooms the map when the message carries a
 * positive zoom scale, then routes by scene id. Three groups of scenes become scenario messages of
 * fixed types for V2XScenarioManager. One scene shows a centered toast and also goes to ADAS TTS,
 * unlisted scenes go to ADAS TTS only, and two scenes are dropped.
 */
package com.pridator.module.v2x.listener;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pridator.module.common.entity.V2XMessageEntity;
import com.pridator.module.common.entity.V2XPushMessageEntity;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.scenario.impl.V2XScenarioManager;
import com.pridator.module.v2x.utils.ADASUtils;
import com.pridator.module.v2x.utils.MarkerUtils;
import com.pridator.module.v2x.utils.ToastUtils;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.service.connection.IMogoOnMessageListener;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;

/**
 * Description:<br>
 * 1. V2X 主动预警
 */
public class V2XMessageListener_401003 implements IMogoOnMessageListener<V2XPushMessageEntity> {

    /**
     * Reports the payload class this listener handles.
     */
    public Class<V2XPushMessageEntity> target() {
        return V2XPushMessageEntity.class;
    }

    @Override
    public void onMsgReceived(V2XPushMessageEntity alarmMessage) {
        Logger.i("V2X_UI", "V2XMessageListener_401003：" + GsonUtil.jsonFromObject(alarmMessage));
        // Handling touches the map and may show a toast, so it runs on the UI thread; the try
        // keeps an exception from escaping the posted task.
        V2XUtils.runOnUiThread(() -> {
            try {
                handlerV2XAlarm(alarmMessage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 按场景分发预警消息，其余场景交给ADAS TTS播报；需要时缩放地图
     */
    private void handlerV2XAlarm(V2XPushMessageEntity alarmMessage) {
        // A zero or negative zoom scale leaves the map untouched; otherwise the user-interaction
        // status is set before the zoom is applied.
        if (alarmMessage.getZoomScale() > 0) {
            V2XServiceManager.getMoGoStatusManager().setUserInteractionStatus("V2X_UI", true, true);
            //缩放地图
            MarkerUtils.resetMapZoom(alarmMessage.getZoomScale());
        }
        // Raw-typed entity filled only by the scenario cases; the dropped and TTS-only scenes
        // never use it.
        V2XMessageEntity v2xMessageEntity = new V2XMessageEntity();
        switch (alarmMessage.getSceneId()) {
            // Scenes 100000 and 100001 produce neither a scenario message nor a TTS broadcast.
            case "100000":
            case "100001":
                break;
            case "100002":
            case "100003":
            case "100009":
            case "100010":
            case "100004":
            case "100011":
                // The scenario cases differ only in message type, 1005 here, 1006 and 1003 below;
                // each passes the whole push entity as content with show state true.
                v2xMessageEntity.setType(1005);
                v2xMessageEntity.setContent(alarmMessage);
                v2xMessageEntity.setShowState(true);
                V2XScenarioManager.getInstance().handlerMessage(v2xMessageEntity);
                break;
            case "100005":
            case "100006":
            case "100007":
            case "100008":
            case "100012":
            case "100013":
                v2xMessageEntity.setType(1006);
                v2xMessageEntity.setContent(alarmMessage);
                v2xMessageEntity.setShowState(true);
                V2XScenarioManager.getInstance().handlerMessage(v2xMessageEntity);
                break;
            case "100015":
            case "100016":
            case "100017":
                v2xMessageEntity.setType(1003);
                v2xMessageEntity.setContent(alarmMessage);
                v2xMessageEntity.setShowState(true);
                V2XScenarioManager.getInstance().handlerMessage(v2xMessageEntity);
                break;
            // The only scene that both shows its TTS text as a toast and broadcasts to ADAS.
            case "100014":
                showTip(alarmMessage.getTts());
                ADASUtils.broadcastToADAS_TTS(V2XServiceManager.getContext(), alarmMessage);
                break;
            // Any scene id not listed above falls back to the ADAS TTS broadcast alone.
            default:
                ADASUtils.broadcastToADAS_TTS(V2XServiceManager.getContext(), alarmMessage);
                break;
        }
    }

    /**
     * Sets centered gravity first, then inflates the toast layout without a parent, fills in the
     * text and shows it for the short duration.
     */
    private void showTip(String text) {
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        View feedbackView = LayoutInflater.from(V2XServiceManager.getContext()).inflate(R.layout.toast_view, null);
        TextView tvFeedbackContent = feedbackView.findViewById(R.id.tvFeedbackContent);
        tvFeedbackContent.setText(text);
        ToastUtils.showCustomShort(feedbackView);
    }
}
