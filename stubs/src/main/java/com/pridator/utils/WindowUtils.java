/**
 * Stand-in for the host platform's screen helper (the platform is not available here): reads the
 * display metrics of the context.
 */
package com.pridator.utils;

import android.content.Context;

public final class WindowUtils {

    private WindowUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
