package com.pridator.module.v2x.utils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The module's application context, the main thread and one background thread.
 */
public class V2XUtils {

    private static final long FAST_CLICK_INTERVAL_MS = 500;

    private static Application sApp;
    private static final ExecutorService sBackground = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "V2X-background");
        thread.setDaemon(true);
        return thread;
    });
    private static long sLastClickTime = -FAST_CLICK_INTERVAL_MS;

    public static void init(Context context) {
        sApp = (Application) context.getApplicationContext();
    }

    public static Application getApp() {
        return sApp;
    }

    /**
     * Runs at once on the main thread, else posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * Runs on the module's background thread (a daemon), one task after another in the order
     * given.
     */
    public static void runOnBackgroundThread(Runnable runnable) {
        sBackground.execute(runnable);
    }

    /**
     * True when called again within 500 ms of the last call that returned false.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime < FAST_CLICK_INTERVAL_MS) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
