/**
 * Stand-in for the host platform's service directory, handed out at route "/mogoservice/apis"
 * (the platform is not available here).
 */
package com.pridator.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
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

public interface IMogoServiceApis extends IProvider {

    IMogoMapService getMapServiceApi();

    IMogoImageloader getImageLoaderApi();

    IMogoStatusManager getStatusManagerApi();

    IMogoSocketManager getSocketManagerApi(Context context);

    IMogoAnalytics getAnalyticsApi();

    IMogoWindowManager getWindowManagerApi();

    IMogoRegisterCenter getRegisterCenterApi();

    IMogoRefreshStrategyController getRefreshStrategyControllerApi();

    IMogoADASController getAdasControllerApi();

    IMogoEntranceButtonController getEntranceButtonController();

    IMogoActionManager getActionManagerApi();

    IMogoTopViewManager getTopViewManager();

    IMogoSearchManager getSearchManagerApi();

    IMogoMarkerService getMarkerService();

    IMogoIntentManager getIntentManagerApi();

    IMogoDataManager getDataManagerApi();
}
