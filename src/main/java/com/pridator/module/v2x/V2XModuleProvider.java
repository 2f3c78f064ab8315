/*
 * Plugs the V2X features into the host app. On init it sets up utilities, services and voice,
 * subscribes to ACC and seek-help status changes, opens the socket channel and automatic marker
 * refresh, then reads the current ACC state and fetches strategy and help-signal data. Status
 * changes come back through onStatusChanged. It saves each flag in shared preferences and passes
 * seek-help changes to the scenario manager as a type 8000 message. initCarForHelpStatus keeps the
 * status manager's seek-helping flag in step with the server reply. It sends a message only when
 * that flag flips.
 */
package com.pridator.module.v2x;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pridator.map.listener.IMogoMapListener;
import com.pridator.map.location.IMogoLocationListener;
import com.pridator.map.marker.IMogoMarker;
import com.pridator.map.marker.IMogoMarkerClickListener;
import com.pridator.map.navi.IMogoNaviListener;
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerShowEntity;
import com.pridator.module.common.entity.V2XMessageEntity;
import com.pridator.module.v2x.entity.net.V2XSeekHelpRes;
import com.pridator.module.v2x.entity.net.V2XStrategyPushRes;
import com.pridator.module.v2x.network.V2XRefreshCallback;
import com.pridator.module.v2x.receiver.SceneBroadcastReceiver;
import com.pridator.module.v2x.scenario.impl.V2XScenarioManager;
import com.pridator.module.v2x.scenario.scene.park.V2XIllegalParkScenario;
import com.pridator.module.v2x.scenario.scene.park.V2XIllegalParkWindow;
import com.pridator.module.v2x.scenario.scene.test.V2XTestConsoleWindow;
import com.pridator.module.v2x.utils.FatigueDrivingUtils;
import com.pridator.module.v2x.utils.TimeUtils;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.service.module.IMogoModuleLifecycle;
import com.pridator.service.module.IMogoModuleProvider;
import com.pridator.service.statusmanager.IMogoStatusChangedListener;
import com.pridator.service.statusmanager.StatusDescriptor;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;
import com.pridator.utils.storage.SharedPrefsMgr;

@Route(path = V2XConst.PATH_V2X_UI)
public class V2XModuleProvider implements IMogoModuleProvider, IMogoStatusChangedListener {

    private final String TAG = "V2XMocduleProvider";
    /**
     * Set only in init and read only by isAccOn, so isAccOn must not run before init.
     */
    private Context mContext;

    @Override
    public String getAppPackage() {
        return null;
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public String getAppName() {
        return null;
    }

    @NonNull
    @Override
    public String getModuleName() {
        return "STRATEGY_REFRESH";
    }

    /**
     * The service manager is initialised before handleAdas and initData, which reach every service
     * through its static getters.
     */
    @Override
    public void init(Context context) {
        Logger.e("V2X_UI", "V2X模块初始化。。。。");
        mContext = context;
        //工具类初始化
        V2XUtils.init(context);
        //服务类初始化
        V2XServiceManager.init(context);
        //声音初始化
        initVoice(context);
        //注册状态监听、Socket通道与标记刷新
        handleAdas();
        //初始化
        initData();

        //场景注册入口注册广播
        SceneBroadcastReceiver sceneBroadcastReceiver = new SceneBroadcastReceiver();
        // Because the receiver is registered with the local broadcast manager, only in-process
        // broadcasts carrying the scene handler action reach it.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(V2XConst.BROADCAST_SCENE_HANDLER_ACTION);
        localBroadcastManager.registerReceiver(sceneBroadcastReceiver, intentFilter);
        // Debug builds add a test console window at position 0,0 through the window manager;
        // release builds skip it.
        if (BuildConfig.DEBUG) {
            V2XTestConsoleWindow console = new V2XTestConsoleWindow(context);
            V2XServiceManager.getIMogoWindowManager().addView(console, 0, 0, false);
        }
    }

    private void initVoice(Context context) {
        V2XVoiceManager.INSTANCE.init(context);
    }

    /**
     * Runs once from init, after handleAdas has subscribed, to seed state that would otherwise
     * only arrive with the next status change.
     */
    private void initData() {
        initCarForHelpStatus();

        try {
            // The key uses the same "descriptor_" prefix form that onStatusChanged writes, so
            // readers see the ACC state from startup.
            SharedPrefsMgr.getInstance(V2XUtils.getApp()).putBoolean("descriptor_ACC_STATUS", isAccOn());
            // With ACC on, this branch refreshes the ACC-on time, the help status and the strategy
            // config. With ACC off, it stores the current time as the ACC-off time.
            if (isAccOn()) {//刷新Acc_on时间
                FatigueDrivingUtils.refreshAccOnTime();
                initCarForHelpStatus();
                refreshStrategyConfig();
            } else {
                SharedPrefsMgr.getInstance(V2XUtils.getApp()).putString(V2XConst.V2X_ACC_OFF_TIME_STR, TimeUtils.getNowString());
            }
        } catch (Exception e) {
            // Any exception here is printed and swallowed, so the strategy refresh and the marker
            // listener registration below still run.
            e.printStackTrace();
        }
        //初始化策略配置数据
        refreshStrategyConfig();

        // Expects each clicked marker to hold a MarkerShowEntity bound to a MarkerExploreWay, and
        // opens the illegal-park window with it. A failed cast is caught and printed, and the
        // click is still reported as handled by returning true.
        V2XServiceManager.getMogoRegisterCenter().registerMogoMarkerClickListener("V2X_UI", new IMogoMarkerClickListener() {
            @Override
            public boolean onMarkerClicked(IMogoMarker marker) {
                try {
                    MarkerExploreWay markerExploreWay = (MarkerExploreWay) ((MarkerShowEntity) marker.getObject()).getBindObj();
                    Logger.d("V2X_UI", "V2X===违章停车:onMarkerClicked=" + markerExploreWay);

                    ((V2XIllegalParkWindow) V2XIllegalParkScenario.getInstance().getV2XWindow())
                            .show(markerExploreWay, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

    }

    private void refreshStrategyConfig() {
        // The request is asynchronous. On success, only a non-null result body is serialised to
        // JSON and stored under V2X_STRATEGY_PUSH, replacing any earlier value. A failure leaves
        // the stored config untouched.
        V2XServiceManager.getV2XRefreshModel().getStrategyPush(new V2XRefreshCallback<V2XStrategyPushRes>() {
            @Override
            public void onSuccess(V2XStrategyPushRes result) {
                Logger.w("V2X_UI", "V2X疲劳驾驶配置数据更新：" + GsonUtil.jsonFromObject(result));
                V2XStrategyPushRes.ResultBean resultBean = result.getResult();
                if (resultBean != null) {
                    SharedPrefsMgr.getInstance(V2XUtils.getApp()).putString(V2XConst.V2X_STRATEGY_PUSH, GsonUtil.jsonFromObject(resultBean));
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * 订阅车机状态
     */
    private void handleAdas() {
        // Both subscriptions point back to this provider, so onStatusChanged receives every ACC
        // and seek-help change.
        V2XServiceManager.getMoGoStatusManager().registerStatusChangedListener("V2X_UI",
                StatusDescriptor.ACC_STATUS, this);
        V2XServiceManager.getMoGoStatusManager().registerStatusChangedListener("V2X_UI",
                StatusDescriptor.SEEK_HELPING, this);

        //注册Socket消息通道
        V2XServiceManager.getV2XSocketManager().registerSocketMessage();
        //自动车辆标记刷新开启
        V2XServiceManager.getV2XMarkerService().startAutoRefresh();
        //进入APP，恢复地图到中心点
        V2XServiceManager.getMapUIController().recoverLockMode();
    }

    /**
     * Wraps the flag in a type 8000 message for the scenario manager. Status events and
     * help-signal replies both use this path.
     */
    private void handleSeekHelp(boolean seekHelping) {
        V2XMessageEntity<Boolean> message = new V2XMessageEntity<>();
        message.setType(8000);
        message.setContent(seekHelping);
        V2XScenarioManager.getInstance().handlerMessage(message);
    }

    @Override
    public void onStatusChanged(StatusDescriptor descriptor, boolean status) {
        Logger.d("V2X_UI", "状态发生改变\n" +
                "descriptor:" + descriptor + "\n" +
                "isTrue:" + status);
        // Every descriptor is saved first, whatever its kind. For example, ACC_STATUS false stores
        // false under "descriptor_" plus the descriptor text and then records the ACC-off time
        // below.
        SharedPrefsMgr.getInstance(V2XUtils.getApp()).putBoolean("descriptor_" + descriptor, status);
        if (descriptor == StatusDescriptor.ACC_STATUS) {
            if (status) {//ACC ON
                // An ACC-on event resets the ACC-on time and re-queries the help status. Unlike
                // initData, it does not refresh the strategy config here.
                FatigueDrivingUtils.refreshAccOnTime();
                initCarForHelpStatus();
            } else {//ACC OFF
                SharedPrefsMgr.getInstance(V2XUtils.getApp()).putString(V2XConst.V2X_ACC_OFF_TIME_STR, TimeUtils.getNowString());
            }
        } else if (descriptor == StatusDescriptor.SEEK_HELPING) {
            handleSeekHelp(status);
        }
    }

    /**
     * The host gets no view, fragment, lifecycle or listeners from these getters. Marker clicks
     * are registered directly in initData instead.
     */
    @Override
    public View createView(Context context) {
        return null;
    }

    @Override
    public Fragment createFragment(Context context, Bundle bundle) {
        return null;
    }

    @Override
    public IMogoModuleLifecycle getCardLifecycle() {
        return null;
    }

    @Override
    public IMogoMapListener getMapListener() {
        return null;
    }

    @Override
    public IMogoNaviListener getNaviListener() {
        return null;
    }

    @Override
    public IMogoLocationListener getLocationListener() {
        return null;
    }

    @Override
    public IMogoMarkerClickListener getMarkerClickListener() {
        return null;
    }

    public boolean isAccOn() {
        // Reads the system setting "mcu_state", with -2 as the default when it is absent. Only the
        // value 1 counts as ACC on, so a missing setting or any other value means off.
        int mcuState = Settings.System.getInt(mContext.getContentResolver(), "mcu_state", -2);
        Logger.d("V2X_UI", "状态发生改变\n" +
                "descriptor:ACC_STSTUS\n" +
                "isTrue:" + mcuState);
        return mcuState == 1;
    }

    private void initCarForHelpStatus() {
        // Example: with vehicleType 4 and isSeekHelping false, it sends a true message and sets
        // the flag to true. A second reply of 4 does nothing because the flag is already true. Any
        // other vehicleType clears the flag only if it was set.
        V2XServiceManager.getV2XRefreshModel().getHelpSignal(new V2XRefreshCallback<V2XSeekHelpRes>() {
            @Override
            public void onSuccess(V2XSeekHelpRes result) {
                // A null reply, a null body or a failed request leaves the seek-helping state as
                // it was.
                if (result != null) {
                    V2XSeekHelpRes.ResultBean resultBean = result.getResult();
                    if (resultBean != null) {
                        int vehicleType = resultBean.getVehicleType();
                        if (vehicleType == 4) {
                            if (!V2XServiceManager.getMoGoStatusManager().isSeekHelping()) {
                                handleSeekHelp(true);
                                V2XServiceManager.getMoGoStatusManager().setSeekHelping("V2X_UI", true);
                            }
                        } else {
                            if (V2XServiceManager.getMoGoStatusManager().isSeekHelping()) {
                                handleSeekHelp(false);
                                V2XServiceManager.getMoGoStatusManager().setSeekHelping("V2X_UI", false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

}
