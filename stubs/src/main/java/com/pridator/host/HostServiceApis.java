/**
 * Stand-in for the host platform's service directory at ARouter route "/mogoservice/apis" (the
 * platform is not available here): every getter hands out the one instance of its stand-in, which
 * the start reaches the same way (each stand-in's INSTANCE). ARouter's init(Context) keeps the
 * application context for the stand-ins that make views or toasts.
 */
package com.pridator.host;

import android.content.Context;

import com.pridator.host.map.HostMapService;
import com.pridator.service.IMogoServiceApis;
import com.pridator.service.adas.IMogoADASController;
import com.pridator.service.analytics.IMogoAnalytics;
import com.pridator.service.connection.IMogoSocketManager;
import com.pridator.service.data.IMogoDataManager;
import com.pridator.service.entrance.IMogoEntranceButtonController;
import com.pridator.service.imageloader.IMogoImageloader;
import com.pridator.service.intent.IMogoIntentManager;
import com.pridator.service.map.IMogoMapService;
import com.pridator.service.module.IMogoActionManager;
import com.pridator.service.module.IMogoMarkerService;
import com.pridator.service.module.IMogoRegisterCenter;
import com.pridator.service.module.IMogoSearchManager;
import com.pridator.service.statusmanager.IMogoStatusManager;
import com.pridator.service.strategy.IMogoRefreshStrategyController;
import com.pridator.service.windowview.IMogoTopViewManager;
import com.pridator.service.windowview.IMogoWindowManager;

public class HostServiceApis implements IMogoServiceApis {

    private static final IMogoADASController ADAS = new IMogoADASController() {
    };
    private static final IMogoSearchManager SEARCH = new IMogoSearchManager() {
    };

    private static volatile Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void init(Context context) {
        sContext = context.getApplicationContext();
    }

    @Override
    public IMogoMapService getMapServiceApi() {
        return HostMapService.INSTANCE;
    }

    @Override
    public IMogoImageloader getImageLoaderApi() {
        return HostImageLoader.INSTANCE;
    }

    @Override
    public IMogoStatusManager getStatusManagerApi() {
        return HostStatusManager.INSTANCE;
    }

    @Override
    public IMogoSocketManager getSocketManagerApi(Context context) {
        return HostSocketManager.INSTANCE;
    }

    @Override
    public IMogoAnalytics getAnalyticsApi() {
        return HostAnalytics.INSTANCE;
    }

    @Override
    public IMogoWindowManager getWindowManagerApi() {
        return HostWindowManager.INSTANCE;
    }

    @Override
    public IMogoRegisterCenter getRegisterCenterApi() {
        return HostRegisterCenter.INSTANCE;
    }

    @Override
    public IMogoRefreshStrategyController getRefreshStrategyControllerApi() {
        return HostRefreshStrategy.INSTANCE;
    }

    @Override
    public IMogoADASController getAdasControllerApi() {
        return ADAS;
    }

    @Override
    public IMogoEntranceButtonController getEntranceButtonController() {
        return HostEntranceButtons.INSTANCE;
    }

    @Override
    public IMogoActionManager getActionManagerApi() {
        return HostActionManager.INSTANCE;
    }

    @Override
    public IMogoTopViewManager getTopViewManager() {
        return HostTopViewManager.INSTANCE;
    }

    @Override
    public IMogoSearchManager getSearchManagerApi() {
        return SEARCH;
    }

    @Override
    public IMogoMarkerService getMarkerService() {
        return HostMarkerService.INSTANCE;
    }

    @Override
    public IMogoIntentManager getIntentManagerApi() {
        return HostIntentManager.INSTANCE;
    }

    @Override
    public IMogoDataManager getDataManagerApi() {
        return HostDataManager.INSTANCE;
    }
}
