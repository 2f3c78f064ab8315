/*
 * Reacts to a give-like push by announcing its result text through ADAS TTS and showing a long,
 * centered image-and-text toast.
 */
package com.pridator.module.v2x.listener;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.pridator.module.common.entity.V2XPushMessageEntity;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.net.V2XGiveLike;
import com.pridator.module.v2x.utils.ADASUtils;
import com.pridator.module.v2x.utils.ToastUtils;
import com.pridator.service.connection.IMogoOnMessageListener;
import com.pridator.utils.logger.Logger;

public class V2XMessageListener_401009 implements IMogoOnMessageListener<V2XGiveLike> {

    public Class<V2XGiveLike> target() {
        return V2XGiveLike.class;
    }

    @Override
    public void onMsgReceived(V2XGiveLike v2XGiveLike) {
        Logger.i("V2X_UI", "V2XMessageListener_401009：" + v2XGiveLike);
        try {
            // The like is wrapped as a push message so it can take the ADAS TTS path: its result
            // text serves as both TTS and alarm content, with expire time 20 * 1000 and a fixed
            // scene id.
            V2XPushMessageEntity v2XAlarmMessage = new V2XPushMessageEntity();
            v2XAlarmMessage.setTts(v2XGiveLike.getResult());
            v2XAlarmMessage.setAlarmContent(v2XGiveLike.getResult());
            v2XAlarmMessage.setExpireTime(20 * 1000);
            v2XAlarmMessage.setSceneId("000000");
            ADASUtils.broadcastToADAS_TTS(V2XServiceManager.getContext(), v2XAlarmMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //给赞提示自定义Toast
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        View feedbackView = LayoutInflater.from(V2XServiceManager.getContext()).inflate(R.layout.toast_view_feedback_img_text, null);
        ToastUtils.showCustomLong(feedbackView);
    }
}
