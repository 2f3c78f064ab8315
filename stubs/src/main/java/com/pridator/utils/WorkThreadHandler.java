/**
 * Stand-in for the host platform's shared worker thread (the platform is not available here): a
 * Handler on one HandlerThread.
 */
package com.pridator.utils;

import android.os.Handler;
import android.os.HandlerThread;

public final class WorkThreadHandler extends Handler {

    private static WorkThreadHandler sInstance;

    private WorkThreadHandler(HandlerThread thread) {
        super(thread.getLooper());
    }

    public static synchronized WorkThreadHandler getInstance() {
        if (sInstance == null) {
            HandlerThread thread = new HandlerThread("host-work-thread");
            thread.start();
            sInstance = new WorkThreadHandler(thread);
        }
        return sInstance;
    }
}
