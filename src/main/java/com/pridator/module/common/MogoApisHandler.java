/*
 * Keeps one shared instance that looks up the IMogoServiceApis service through ARouter, so callers
 * reuse a single lookup through getInstance().getApis(). release() clears the instance, and the
 * next getInstance() builds a fresh one.
 */
package com.pridator.module.common;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.service.IMogoServiceApis;

/**
 * 存储Apis共享数据
 */
public final class MogoApisHandler {

    private MogoApisHandler() {
    }

    /**
     * The lookup runs once at construction. If it gives null, getApis repeats the lookup on each
     * call until it gets a value.
     */
    private IMogoServiceApis mApis =
            ARouter.getInstance().navigation(IMogoServiceApis.class);
    private static volatile MogoApisHandler sInstance = null;

    public static MogoApisHandler getInstance() {
        // Double-checked locking on the class. The volatile field stops other threads from seeing
        // a half-built instance.
        if (sInstance == null) {
            synchronized (MogoApisHandler.class) {
                if (sInstance == null) {
                    sInstance = new MogoApisHandler();
                }
            }
        }
        return sInstance;
    }

    public synchronized void release() {
        sInstance = null;
    }

    private Object readResolve() {
        return sInstance;
    }

    public IMogoServiceApis getApis() {
        if (mApis == null) {
            synchronized (this) {
                if (mApis == null) {
                    mApis = ARouter.getInstance().navigation(IMogoServiceApis.class);
                }
            }
        }
        return mApis;
    }
}
