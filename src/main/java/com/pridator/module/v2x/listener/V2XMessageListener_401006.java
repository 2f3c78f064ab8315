/*
 * Deprecated listener for real-time event broadcasts that only logs each payload and does nothing
 * else.
 */
package com.pridator.module.v2x.listener;

import com.pridator.module.v2x.entity.net.V2XAlarmEventRes;
import com.pridator.service.connection.IMogoOnMessageListener;
import com.pridator.utils.logger.Logger;

/**
 * Description:<br>
 * 1. V2X-实时事件广播
 * <p>
 * 已废弃
 */
@Deprecated
public class V2XMessageListener_401006 implements IMogoOnMessageListener<V2XAlarmEventRes> {

    /**
     * Declares the alarm-event payload class, the same one the 401007 and 401010 listeners use.
     */
    public Class<V2XAlarmEventRes> target() {
        return V2XAlarmEventRes.class;
    }

    @Override
    public void onMsgReceived(V2XAlarmEventRes alarmEventRes) {
        Logger.i("V2X_UI", "iMogoOnMessageListener_401006：" + alarmEventRes);
    }
}
