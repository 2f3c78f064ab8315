/*
 * Connects the V2X UI to a car-chat provider obtained from V2XServiceManager. One method starts a
 * call with a string map of user and location data; the other two ask whether a given car, or
 * calling in general, is possible, and answer through ChartStatusListener. Every method catches
 * provider exceptions, and the two status checks turn a thrown exception into canCall(false) for a
 * non-null listener.
 */
package com.pridator.module.v2x.utils;

import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.common.entity.MarkerUserInfo;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.utils.logger.Logger;
import com.zhidao.carchattingprovider.ICallChatResponse;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class ChartingUtil {

    /**
     * 连接车辆
     *
     * @param userInfo
     * @param location
     */
    public static void callChatting(MarkerUserInfo userInfo, MarkerLocation location) {
        try {
            // Every value is a String, with numbers converted by + "". A null userInfo throws here
            // and is caught, so no call is made.
            Map<String, String> params = new HashMap<>();
            params.put("sn", userInfo.getSn());
            params.put("userHead", userInfo.getUserHead());
            params.put("age", userInfo.getAgeNumber() + "");
            params.put("userName", userInfo.getUserName());
            params.put("gender", userInfo.getGender() + "");
            // Without a location the map carries only the five user keys; with one, address, lat
            // and lon are added.
            if (location != null) {
                params.put("location", location.getAddress());
                params.put("lat", location.getLat() + "");
                params.put("lon", location.getLon() + "");
            }

            Logger.d("V2X_UI", "调用车聊聊传入参数:\n" + params);
            V2XServiceManager.getCarsChattingProvider().call(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求SN是否可以连接，回调返回结果
     *
     * @param sn
     */
    public static void isOnLine(String sn, ChartStatusListener chartStatusListener) {
        try {
            // If the provider throws here, the car counts as not online.
            V2XServiceManager.getCarsChattingProvider().isOnLine("CAR_CALL_TO_V2X_UI", V2XUtils.getApp(), sn, new ICallChatResponse() {
                @Override
                public void isOnLine(boolean status, @Nullable String errorMsg) {
                    Logger.e("V2X_UI", "isOnLine：" + status + "  errorMsg：" + errorMsg);
                    if (chartStatusListener != null) {
                        chartStatusListener.canCall(status);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (chartStatusListener != null) {
                chartStatusListener.canCall(false);
            }
        }
    }

    /**
     * 判断是否可以连接
     *
     * @param chartStatusListener
     */
    public static void isCanCall(ChartStatusListener chartStatusListener) {
        try {
            // Uses the same caller tag and application context as isOnLine, but asks whether
            // calling is possible at all rather than for a given sn.
            V2XServiceManager.getCarsChattingProvider().canCall("CAR_CALL_TO_V2X_UI", V2XUtils.getApp(),
                    new ICallChatResponse() {
                        @Override
                        public void canCall(boolean status) {
                            Logger.e("V2X_UI", "isOnLine：" + status);
                            if (chartStatusListener != null) {
                                chartStatusListener.canCall(status);
                            }
                        }
                    });
        } catch (Exception e) {
            // If the provider throws, calling counts as not possible.
            e.printStackTrace();
            if (chartStatusListener != null) {
                chartStatusListener.canCall(false);
            }
        }
    }


    /**
     * A single boolean result shared by isOnLine and isCanCall; false covers both a negative
     * answer and a thrown provider exception.
     */
    public interface ChartStatusListener {
        void canCall(boolean status);
    }
}
