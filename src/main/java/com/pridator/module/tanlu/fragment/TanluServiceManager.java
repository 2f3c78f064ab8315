/*
 * Keeps the platform's data manager, analytics and image loader in static fields, all three filled
 * by one ARouter lookup in init. TanluListWindow reads the analytics and image loader from here
 * when it builds its adapter, so init has to run before any list window is made.
 */
package com.pridator.module.tanlu.fragment;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.service.IMogoServiceApis;
import com.pridator.service.analytics.IMogoAnalytics;
import com.pridator.service.data.IMogoDataManager;
import com.pridator.service.imageloader.IMogoImageloader;

/**
 * The platform services the tanlu module uses, resolved once in init from "/mogoservice/apis";
 * the getters return null before init.
 */
public class TanluServiceManager {

    private static IMogoDataManager mDataManager;
    private static IMogoAnalytics mAnalytics;
    private static IMogoImageloader mImageLoader;

    /**
     * Calling init again replaces all three with what a fresh lookup returns.
     */
    public static void init(Context context) {
        IMogoServiceApis apis = (IMogoServiceApis) ARouter.getInstance()
                .build("/mogoservice/apis").navigation(context);
        mDataManager = apis.getDataManagerApi();
        mAnalytics = apis.getAnalyticsApi();
        mImageLoader = apis.getImageLoaderApi();
    }

    public static IMogoDataManager getDataManager() {
        return mDataManager;
    }

    public static IMogoAnalytics getAnalytics() {
        return mAnalytics;
    }

    public static IMogoImageloader getImageLoader() {
        return mImageLoader;
    }
}
