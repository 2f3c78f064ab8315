/*
 * Wraps the V2X backend calls behind a lazily created singleton. getInstance builds the instance
 * once, and init looks up the shared network service through ARouter and creates a V2XApiService
 * bound to the configured host. Each public method then assembles a request, sends it on an IO
 * thread and delivers the result on the Android main thread. Most methods start from the common
 * ParamsProvider parameter map, and most put their payload as a JSON string under the "data" key.
 * Results reach callers through V2XRefreshCallback, whose onFail receives a non-empty message, and
 * if the service is null each method returns without sending or calling back.
 */
package com.pridator.module.v2x.network;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.commons.data.BaseData;
import com.pridator.commons.network.ParamsProvider;
import com.pridator.commons.network.SubscribeImpl;
import com.pridator.commons.network.Utils;
import com.pridator.map.MogoLatLng;
import com.pridator.module.common.entity.MarkerResponse;
import com.pridator.module.service.network.RefreshBody;
import com.pridator.module.v2x.entity.net.V2XDemoUserInfoRes;
import com.pridator.module.v2x.entity.net.V2XLiveCarBroadcastReq;
import com.pridator.module.v2x.entity.net.V2XLiveCarRes;
import com.pridator.module.v2x.entity.net.V2XLivePushVoRes;
import com.pridator.module.v2x.entity.net.V2XSeekHelpRes;
import com.pridator.module.v2x.entity.net.V2XStrategyPushRes;
import com.pridator.module.v2x.entity.net.V2XUserInfoRes;
import com.pridator.service.network.IMogoNetwork;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.RequestOptions;
import com.pridator.utils.network.utils.GsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 网络请求API入口
 */
public class V2XRefreshModel {
    /**
     * Process-wide instance; it is written only in getInstance, after init has finished.
     */
    private static V2XRefreshModel mV2XRefreshModel;
    /**
     * Context from the first getInstance call; contexts passed to later calls are ignored. Every
     * request uses it to build the common parameters and the RequestOptions for its subscriber.
     */
    private Context mContext;
    /**
     * API proxy created in init; every request method checks it for null first and silently does
     * nothing when it is null.
     */
    private V2XApiService mV2XApiService;

    private V2XRefreshModel() {
    }

    /**
     * Returns the shared instance and creates and initializes it on the first call. The method is
     * synchronized and also locks the class inside, so only one caller runs init, and the context
     * argument matters only on that call.
     */
    public static synchronized V2XRefreshModel getInstance(Context context) {
        if (mV2XRefreshModel == null) {
            synchronized (V2XRefreshModel.class) {
                if (mV2XRefreshModel == null) {
                    V2XRefreshModel refreshModel = new V2XRefreshModel();
                    // The instance is kept only once init has assigned mV2XApiService. If init
                    // throws, the next call tries again.
                    refreshModel.init(context);
                    mV2XRefreshModel = refreshModel;
                }
            }
        }
        return mV2XRefreshModel;
    }

    /**
     * Resolves the object registered at the "/networkservices/api" ARouter path, casts it to
     * IMogoNetwork and asks it to create the V2XApiService for the host from HttpConstant. If the
     * route resolves to null, the create call throws a NullPointerException and the singleton
     * stays unset.
     */
    private void init(Context context) {
        this.mContext = context;
        final IMogoNetwork iMogoNetwork = (IMogoNetwork) ARouter.getInstance()
                .build("/networkservices/api")
                .navigation(context);
        this.mV2XApiService = iMogoNetwork.create(V2XApiService.class, HttpConstant.Companion.getNetHost());
    }

    /**
     * 批量查询预警信息
     */
    public void querySnapshotAsync(MogoLatLng center, int radius, int size) {
        // Requests road-condition snapshots around center. For example, radius 500 and size 20
        // give a body with limit 20, radius 500, the road-condition data type and viewPush true.
        if (mV2XApiService != null) {
            Map<String, Object> map = new ParamsProvider.Builder(mContext).build();
            RefreshBody refreshBody = new RefreshBody();
            refreshBody.limit = size;
            refreshBody.location = new RefreshBody.LatLon(center.lat, center.lon);
            refreshBody.radius = radius;
            refreshBody.dataType.add("CARD_TYPE_ROAD_CONDITION");
            refreshBody.viewPush = true;
            // The whole body is serialized with Gson and sent as one string under "data",
            // alongside the common parameters.
            map.put("data", GsonUtil.jsonFromObject(refreshBody));
            // Network work runs on the RxJava IO scheduler and the subscriber callbacks run on the
            // main thread, so callback code may touch the UI; every method below uses the same
            // chain.
            mV2XApiService.querySnapshotAsync(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscribeImpl<BaseData>(RequestOptions.create(mContext)) {
                        // Both overrides only delegate to the base subscriber, and no callback
                        // exists, so the caller never sees the response or the error.
                        @Override
                        public void onSuccess(BaseData o) {
                            super.onSuccess(o);
                        }

                        @Override
                        public void onError(String message, int code) {
                            super.onError(message, code);
                        }
                    });
        }
    }

    /**
     * 直播心跳刷新
     */
    public void refreshHeartBeat(String sn, String videoChannel, V2XRefreshCallback callback) {
        if (mV2XApiService != null) {
            // The heartbeat uses a bare HashMap rather than ParamsProvider, so the request carries
            // only "sn" and "data" and none of the common parameters.
            Map<String, String> map = new HashMap<>();
            map.put("sn", sn);

            // Gson serializes a broadcast request built from sn and videoChannel, unlike the
            // hand-assembled JSON strings used elsewhere in this class.
            map.put("data", GsonUtil.getGson().toJson(new V2XLiveCarBroadcastReq(sn, videoChannel)));
            // Unlike querySnapshotAsync, both success and failure are forwarded to the callback
            // when one is given.
            mV2XApiService.refreshHeartBeat(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscribeImpl<BaseData>(RequestOptions.create(mContext)) {
                        @Override
                        public void onSuccess(BaseData o) {
                            super.onSuccess(o);
                            // The callback is optional; with null the request still goes out, and
                            // only the base subscriber handles the outcome.
                            if (callback != null) {
                                callback.onSuccess(o);
                            }
                        }

                        @Override
                        public void onError(String message, int code) {
                            super.onError(message, code);
                            if (callback != null) {
                                // A null or empty error message is replaced by a generic "network
                                // error, please try again later" text, so onFail never receives an
                                // empty string; the same rule repeats in every method below.
                                if (TextUtils.isEmpty(message)) {
                                    message = "网络错误，请稍后重试";
                                }
                                callback.onFail(message);
                            }
                        }
                    });
        }
    }

    /**
     * 点赞直播车机
     * @param sn 车机id
     */
    public void giveLikeLiveVideo(V2XRefreshCallback callback, String sn) {
        if (mV2XApiService != null) {
            Logger.d("V2X_UI", "点赞车机：" + sn);
            // The common parameters come first; the "data" entry added next carries the actual
            // request.
            Map<String, Object> map = new ParamsProvider.Builder(mContext).build();
            // The sn is spliced into the JSON text exactly as given: sn "A1" yields {"sn":"A1"},
            // and a null sn yields {"sn":"null"}.
            map.put("data", "{\"sn\":\"" + sn + "\"}");
            mV2XApiService.giveLikeLiveVideo(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscribeImpl<BaseData>(RequestOptions.create(mContext)) {
                        @Override
                        public void onSuccess(BaseData o) {
                            super.onSuccess(o);
                            if (callback != null) {
                                callback.onSuccess(o);
                            }
                        }

                        @Override
                        public void onError(String message, int code) {
                            super.onError(message, code);
                            if (callback != null) {
                                if (TextUtils.isEmpty(message)) {
                                    message = "网络错误，请稍后重试";
                                }
                                callback.onFail(message);
                            }
                        }
                    });
        }
    }

    /**
     * 查询用户信息
     */
    public void queryUserInfoBySn(String sn, V2XRefreshCallback<V2XUserInfoRes> callback) {
        if (mV2XApiService != null) {
            // The sn goes out as a raw JSON request body with a UTF-8 JSON content type instead of
            // a parameter map, so no common parameters are attached.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"sn\":\"" + sn + "\"}");
            mV2XApiService.queryUserInfoBySn(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscribeImpl<V2XUserInfoRes>(RequestOptions.create(mContext)) {
                        @Override
                        public void onSuccess(V2XUserInfoRes v2XUserInfoRes) {
                            super.onSuccess(v2XUserInfoRes);
                            if (callback != null) {
                                callback.onSuccess(v2XUserInfoRes);
                            }
                        }

                        @Override
                        public void onError(String message, int code) {
                            super.onError(message, code);
                            if (callback != null) {
                                if (TextUtils.isEmpty(message)) {
                                    message = "网络错误，请稍后重试";
                                }
                                callback.onFail(message);
                            }
                        }
                    });
        }
    }




    /**
     * 查询指定位置附近的直播车辆
     * @param lon 地图坐标经度
     * @param lat  地图坐标维度
     */
    public void queryNearbyVehicleLiveByLocation(V2XRefreshCallback<V2XLiveCarRes> callback, double lon, double lat) {
        if (mV2XApiService != null) {
            Map<String, Object> map = new ParamsProvider.Builder(mContext).build();
            // The JSON is built by hand, and radius and size are fixed at 0.5 and 5 whatever the
            // caller wants. For lon 116.4 and lat 39.9 the string is
            // {"lon":116.4,"lat":39.9,"radius":0.5,"size":5}.
            StringBuffer buffer = new StringBuffer();
            buffer.append("{");

            buffer.append("\"lon\":");
            // Doubles are appended through Double.toString, so very small or very large values
            // appear in exponent form such as 1.0E-4, which is still a valid JSON number.
            buffer.append(lon);
            buffer.append(",");

            buffer.append("\"lat\":");
            buffer.append(lat);
            buffer.append(",");

            buffer.append("\"radius\":");
            buffer.append(0.5);
            buffer.append(",");

            buffer.append("\"size\":");
            buffer.append(5);
            buffer.append("}");
            map.put("data", buffer.toString());
            mV2XApiService.queryNearbyVehicleLiveByLocation(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscribeImpl<V2XLiveCarRes>(RequestOptions.create(mContext)) {
                        @Override
                        public void onSuccess(V2XLiveCarRes o) {
                            super.onSuccess(o);
                            if (callback != null) {
                                callback.onSuccess(o);
                            }
                        }

                        @Override
                        public void onError(String message, int code) {
                            super.onError(message, code);
                            if (callback != null) {
                                if (TextUtils.isEmpty(message)) {
                                    message = "网络错误，请稍后重试";
                                }
                                callback.onFail(message);
                            }
                        }
                    });
        }
    }

    /**
     * 拉取直播地址
     * @param sn 直播车的sn
     * @param type 播放方式
     */
    public void livePush(V2XRefreshCallback<V2XLivePushVoRes> callback, String sn, int type) {
        if (mV2XApiService != null) {
            Map<String, Object> map = new ParamsProvider.Builder(mContext).build();
            // eventId and videoChannel are fixed values. type is written inside quotes, so type 1
            // produces "type":  "1", a string rather than a number.
            map.put(
                    "data",
                    "{"
                            + "\"eventId\": \"yycp\","
                            + "\"sn\": \"" + sn + "\","
                            + "\"type\":  \"" + type + "\","
                            + "\"videoChannel\": \"C_1\""
                            + "}"
            );
            mV2XApiService.livePush(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscribeImpl<V2XLivePushVoRes>(RequestOptions.create(mContext)) {
                        @Override
                        public void onSuccess(V2XLivePushVoRes o) {
                            super.onSuccess(o);
                            if (callback != null) {
                                callback.onSuccess(o);
                            }
                        }

                        @Override
                        public void onError(String message, int code) {
                            super.onError(message, code);
                            if (callback != null) {
                                if (TextUtils.isEmpty(message)) {
                                    message = "网络错误，请稍后重试";
                                }
                                callback.onFail(message);
                            }
                        }
                    });
        }
    }

    /**
     * 解除求助
     */
    public void cancelHelpSignal(V2XRefreshCallback<BaseData> callback) {
        if (mV2XApiService != null) {
            Map<String, Object> map = new ParamsProvider.Builder(mContext).build();
            // The payload is the device sn from Utils.getSn with vehicleType 0, for example
            // {"sn":"XYZ","vehicleType":0}; the sn is read fresh on each call.
            StringBuffer buffer = new StringBuffer();
            buffer.append("{");

            buffer.append("\"sn\":\"");
            buffer.append(Utils.getSn());
            buffer.append("\",");

            buffer.append("\"vehicleType\":");
            buffer.append(0);
            buffer.append("}");
            map.put("data", buffer.toString());
            // The request is sent through the sendHelpSignal endpoint with the payload built
            // above, and the result is passed to the callback as plain BaseData.
            mV2XApiService.sendHelpSignal(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscribeImpl<BaseData>(RequestOptions.create(mContext)) {
                        @Override
                        public void onSuccess(BaseData baseData) {
                            super.onSuccess(baseData);
                            if (callback != null) {
                                callback.onSuccess(baseData);
                            }
                        }

                        @Override
                        public void onError(String message, int code) {
                            super.onError(message, code);
                            if (callback != null) {
                                if (TextUtils.isEmpty(message)) {
                                    message = "网络错误，请稍后重试";
                                }
                                callback.onFail(message);
                            }
                        }
                    });
        }
    }

    /**
     * 获取求助
     */
    public void getHelpSignal(V2XRefreshCallback<V2XSeekHelpRes> callback) {
        if (mV2XApiService != null) {
            Map<String, Object> map = new ParamsProvider.Builder(mContext).build();
            // The device sn is added as a top-level parameter next to the common ones and is not
            // wrapped in a "data" JSON string.
            map.put("sn", Utils.getSn());
            mV2XApiService.queryHelpSignal(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscribeImpl<V2XSeekHelpRes>(RequestOptions.create(mContext)) {
                        @Override
                        public void onSuccess(V2XSeekHelpRes v2XSeekHelpRes) {
                            super.onSuccess(v2XSeekHelpRes);
                            if (callback != null) {
                                callback.onSuccess(v2XSeekHelpRes);
                            }
                        }

                        @Override
                        public void onError(String message, int code) {
                            super.onError(message, code);
                            if (callback != null) {
                                if (TextUtils.isEmpty(message)) {
                                    message = "网络错误，请稍后重试";
                                }
                                callback.onFail(message);
                            }
                        }
                    });
        }
    }

    /**
     * 获取模拟车机用户信息
     */
    public void getMockUserInfos(V2XRefreshCallback<V2XDemoUserInfoRes> callback) {
        if (mV2XApiService != null) {
            // No request parameters are sent, common or otherwise; the service method takes no
            // arguments.
            mV2XApiService.getMockUserInfos()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscribeImpl<V2XDemoUserInfoRes>(RequestOptions.create(mContext)) {
                        @Override
                        public void onSuccess(V2XDemoUserInfoRes v2XDemoUserInfoRes) {
                            super.onSuccess(v2XDemoUserInfoRes);
                            if (callback != null) {
                                callback.onSuccess(v2XDemoUserInfoRes);
                            }
                        }

                        @Override
                        public void onError(String message, int code) {
                            super.onError(message, code);
                            if (callback != null) {
                                if (TextUtils.isEmpty(message)) {
                                    message = "网络错误，请稍后重试";
                                }
                                callback.onFail(message);
                            }
                        }
                    });
        }
    }

    /**
     * 获取策略推送
     */
    public void getStrategyPush(V2XRefreshCallback<V2XStrategyPushRes> callback) {
        if (mV2XApiService != null) {
            // Like getMockUserInfos, this is a call with no parameters whose typed result goes
            // straight to the callback.
            mV2XApiService.getStrategyPush()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscribeImpl<V2XStrategyPushRes>(RequestOptions.create(mContext)) {
                        @Override
                        public void onSuccess(V2XStrategyPushRes v2XStrategyPushRes) {
                            super.onSuccess(v2XStrategyPushRes);
                            if (callback != null) {
                                callback.onSuccess(v2XStrategyPushRes);
                            }
                        }

                        @Override
                        public void onError(String message, int code) {
                            super.onError(message, code);
                            if (callback != null) {
                                if (TextUtils.isEmpty(message)) {
                                    message = "网络错误，请稍后重试";
                                }
                                callback.onFail(message);
                            }
                        }
                    });
        }
    }

    /**
     * 路边停车气泡
     */
    public void queryIllegalPark(V2XRefreshCallback<MarkerResponse> callback, double longitude, double latitude) {
        if (mV2XApiService != null) {
            Map<String, Object> map = new ParamsProvider.Builder(mContext).build();
            // The arguments arrive as longitude then latitude, but the JSON nests them as lat then
            // lon, and radius is fixed at 50. Longitude 116.4 and latitude 39.9 give
            // {"location":{"lat":39.9,"lon":116.4},"radius":50}.
            String content = "{\"location\":{\"lat\":" + latitude + ",\"lon\":" + longitude + "},\"radius\":50}";
            map.put("data", content);
            mV2XApiService.queryIllegalPark(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscribeImpl<MarkerResponse>(RequestOptions.create(mContext)) {
                        @Override
                        public void onSuccess(MarkerResponse markerResponse) {
                            super.onSuccess(markerResponse);
                            if (callback != null) {
                                callback.onSuccess(markerResponse);
                            }
                        }

                        @Override
                        public void onError(String message, int code) {
                            super.onError(message, code);
                            if (callback != null) {
                                if (TextUtils.isEmpty(message)) {
                                    message = "网络错误，请稍后重试";
                                }
                                callback.onFail(message);
                            }
                        }
                    });
        }
    }

}
