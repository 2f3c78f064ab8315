/*
 * Holds one V2XRefreshModel and, while auto refresh is on, queries map marker snapshots around the
 * car's last known location every 60 seconds. startAutoRefresh registers the module's location
 * listener and posts a runnable that runs a query and then reposts itself. stopAutoRefresh
 * unregisters the listener and removes that runnable. getInstance builds the model from the
 * Context passed on its first call, and later Context arguments are ignored.
 */
package com.pridator.module.v2x;

import android.content.Context;
import android.os.Handler;

import com.pridator.map.MogoLatLng;
import com.pridator.map.location.MogoLocation;
import com.pridator.module.v2x.listener.V2XLocationListener;
import com.pridator.module.v2x.network.V2XRefreshModel;
import com.pridator.utils.logger.Logger;

/**
 * V2X 地图标记物服务
 */
public class V2XMarkerService {
    private final String TAG = "V2XMarkerService";
    /**
     * Traced: 5 * 1000 * 12 = 60000 ms, the delay between repeated refreshes.
     */
    private final int refreshTime = 5 * 1000 * 12;//60秒刷新网络数据
    private static V2XMarkerService mV2XMarkerService;

    private V2XRefreshModel mV2XRefreshModel;

    public static synchronized V2XMarkerService getInstance(Context context) {
        if (mV2XMarkerService == null) {
            mV2XMarkerService = new V2XMarkerService();
            mV2XMarkerService.init(context);
        }
        return mV2XMarkerService;
    }

    private void init(Context mContext) {
        mV2XRefreshModel = V2XRefreshModel.getInstance(mContext);
    }

    /**
     * 获取实时刷新类
     */
    public V2XRefreshModel getV2XRefreshModel() {
        return mV2XRefreshModel;
    }



    public void refreshMarkerData(MogoLocation location) {
        try {
            // If the model or location is null, this round's query is skipped. The refresh loop
            // still reposts, so it tries again next period.
            if (mV2XRefreshModel != null && location != null) {
                mV2XRefreshModel.querySnapshotAsync(
                        new MogoLatLng(location.getLatitude(), location.getLongitude()),
                        (int) getMapCameraFactWidth(),
                        999);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 道路事件：地图缩放级别1000米
     */
    private float getMapCameraFactWidth() {
        // Fixed width of 1000, cast to int before it is passed to querySnapshotAsync.
        return 1000f;
    }

    public void stopAutoRefresh() {
        Logger.w(V2XConst.MODULE_NAME, "V2X道路事件：关闭V2X地图气泡自动刷新。");
        V2XServiceManager.getMogoRegisterCenter().unregisterMogoLocationListener(V2XConst.MODULE_NAME);
        if (refreshHandler != null) {
            // Removes pending posts of the current runnable. Nulling it afterwards makes the next
            // start build a fresh one.
            refreshHandler.removeCallbacks(refreshRunnable);
        }
        refreshRunnable = null;
    }

    public void startAutoRefresh() {

        V2XServiceManager.getMogoRegisterCenter().registerMogoLocationListener(V2XConst.MODULE_NAME, V2XLocationListener.getInstance());
        Logger.d(V2XConst.MODULE_NAME, "V2X道路事件：开启V2X地图气泡自动绘制。");

        if (refreshHandler == null) {
            // The no-argument Handler binds to the calling thread's Looper, so the first
            // startAutoRefresh must run on a thread that has one.
            refreshHandler = new Handler();
        }
        if (refreshRunnable == null) {
            refreshRunnable = new Runnable() {
                @Override
                public void run() {
                    refreshMarkerData(V2XLocationListener.getInstance().getLastCarLocation());
                    refreshHandler.postDelayed(this, refreshTime);
                }
            };
        }
        // The first refresh runs as soon as the handler's thread reaches it, not after the
        // 60-second delay.
        refreshHandler.post(refreshRunnable);
    }

    private Handler refreshHandler;
    private Runnable refreshRunnable;
}
