package com.pridator.module.tanlu.util;

import android.content.Context;

import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.common.entity.MarkerUserInfo;
import com.pridator.module.v2x.utils.ChartingUtil;

/**
 * The car-chat calls of the tanlu cards: the same as the V2X cards', done by ChartingUtil (which
 * takes the application context itself, so the context given here is not needed).
 */
public class ChartUtil {

    public static void isCanCall(Context context, ChartingUtil.ChartStatusListener listener) {
        ChartingUtil.isCanCall(listener);
    }

    public static void isOnLine(String sn, Context context, ChartingUtil.ChartStatusListener listener) {
        ChartingUtil.isOnLine(sn, listener);
    }

    public static void callChatting(MarkerUserInfo userInfo, MarkerLocation location) {
        ChartingUtil.callChatting(userInfo, location);
    }
}
