/*
 * Broadcasts road-condition feedback to other apps. The main path is sendDataErrorReceiver: it
 * speaks and shows a centered confirmation toast, then broadcasts the error report with its id,
 * type and update type. It then passes the type to sendShareReceiverInfo, which sends a second,
 * share broadcast, but only for three known type codes. sendDataErrorReceiverInfo is another entry
 * point that takes the same values in a different argument order.
 */
package com.pridator.module.v2x.utils;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pridator.commons.voice.AIAssist;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.utils.logger.Logger;

public class RoadConditionUtils {
    /**
     * Maps each of the three accepted codes to share type "1", "2" or "3"; a null or any other
     * code sends no share broadcast.
     */
    public static void sendShareReceiverInfo(String poiType) {
        if (poiType != null) {
            switch (poiType) {
                case "10007":
                    sendShareReceiver("1");
                    break;
                case "10002":
                    sendShareReceiver("2");
                    break;
                case "10003":
                    sendShareReceiver("3");
                    break;
            }
        }
    }

    /**
     * Only reorders the arguments: the info id is second here but first in sendDataErrorReceiver.
     */
    public static void sendDataErrorReceiverInfo(String poiType, String infoId, String updateType) {
        sendDataErrorReceiver(infoId, poiType, updateType);
    }

    public static void sendShareReceiver(String type) {
        Intent intent = new Intent();
        intent.setAction("com.zhidao.roadcondition.share");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the broadcast also reach receivers in apps that are in the stopped state.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.putExtra("type", type);
        V2XUtils.getApp().sendBroadcast(intent);
        Logger.d("V2X_UI", "通过广播通知探路正确。。。");
    }

    public static void sendDataErrorReceiver(String id, String poiType, String updateType) {
        showTip();
        Intent intent = new Intent();
        intent.setAction("com.zhidao.tanlu.dataerror");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.putExtra("id", id);
        intent.putExtra("type", poiType);
        intent.putExtra("updateType", updateType);
        V2XUtils.getApp().sendBroadcast(intent);
        Logger.d("V2X_UI", "通过广播通知探路纠错:id = " + id + " poiType = " + poiType + " updateType = " + updateType);

        sendShareReceiverInfo(poiType);
    }

    private static void showTip() {
        AIAssist.getInstance(V2XUtils.getApp()).speakTTSVoice("已反馈", null);
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        View toastView = LayoutInflater.from(V2XServiceManager.getContext()).inflate(R.layout.toast_view, null);
        TextView msgView = toastView.findViewById(R.id.tvFeedbackContent);
        msgView.setText("已反馈");
        ToastUtils.showCustomShort(toastView);
    }
}
