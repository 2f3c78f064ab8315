/*
 * Declares the V2X HTTP endpoints as a Retrofit service, each method returning an RxJava
 * Observable of the parsed response. Most calls are form-encoded POSTs whose map entries become
 * form fields. queryUserInfoBySn instead posts a caller-built RequestBody with JSON content-type
 * and accept headers. The two GET calls take no arguments, and getStrategyPush carries its name
 * query inside the fixed path. Every path begins with a slash, so Retrofit resolves it against the
 * host of the base URL and drops any path segment the base URL has.
 */
package com.pridator.module.v2x.network;

import com.pridator.commons.data.BaseData;
import com.pridator.module.common.entity.MarkerResponse;
import com.pridator.module.v2x.entity.net.V2XDemoUserInfoRes;
import com.pridator.module.v2x.entity.net.V2XLiveCarRes;
import com.pridator.module.v2x.entity.net.V2XLivePushVoRes;
import com.pridator.module.v2x.entity.net.V2XSeekHelpRes;
import com.pridator.module.v2x.entity.net.V2XStrategyPushRes;
import com.pridator.module.v2x.entity.net.V2XUserInfoRes;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit generates the implementation at runtime. Responses are turned into BaseData,
 * MarkerResponse or the net entity types by the converter the Retrofit instance is built with, and
 * each subscription to a returned Observable sends a new request.
 */
public interface V2XApiService {
    /**
     * 刷新心跳
     */
    @FormUrlEncoded
    @POST("/dataService/integratedServices/app/push/no/heartbeat/v1")
    Observable<BaseData> refreshHeartBeat(@FieldMap Map<String, String> params);

    /**
     * 异步查询快照
     */
    @FormUrlEncoded
    @POST("/yycp-launcherSnapshot/launcherSnapshot/querySnapshotAsync")
    Observable<BaseData> querySnapshotAsync(@FieldMap Map<String, Object> params);

    /**
     * 车内视频点赞
     */
    @FormUrlEncoded
    @POST("/yycp-geo-fence-carService/restrictedRules/car/liveBroadcastPraise")
    Observable<BaseData> giveLikeLiveVideo(@FieldMap Map<String, Object> params);

    /**
     * 根据 SN 查询车主信息
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("/yycp-realtimeLocations/realTimeLocationServer/queryUserInfoBySn")
    Observable<V2XUserInfoRes> queryUserInfoBySn(@Body RequestBody requestBody);

    /**
     * 查询救援信号状态
     */
    @FormUrlEncoded
    @POST("/yycp-realtimeLocations/vehicleTypeManage/car/queryVehicleType/v1")
    Observable<V2XSeekHelpRes> queryHelpSignal(@FieldMap Map<String, Object> params);

    /**
     * 发送救援信号
     */
    @FormUrlEncoded
    @POST("/yycp-realtimeLocations/vehicleTypeManage/car/updateVehicleType/v1")
    Observable<BaseData> sendHelpSignal(@FieldMap Map<String, Object> params);

    /**
     * 请求附近正在直播的车列表
     * */
    @FormUrlEncoded
    @POST("/yycp-realtimeLocations/realTimeLocationServer/car/queryNearbyVehicleLiveByLocation/v1")
    Observable<V2XLiveCarRes> queryNearbyVehicleLiveByLocation(@FieldMap Map<String, Object> params);

    /**
     * 查询直播推流信息
     * */
    @FormUrlEncoded
    @POST("/dataService/integratedServices/app/push/no/livePush/v1")
    Observable<V2XLivePushVoRes> livePush(@FieldMap Map<String, Object> params);

    /**
     * 请求mock数据，mock用户信息
     */
    @GET("/yycp-launcherSnapshot/mock/getMockUserInfos")
    Observable<V2XDemoUserInfoRes> getMockUserInfos();

    /**
     * 获取策略推送信息
     */
    @GET("/yycp-strategyPush/push/strategy/item?name=TIRE_DRIVING")
    Observable<V2XStrategyPushRes> getStrategyPush();

    /**
     * 不规范停车
     */
    @FormUrlEncoded
    @POST("/yycp-launcherSnapshot/launcherSnapshot/queryIllegalPark")
    Observable<MarkerResponse> queryIllegalPark(@FieldMap Map<String, Object> params);
}
