/*
 * Turns a real-time alarm event broadcast into an ADAS TTS announcement plus an analytics event,
 * printing and swallowing any exception.
 */
package com.pridator.module.v2x.listener;

import com.pridator.module.service.MarkerServiceHandler;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.net.V2XAlarmEventRes;
import com.pridator.module.v2x.utils.ADASUtils;
import com.pridator.service.connection.IMogoOnMessageListener;
import com.pridator.utils.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:<br>
 * 1. V2X-实时事件广播
 */
public class V2XMessageListener_401007 implements IMogoOnMessageListener<V2XAlarmEventRes> {

    public Class<V2XAlarmEventRes> target() {
        return V2XAlarmEventRes.class;
    }

    @Override
    public void onMsgReceived(V2XAlarmEventRes alarmEventRes) {
        Logger.i("V2X_UI", "V2XMessageListener_401007：" + alarmEventRes);
        try {
            // A null payload is only logged. Otherwise the alarm info is taken from the result and
            // sent straight to ADAS TTS, and then a v2x_warning event with a fixed warning_id is
            // tracked.
            if (alarmEventRes != null) {
                V2XAlarmEventRes.AlarmInfo alarmInfo = alarmEventRes.getResult().getAlarmInfo();
                ADASUtils.broadcastToADAS_TTS(V2XServiceManager.getContext(), alarmInfo);
                Map<String, Object> properties = new HashMap<>();
                properties.put("warning_id", "99998");
                MarkerServiceHandler.getMogoAnalytics().track("v2x_warning", properties);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
