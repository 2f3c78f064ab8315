/*
 * Fills static fields with the V2X module's service handles in one init pass and returns each one
 * through a static getter. init first resolves the platform service API through ARouter, reads
 * most platform managers from it, and takes the map-side objects from the map service it returns.
 * It then fetches a chat provider and three V2X managers by route, and takes the module's own
 * singletons through getInstance. All fields are shared static state, and a second init call
 * replaces every one of them with freshly looked-up values.
 */
package com.pridator.module.v2x;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.map.location.IMogoLocationClient;
import com.pridator.map.marker.IMogoMarkerManager;
import com.pridator.map.navi.IMogoNavi;
import com.pridator.map.overlay.IMogoOverlayManager;
import com.pridator.map.search.geo.IMogoGeoSearch;
import com.pridator.map.uicontroller.IMogoMapUIController;
import com.pridator.module.carchattingprovider.ICarsChattingProvider;
import com.pridator.module.v2x.alarm.V2XCalculateServer;
import com.pridator.module.v2x.manager.IMoGoV2XMarkerManager;
import com.pridator.module.v2x.manager.IMoGoV2XPolylineManager;
import com.pridator.module.v2x.manager.IMoGoV2XStatusManager;
import com.pridator.module.v2x.network.V2XRefreshModel;
import com.pridator.service.IMogoServiceApis;
import com.pridator.service.adas.IMogoADASController;
import com.pridator.service.analytics.IMogoAnalytics;
import com.pridator.service.connection.IMogoSocketManager;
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

/**
 * Static holder for every service the V2X module uses. Each field is assigned only in init, so
 * every getter returns null until init has run.
 */
public class V2XServiceManager {

    private static final String TAG = "V2XServiceManager";

    /**
     * Overwritten by each init call. getContext hands this object back, and V2XRefreshModel and
     * V2XMarkerService receive the same context in init.
     */
    private static Context mContext;
    /**
     * init reads 15 of the fields below from this object, so it is assigned before any of them.
     */
    private static IMogoServiceApis mMogoServiceApis;
    /**
     * The six map objects from mMarkerManager to mIMogoGeoSearch are all read from this service in
     * init, so they depend on it being set first.
     */
    private static IMogoMapService mMapService;//地图服务
    private static IMogoMarkerManager mMarkerManager;//标点管理
    private static IMogoNavi mNavi;//导航
    private static IMogoMapUIController mMapUIController;//地图UI控制
    private static IMogoLocationClient mMogoLocationClient;//定位
    private static IMogoGeoSearch mIMogoGeoSearch;//地理编码
    private static IMogoSearchManager mIMogoSearchManager;

    private static IMogoTopViewManager mMogoTopViewManager;//顶部view
    private static IMogoStatusManager mMogoStatusManager;//状态监听
    private static IMogoWindowManager mIMogoWindowManager;//悬浮框
    private static IMogoImageloader mImageLoader;//图片
    private static IMogoSocketManager mMogoSocketManager;//Socket
    private static IMogoAnalytics mMogoAnalytics;
    private static IMogoOverlayManager mMogoOverlayManager;
    private static IMogoRegisterCenter mMogoRegisterCenter;
    private static IMogoRefreshStrategyController mIMogoRefreshStrategyController;
    private static IMogoMarkerService mIMogoMarkerService;
    private static IMogoActionManager mMogoActionManager;
    private static ICarsChattingProvider mCarsChattingProvider;
    private static IMogoADASController mIMogoADASController;
    private static IMogoIntentManager mMogoIntentManager;
    private static IMogoEntranceButtonController mMogoEntranceButtonController;

    /**
     * These five V2X objects come from their own getInstance calls rather than from
     * mMogoServiceApis. Only the refresh model and the marker service receive the context.
     */
    private static V2XRefreshModel mV2XRefreshModel;
    private static V2XMarkerService mV2XMarkerService;
    private static V2XStatusManager mV2XStatusManager;
    private static V2XSocketManager mV2XSocketManager;
    private static V2XCalculateServer mV2XCalculateServer;
    //标点
    private static IMoGoV2XMarkerManager moGoV2XMarkerManager;
    //折线
    private static IMoGoV2XPolylineManager moGoV2XPolylineManager;
    //状态管理类
    private static IMoGoV2XStatusManager moGoV2XStatusManager;//状态监听

    /**
     * mMogoServiceApis must be resolved first, because most fields below come from it. The
     * map-service objects are taken from mMapService, so they follow it. If either ARouter lookup
     * yields null, the first call on it throws.
     */
    public static void init(Context context) {
        mContext = context;
        // ARouter's navigation returns an Object, so the cast fails during init if the
        // "/mogoservice/apis" route supplies anything other than an IMogoServiceApis.
        mMogoServiceApis = (IMogoServiceApis) ARouter.getInstance()
                .build("/mogoservice/apis").navigation(context);
        // This must stay ahead of the mMapService calls further down, which read this field.
        mMapService = mMogoServiceApis.getMapServiceApi();
        mImageLoader = mMogoServiceApis.getImageLoaderApi();
        mMogoStatusManager = mMogoServiceApis.getStatusManagerApi();
        // Only the socket manager here takes the context. The map-service getters below take it
        // too, except getMapUIController.
        mMogoSocketManager = mMogoServiceApis.getSocketManagerApi(context);
        mMogoAnalytics = mMogoServiceApis.getAnalyticsApi();
        mIMogoWindowManager = mMogoServiceApis.getWindowManagerApi();
        mMogoRegisterCenter = mMogoServiceApis.getRegisterCenterApi();
        mIMogoRefreshStrategyController = mMogoServiceApis.getRefreshStrategyControllerApi();
        mIMogoADASController = mMogoServiceApis.getAdasControllerApi();
        mMogoEntranceButtonController = mMogoServiceApis.getEntranceButtonController();
        mMogoActionManager = mMogoServiceApis.getActionManagerApi();
        mMogoTopViewManager = mMogoServiceApis.getTopViewManager();
        mIMogoSearchManager = mMogoServiceApis.getSearchManagerApi();

        mIMogoMarkerService = mMogoServiceApis.getMarkerService();

        // From here on, each map object is read from mMapService. If mMapService is null, init
        // stops at this line and every later field stays unassigned.
        mMarkerManager = mMapService.getMarkerManager(context);
        mNavi = mMapService.getNavi(context);
        mMapUIController = mMapService.getMapUIController();
        mMogoLocationClient = mMapService.getSingletonLocationClient(context);
        mMogoOverlayManager = mMapService.getOverlayManager(context);
        mIMogoGeoSearch = mMapService.getGeoSearch(context);
        // Unlike the other routes, "/callchat/provider" is navigated without a context.
        mCarsChattingProvider = (ICarsChattingProvider) ARouter.getInstance()
                .build("/callchat/provider").navigation();

        // This reads only mMogoServiceApis, so its position after the chat-provider lookup has no
        // effect on the result.
        mMogoIntentManager = mMogoServiceApis.getIntentManagerApi();
        //V2X模块
        mV2XRefreshModel = V2XRefreshModel.getInstance(context);
        // Unlike the three singletons below it, V2XMarkerService takes the context.
        mV2XMarkerService = V2XMarkerService.getInstance(context);
        mV2XStatusManager = V2XStatusManager.getInstance();
        mV2XSocketManager = V2XSocketManager.getInstance();
        mV2XCalculateServer = V2XCalculateServer.getInstance();

        // Each of these routes must supply an object of the cast interface, otherwise the cast
        // throws during init.
        moGoV2XMarkerManager = (IMoGoV2XMarkerManager) ARouter.getInstance().build(MoGoV2XServicePaths.PATH_V2X_MARKER_MANAGER).navigation(context);
        moGoV2XPolylineManager = (IMoGoV2XPolylineManager) ARouter.getInstance().build(MoGoV2XServicePaths.PATH_V2X_POLYLINE_MANAGER).navigation(context);
        moGoV2XStatusManager = (IMoGoV2XStatusManager) ARouter.getInstance().build(MoGoV2XServicePaths.PATH_V2X_STATUS_MANAGER).navigation(context);
    }

    /**
     * Returns the context passed to the last init call, or null before init.
     */
    public static Context getContext() {
        return mContext;
    }

    public static IMogoTopViewManager getMogoTopViewManager() {
        return mMogoTopViewManager;
    }

    public static IMogoEntranceButtonController getMogoEntranceButtonController() {
        return mMogoEntranceButtonController;
    }


    public static IMogoMapService getMapService() {
        return mMapService;
    }

    public static IMogoOverlayManager getMogoOverlayManager() {
        return mMogoOverlayManager;
    }

    /**
     * V2XModuleProvider registers its marker-click listener through this object under the key
     * "V2X_UI".
     */
    public static IMogoRegisterCenter getMogoRegisterCenter() {
        return mMogoRegisterCenter;
    }


    public static IMogoMarkerManager getMarkerManager() {
        return mMarkerManager;
    }

    public static IMogoNavi getNavi() {
        return mNavi;
    }

    /**
     * V2XModuleProvider calls recoverLockMode on this object during startup.
     */
    public static IMogoMapUIController getMapUIController() {
        return mMapUIController;
    }

    public static IMogoLocationClient getMogoLocationClient() {
        return mMogoLocationClient;
    }

    public static IMogoImageloader getImageLoader() {
        return mImageLoader;
    }

    /**
     * V2XSocketManager registers and unregisters every channel listener through this object, keyed
     * by channel id.
     */
    public static IMogoSocketManager getMoGoSocketManager() {
        return mMogoSocketManager;
    }

    /**
     * This is the platform status manager. V2XModuleProvider subscribes here to ACC_STATUS and
     * SEEK_HELPING and reads and sets the seek-help flag. It is a different object from the two
     * V2X status managers returned further down.
     */
    public static IMogoStatusManager getMoGoStatusManager() {
        return mMogoStatusManager;
    }

    /**
     * V2XModuleProvider adds its debug test console to this window manager at offset 0,0.
     */
    public static IMogoWindowManager getIMogoWindowManager() {
        return mIMogoWindowManager;
    }

    public static ICarsChattingProvider getCarsChattingProvider() {
        return mCarsChattingProvider;
    }

    public static IMogoIntentManager getMogoIntentManager() {
        return mMogoIntentManager;
    }

    /**
     * V2XModuleProvider calls startAutoRefresh on this service once, during startup.
     */
    public static V2XMarkerService getV2XMarkerService() {
        return mV2XMarkerService;
    }

    /**
     * V2XModuleProvider uses this model for both getStrategyPush and getHelpSignal. Their results
     * arrive through V2XRefreshCallback.
     */
    public static V2XRefreshModel getV2XRefreshModel() {
        return mV2XRefreshModel;
    }

    /**
     * Returns the local V2XStatusManager singleton. This is not the routed IMoGoV2XStatusManager
     * from getMoGoV2XStatusManager, and not the platform manager from getMoGoStatusManager.
     */
    public static V2XStatusManager getV2XStatusManager() {
        return mV2XStatusManager;
    }

    /**
     * V2XModuleProvider calls registerSocketMessage on this during startup.
     */
    public static V2XSocketManager getV2XSocketManager() {
        return mV2XSocketManager;
    }

    public static IMoGoV2XMarkerManager getMoGoV2XMarkerManager() {
        return moGoV2XMarkerManager;
    }

    public static IMoGoV2XPolylineManager getMoGoV2XPolylineManager() {
        return moGoV2XPolylineManager;
    }

    /**
     * Returns the object supplied by the PATH_V2X_STATUS_MANAGER route, assigned by the last init
     * call.
     */
    public static IMoGoV2XStatusManager getMoGoV2XStatusManager() {
        return moGoV2XStatusManager;
    }

    public static IMogoActionManager getMogoActionManager() {
        return mMogoActionManager;
    }

    public static IMogoGeoSearch getMogoGeoSearch() {
        return mIMogoGeoSearch;
    }

    public static IMogoSearchManager getSearchManager() {
        return mIMogoSearchManager;
    }

    public static IMogoRefreshStrategyController getIMogoRefreshStrategyController() {
        return mIMogoRefreshStrategyController;
    }

    public static IMogoAnalytics getMogoAnalytics() {
        return mMogoAnalytics;
    }

    public static IMogoMarkerService getIMogoMarkerService() {
        return mIMogoMarkerService;
    }

    /**
     * Returns the V2XCalculateServer singleton taken in init.
     */
    public static V2XCalculateServer getV2XCalculateServer() {
        return mV2XCalculateServer;
    }
}
