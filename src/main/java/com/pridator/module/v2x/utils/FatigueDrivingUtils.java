/*
 * Tracks continuous driving time through an ACC-on timestamp stored in SharedPrefsMgr.
 * getDrivingTime measures from that timestamp to now. refreshAccOnTime decides whether to restart
 * the timestamp, using the stored ACC-off time and the rest threshold from the cached strategy
 * push.
 */
package com.pridator.module.v2x.utils;

import android.text.TextUtils;
import com.pridator.module.v2x.V2XConst;

import com.pridator.module.v2x.entity.net.V2XStrategyPushRes;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;
import com.pridator.utils.storage.SharedPrefsMgr;

public class FatigueDrivingUtils {

    /**
     * 获取当前的驾驶时间时长
     *
     * @return
     */
    public static long getDrivingTime() {
        String accOnTimeStr = SharedPrefsMgr.getInstance(V2XUtils.getApp())
                .getString(V2XConst.V2X_ACC_ON_TIME_STR);
        // With no stored start, the current time is saved and the result is 0, so the first call
        // starts the count.
        if (TextUtils.isEmpty(accOnTimeStr)) {
            accOnTimeStr = TimeUtils.getNowString();
            SharedPrefsMgr.getInstance(V2XUtils.getApp())
                    .putString(V2XConst.V2X_ACC_ON_TIME_STR, accOnTimeStr);
        }

        // The 60000 ms unit gives whole minutes, and abs keeps the result non-negative.
        return Math.abs(TimeUtils.getTimeSpanByNow(accOnTimeStr, 60000));
    }

    /**
     * 刷新AccOnTime时间
     */
    public static void refreshAccOnTime() {
        String localAccONTime = SharedPrefsMgr.getInstance(V2XUtils.getApp())
                .getString(V2XConst.V2X_ACC_ON_TIME_STR);
        Logger.d("V2X_UI", "ACC ON时间：" + localAccONTime);
        if (!TextUtils.isEmpty(localAccONTime)) {
            V2XStrategyPushRes.ResultBean strategyPushEntity =
                    GsonUtil.objectFromJson(SharedPrefsMgr.getInstance(V2XUtils.getApp())
                            .getString(V2XConst.V2X_STRATEGY_PUSH), V2XStrategyPushRes.ResultBean.class);
            if (strategyPushEntity != null) {
                String accOnTime = TimeUtils.getNowString();
                String accOFFTime = SharedPrefsMgr.getInstance(V2XUtils.getApp())
                        .getString(V2XConst.V2X_ACC_OFF_TIME_STR);
                // With no stored ACC-off time, the old start is kept.
                if (!TextUtils.isEmpty(accOFFTime)) {
                    long timeSpan = TimeUtils.getTimeSpan(accOnTime, accOFFTime, 60000);
                    Logger.d("V2X_UI", "开关机时间间隔：" + timeSpan);
                    // A gap of at least getRestIgnoreMinutes restarts the count at now. A shorter
                    // gap keeps the old start: with a threshold of 20, a 15-minute gap keeps
                    // counting.
                    if (timeSpan >= strategyPushEntity.getRestIgnoreMinutes()) {
                        SharedPrefsMgr.getInstance(V2XUtils.getApp())
                                .putString(V2XConst.V2X_ACC_ON_TIME_STR, accOnTime);
                    }
                }
            } else {
                // Without a parsable cached strategy there is no threshold, so the count restarts.
                SharedPrefsMgr.getInstance(V2XUtils.getApp())
                        .putString(V2XConst.V2X_ACC_ON_TIME_STR, TimeUtils.getNowString());
            }
        } else {
            SharedPrefsMgr.getInstance(V2XUtils.getApp())
                    .putString(V2XConst.V2X_ACC_ON_TIME_STR, TimeUtils.getNowString());
        }
    }
}
