/*
 * Turns location fixes into drive and stop changes for keyed listeners. Creating the singleton
 * starts a Handler loop that checks the last fix every 5000 ms, and addCarTrajectory checks each
 * new fix at once; both update the same static state. Speed above 3 marks driving, and zero speeds
 * counted while driving mark a stop after the third one, with each change reported once.
 */
package com.pridator.module.v2x.alarm;

import android.os.Handler;

import com.pridator.map.location.MogoLocation;
import com.pridator.module.v2x.listener.CarStatusListener;
import com.pridator.utils.logger.Logger;

import java.util.HashMap;

/**
 * 车辆速度相关 计算服务，对车辆静止状态下速度为0 进行处理
 */
public class V2XCalculateServer {
    private static final String TAG = "V2XCalculateServer";

    private V2XCalculateServer() {
    }

    private static V2XCalculateServer mV2XCalculateServer;
    /**
     * Starts as parked, so the first speed above 3 reports stop to driving.
     */
    private static boolean mIsPark = true;
    /**
     * Reset only by a speed above 3, so speeds between 0 and 3 neither add to nor clear the count.
     */
    private static int mNoDriveCount = 0;
    private static HashMap<String, CarStatusListener> mCarStatusListener = new HashMap<>();

    public synchronized static V2XCalculateServer getInstance() {
        if (mV2XCalculateServer == null) {
            mV2XCalculateServer = new V2XCalculateServer();
            if (refreshHandler == null) {
                // A Handler created this way uses the calling thread's Looper, so the first
                // getInstance call needs a thread that has one.
                refreshHandler = new Handler();
            }
            if (refreshRunnable == null) {
                // 定时计算车辆状态
                refreshRunnable = new Runnable() {
                    @Override
                    public void run() {
                        calculateCarStatus();
                        // Reposts itself, so a stale zero-speed fix keeps counting; a single zero
                        // fix with no new fixes reports a stop after about three 5-second ticks.
                        refreshHandler.postDelayed(this, refreshTime);
                    }
                };
            }
            refreshHandler.post(refreshRunnable);
        }
        return mV2XCalculateServer;
    }

    public void addCarStatusListener(String key, CarStatusListener carStatusListener) {
        if (mCarStatusListener == null) {
            mCarStatusListener = new HashMap<>();
        }
        // A listener under an existing key replaces the earlier one.
        mCarStatusListener.put(key, carStatusListener);
    }

    public void removeCarStatusListener(String key) {
        if (mCarStatusListener != null) {
            mCarStatusListener.remove(key);
        }
    }

    private static MogoLocation mCurrentLocation;
    private final static int refreshTime = 5000; //刷新时间
    private static Handler refreshHandler;
    private static Runnable refreshRunnable;//获取数据

    public void addCarTrajectory(MogoLocation location) {
        mCurrentLocation = location;
        calculateCarStatus();
    }


    private static void calculateCarStatus() {
        if (mCurrentLocation != null) {
            float speed = mCurrentLocation.getSpeed();
            if (speed == 0) { // 停止 - 连续为0才认为是停止
                if (!mIsPark) {
                    // Counts 1 and 2 wait, and the third zero check makes 3, which is more than 2
                    // and reports the stop.
                    if (++mNoDriveCount > 2) { // 连续出现3次0速度后认为车辆停止
                        if (mCarStatusListener != null) {
                            Logger.d("V2X_UI", "车辆状态：车辆从 行驶->停止");
                            mIsPark = true;
                            for (CarStatusListener carStatusListener : mCarStatusListener.values()) {
                                carStatusListener.onCarDriving2Stop(mCurrentLocation);
                            }
                        }
                    }
                }
            } else if (speed > 3) { // 行驶
                mNoDriveCount = 0;
                if (mIsPark) {
                    if (mCarStatusListener != null) {
                        Logger.d("V2X_UI", "车辆状态：车辆从 停止->行驶");
                        mIsPark = false;
                        for (CarStatusListener carStatusListener : mCarStatusListener.values()) {
                            carStatusListener.onCarStop2Driving(mCurrentLocation);
                        }
                    }
                }
            }
        }
    }
}
