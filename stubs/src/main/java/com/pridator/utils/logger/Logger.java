/**
 * Stand-in for the host platform's logger (the platform is not available here): writes to
 * android.util.Log; the message is formatted like String.format only when arguments are given.
 */
package com.pridator.utils.logger;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void i(String tag, String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public static void w(String tag, String msg, Object... args) {
        Log.w(tag, format(msg, args));
    }

    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    private static String format(String msg, Object... args) {
        if (msg == null) {
            return "null";
        }
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }
}
