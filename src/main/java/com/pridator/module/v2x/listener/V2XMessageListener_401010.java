/*
 * Deprecated listener for alarm-event payloads that logs each one and calls an empty handler when
 * a result is present.
 */
package com.pridator.module.v2x.listener;

import com.pridator.module.v2x.entity.net.V2XAlarmEventRes;
import com.pridator.service.connection.IMogoOnMessageListener;
import com.pridator.utils.logger.Logger;

@Deprecated
public class V2XMessageListener_401010 implements IMogoOnMessageListener<V2XAlarmEventRes> {

    public Class<V2XAlarmEventRes> target() {
        return V2XAlarmEventRes.class;
    }

    @Override
    public void onMsgReceived(V2XAlarmEventRes alarmEventRes) {
        Logger.i("V2X_UI", "V2XMessageListener_401010：" + alarmEventRes);
        try {
            if (alarmEventRes != null && alarmEventRes.getResult() != null) {
                handlerAlarmInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The body is empty, so a non-null result changes nothing beyond the log line.
     */
    private void handlerAlarmInfo() {
    }

}
