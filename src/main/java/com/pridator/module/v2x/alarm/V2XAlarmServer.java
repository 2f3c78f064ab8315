/*
 * Picks which road event or illegal-parking spot to alert the driver about, and builds
 * fatigue-driving reminders from a level table kept in shared preferences. Each alert picker walks
 * its list in order and stops at the first item in range, returning it only if its stored
 * last-alert time is old enough, then stamps the current time in a static map. Fatigue levels
 * SLIGHT and MODERATE are each announced once, since nothing in this class removes entries from
 * the level set. MODERATE runs a reverse geocode and then a POI search, and the listener gets the
 * message from the search callback.
 */
package com.pridator.module.v2x.alarm;

import android.text.TextUtils;

import com.pridator.map.MogoLatLng;
import com.pridator.map.location.MogoLocation;
import com.pridator.map.search.geo.IMogoGeoSearchListener;
import com.pridator.map.search.geo.MogoGeocodeResult;
import com.pridator.map.search.geo.MogoPoiItem;
import com.pridator.map.search.geo.MogoRegeocodeResult;
import com.pridator.map.search.poisearch.IMogoPoiSearch;
import com.pridator.map.search.poisearch.IMogoPoiSearchListener;
import com.pridator.map.search.poisearch.MogoPoiResult;
import com.pridator.map.search.poisearch.query.MogoPoiSearchQuery;
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.common.entity.V2XPushMessageEntity;
import com.pridator.module.common.entity.V2XRoadEventEntity;
import com.pridator.module.service.Utils;
import com.pridator.module.v2x.V2XConst;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.net.V2XStrategyPushRes;
import com.pridator.module.v2x.utils.DrivingDirectionUtils;
import com.pridator.module.v2x.utils.FatigueDrivingUtils;
import com.pridator.module.v2x.utils.LocationUtils;
import com.pridator.module.v2x.utils.TimeUtils;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.utils.ArrayUtils;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;
import com.pridator.utils.storage.SharedPrefsMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * v2x 前方预警 相关服务
 */
public class V2XAlarmServer {
    private static final String TAG = "V2X_UI";
    /**
     * Last alert time per road event, stored as a time string; lookups depend on the entity's
     * equals and hashCode.
     */
    private static HashMap<V2XRoadEventEntity, String> mAlertRoadEventList = new HashMap<>();
    /**
     * Road events that have already used their one extra alert on coming within 50 metres.
     */
    private static HashSet<V2XRoadEventEntity> mAlertRoadEventCorrectionList = new HashSet<>();
    /**
     * Last alert time per illegal-parking spot, used for the same cooldown as road events.
     */
    private static HashMap<MarkerExploreWay, String> mAlertIllegalParkEventList = new HashMap<>();
    /**
     * Fatigue levels already announced.
     */
    private static HashSet<String> mV2XFatigueDrivingEventLevel = new HashSet<>();

    /**
     * Returns the first event in list order that passes the heading, distance and direction
     * checks; once such an event is reached, the scan ends with it or with null, so later events
     * are not looked at.
     */
    public static V2XRoadEventEntity getDriveFrontAlarmEvent(CopyOnWriteArrayList<V2XRoadEventEntity> v2XRoadEventEntityList, MogoLocation currentLocation) {
        try {
            if (currentLocation == null || v2XRoadEventEntityList == null) return null;
            for (V2XRoadEventEntity event : v2XRoadEventEntityList) {
                // A negative angle is treated as an event without a heading and is skipped.
                if (event.getLocation().getAngle() < 0) continue;
                // The event's heading must be within 10 degrees of the car's bearing, across north
                // too. For example, bearing 90 matches angles from 80 to 100, bearing 354 matches 0.
                double headingDiff = Math.abs(currentLocation.getBearing() - event.getLocation().getAngle()) % 360;
                if (Math.min(headingDiff, 360 - headingDiff) > 10) continue;

                // 路况事件
                MarkerLocation location = event.getLocation();
                // Uses the distance already stored on the event; it is not recomputed from
                // currentLocation here.
                if (event.getDistance() <= 500) { // 事件距离小于500米预警

                    // 使用经纬度和角度计算事件所在区域
                    double degreeOfCar2Poi = DrivingDirectionUtils.getDegreeOfCar2Poi(
                            currentLocation.getLongitude(),
                            currentLocation.getLatitude(),
                            location.getLon(),
                            location.getLat(),
                            (int) currentLocation.getBearing()
                    );
                    // Only a car-to-event angle from 0 to 20 inclusive counts as straight ahead,
                    // so 15 passes and 25 or a negative value moves on to the next event.
                    if (0 <= degreeOfCar2Poi && degreeOfCar2Poi <= 20) {
                        boolean recentlyAlerted = false;
                        String time = mAlertRoadEventList.get(event);
                        if (!TextUtils.isEmpty(time)) {
                            // The span since the last alert is measured with unit 60000 and must
                            // reach 5 before the same event is returned again.
                            long nowDiff = TimeUtils.getTimeSpanByNow(time, 60000);
                            if (nowDiff < 5) {
                                recentlyAlerted = true;
                            }
                        }

                        // One extra alert is allowed the first time the event is within 50 metres,
                        // even during the cooldown; for example, an event alerted at 400 m is
                        // returned again at 45 m, but only once because it enters the set.
                        if (event.getDistance() <= 50 && !mAlertRoadEventCorrectionList.contains(event)) {
                            mAlertRoadEventCorrectionList.add(event);
                            recentlyAlerted = false;
                        }

                        if (!recentlyAlerted) {
                            // Stamping now starts the cooldown for this event.
                            mAlertRoadEventList.put(event, TimeUtils.getNowString());
                            return event;
                        }
                        // A recently alerted event ahead ends the scan, which hides any later
                        // matching events in the list.
                        return null;
                    }
                }
            }
        } catch (Exception e) {
            // Errors are only printed, so the caller gets null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the first spot within 50 metres by straight-line distance to the car, with no
     * heading check, subject to the same cooldown as road events.
     */
    public static MarkerExploreWay getIllegalParkAlarmEvent(ArrayList<MarkerExploreWay> v2XExploreWayEntityList, MogoLocation currentLocation) {
        try {
            Logger.w(TAG, "V2X预警--车辆状态：" + currentLocation);
            if (currentLocation == null || v2XExploreWayEntityList == null) return null;
            for (MarkerExploreWay event : v2XExploreWayEntityList) {
                // 两点距离
                float distance = Utils.calculateLineDistance(
                        new MogoLatLng(event.getLocation().getLat(), event.getLocation().getLon()),
                        new MogoLatLng(currentLocation.getLatitude(), currentLocation.getLongitude())
                );
                Logger.w(TAG, "V2X预警--车辆与违章道路信息：\n当前车辆距离违章停车点：" + distance);
                // For example, a spot 48 m away is taken and one 52 m away is passed over.
                if (distance <= 50) { // 事件距离小于50米预警
                    Logger.w(TAG, "V2X预警--车辆与违章道路信息：\n违章道路名称：" + event.getAddr() + "\n车头角度：" + currentLocation.getBearing());
                    boolean recentlyAlerted = false;
                    String time = mAlertIllegalParkEventList.get(event);
                    Logger.w(TAG, "V2X预警--事件ID：" + event.getInfoId() + "\n上一次预警时间：" + time);
                    if (!TextUtils.isEmpty(time)) {
                        long nowDiff = TimeUtils.getTimeSpanByNow(time, 60000);
                        Logger.w(TAG, "V2X预警--事件ID：" + event.getInfoId() + "\n距离当前时间：" + nowDiff);
                        if (nowDiff < 5) {
                            recentlyAlerted = true;
                        }
                    }

                    if (!recentlyAlerted) {
                        mAlertIllegalParkEventList.put(event, TimeUtils.getNowString());
                        return event;
                    }
                    // A spot still in its cooldown ends the scan, so later spots are not checked.
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @desc 疲劳驾驶提醒
     */
    public static void getFatigueDrivingShow(MogoLocation currentLocation, OnFatigueDrivingListener onFatigueDrivingListener) {
        try {
            // The driving time is compared directly with the minute bounds of each level.
            long fatigueDrivingRealTime = FatigueDrivingUtils.getDrivingTime();
            // Levels come from JSON saved under V2X_STRATEGY_PUSH; if it is missing or has no
            // levels, nothing is sent.
            V2XStrategyPushRes.ResultBean entity = GsonUtil.objectFromJson(SharedPrefsMgr.getInstance(V2XUtils.getApp()).getString(V2XConst.V2X_STRATEGY_PUSH), V2XStrategyPushRes.ResultBean.class);
            // One message object is shared by every level matched in this call, with scene id
            // 99993.
            V2XPushMessageEntity v2XPushMessageEntity = new V2XPushMessageEntity();
            v2XPushMessageEntity.setSceneId("99993");

            if (entity != null && !ArrayUtils.isEmpty(entity.getLevelList())) {
                for (V2XStrategyPushRes.ResultBean.LevelListBean levelListBean : entity.getLevelList()) {
                    // 帅选出服务器信息范围内的提醒信息
                    if (fatigueDrivingRealTime >= levelListBean.getMinMinute() && fatigueDrivingRealTime < levelListBean.getMaxMinute()) {
                        String level = levelListBean.getLevel();
                        String msg = "";
                        switch (level) {
                            case "NORMAL":// 正常
                                Logger.d(TAG, "驾驶疲劳程度: 正常");
                                break;
                            case "SLIGHT": // 轻度
                                Logger.w(TAG, "驾驶疲劳程度: 轻度");
                                if (!mV2XFatigueDrivingEventLevel.contains("SLIGHT")) {
                                    mV2XFatigueDrivingEventLevel.add("SLIGHT");
                                    msg = levelListBean.getContent();
                                    v2XPushMessageEntity.setShowWindow(false);// 不显示提醒窗口
                                    v2XPushMessageEntity.setAlarmContent(msg);// 提示消息
                                    v2XPushMessageEntity.setTts(levelListBean.getTts()); // 语音消息
                                    // Seconds are turned into milliseconds, for example 10 becomes
                                    // 10000.
                                    v2XPushMessageEntity.setExpireTime(levelListBean.getShowSeconds() * 1000);// 显示时间
                                    if (onFatigueDrivingListener != null) {
                                        onFatigueDrivingListener.onAlarmMessage(v2XPushMessageEntity);
                                    }
                                }
                                break;
                            case "MODERATE": // 中度
                                Logger.e(TAG, "驾驶疲劳程度: 中度");
                                // The moderate reminder is sent later, from the POI search
                                // callback, not before this method returns.
                                warningParkPoi(currentLocation, onFatigueDrivingListener, v2XPushMessageEntity, levelListBean);
                                break;
                            case "SEVERE": // 重度
                                // The severe level is only logged and sends no message.
                                Logger.e(TAG, "驾驶疲劳程度: 重度");
                                break;
                            default:
                                Logger.e(TAG, "驾驶疲劳程度: 超出定义范围");
                                break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据当前经纬度和方式角度 计算前方车位/服务区
     *
     * @param currentLocation            当前
     * @param onFatigueDrivingListener   提醒
     * @param v2XPushMessageEntity       提醒 实体
     * @param levelListBean              服务器信息
     */
    private static void warningParkPoi(MogoLocation currentLocation, OnFatigueDrivingListener onFatigueDrivingListener, V2XPushMessageEntity v2XPushMessageEntity, V2XStrategyPushRes.ResultBean.LevelListBean levelListBean) {
        // The level is marked before the search starts, so it is not tried again even if the
        // geocode or POI search never calls back.
        if (!mV2XFatigueDrivingEventLevel.contains("MODERATE")) {
            mV2XFatigueDrivingEventLevel.add("MODERATE");
            LocationUtils.geoCodeSearch(currentLocation, new IMogoGeoSearchListener() {
                @Override
                public void onRegeocodeSearched(MogoRegeocodeResult mogoRegeocodeResult) {
                    Logger.i(TAG, "根据经纬度查询结果为：" + mogoRegeocodeResult.getRegeocodeAddress().getFormatAddress());
                    String poiType = "停车场";
                    boolean isHighWay = false;// 是否处于高速
                    // An address containing "高速" (highway) widens the search to parking lots and
                    // service areas and switches getFrontPoi to its highway rules.
                    if (mogoRegeocodeResult.getRegeocodeAddress().getFormatAddress().contains("高速")) {
                        poiType = "停车场|服务区";
                        isHighWay = true;
                    }
                    // 获取预警位置的POI点
                    MogoPoiSearchQuery mogoPoiSearchQuery = new MogoPoiSearchQuery(poiType, poiType);
                    mogoPoiSearchQuery.setPageSize(5); // 每页最多5条结果
                    mogoPoiSearchQuery.setLocation(LocationUtils.getCurrentLatLon());
                    IMogoPoiSearch mogoPoiSearch = V2XServiceManager.getMapService().getPoiSearch(V2XUtils.getApp(), mogoPoiSearchQuery);
                    // An effectively final copy is needed for use inside the inner listener.
                    boolean finalIsHighWay = isHighWay;
                    mogoPoiSearch.setPoiSearchListener(new IMogoPoiSearchListener() {
                        @Override
                        public void onPoiSearched(MogoPoiResult mogoPoiResult, int i) {
                            Logger.i(TAG, "附近的停车场/服务区：" + GsonUtil.jsonFromObject(mogoPoiResult));
                            // The content is set in every branch; only the window, speech and
                            // place fields depend on the result.
                            v2XPushMessageEntity.setAlarmContent(levelListBean.getContent());
                            ArrayList<MogoPoiItem> pois = mogoPoiResult.getPois();
                            // With no POIs, or none passing getFrontPoi, no window is shown and
                            // the no-result speech text is used.
                            if (pois.size() > 0) {
                                MogoPoiItem mogoPoiItem = getFrontPoi(finalIsHighWay, pois, currentLocation);
                                Logger.e(TAG, "推荐车头前方最近的停车场/服务区：" + GsonUtil.jsonFromObject(mogoPoiItem));
                                // 有车位可以停车
                                if (mogoPoiItem != null) {
                                    v2XPushMessageEntity.setExpireTime(levelListBean.getShowSeconds() * 1000);// 显示时间
                                    v2XPushMessageEntity.setShowWindow(true);
                                    v2XPushMessageEntity.setTts(levelListBean.getTts());
                                    v2XPushMessageEntity.setLon(mogoPoiItem.getPoint().getLon());
                                    v2XPushMessageEntity.setLat(mogoPoiItem.getPoint().getLat());
                                    v2XPushMessageEntity.setAddress(mogoPoiItem.getTitle());
                                    // The distance to the chosen spot is measured from
                                    // LocationUtils' current position.
                                    float lineDistance = Utils.calculateLineDistance(new MogoLatLng(mogoPoiItem.getPoint().getLat(), mogoPoiItem.getPoint().getLon()), LocationUtils.getCurrentLatLon());
                                    v2XPushMessageEntity.setDistance(lineDistance);
                                } else {
                                    // 暂时没有车位
                                    v2XPushMessageEntity.setShowWindow(false);
                                    v2XPushMessageEntity.setTts(levelListBean.getNoReTts());
                                }
                            } else {
                                // 暂时没有车位
                                v2XPushMessageEntity.setShowWindow(false);
                                v2XPushMessageEntity.setTts(levelListBean.getNoReTts());
                            }
                            // The listener is called in every branch once results arrive.
                            if (onFatigueDrivingListener != null) {
                                onFatigueDrivingListener.onAlarmMessage(v2XPushMessageEntity);
                            }
                        }

                        @Override
                        public void onPoiItemSearched(MogoPoiItem mogoPoiItem, int i) {

                        }

                    });
                    // Starts the search asynchronously; results reach onPoiSearched above.
                    mogoPoiSearch.searchPOIAsyn();
                }

                @Override
                public void onGeocodeSearched(MogoGeocodeResult mogoGeocodeResult) {

                }
            });
        }
    }

    /**
     * 通过距离过滤拿到最近的可停车点
     *
     * @param isHighWay      是否处于高速
     * @param pois           附近的停车场/服务区
     * @param currentLocation 当前车辆状态
     */
    public static MogoPoiItem getFrontPoi(boolean isHighWay, ArrayList<MogoPoiItem> pois, MogoLocation currentLocation) {
        // Returns the first POI in list order that meets the rules; distances use LocationUtils'
        // current position while the direction uses currentLocation's bearing.
        if (currentLocation == null || pois == null) return null; // 没有附近的停车点
        for (MogoPoiItem mogoPoiItem : pois) {
            float distance = Utils.calculateLineDistance(new MogoLatLng(mogoPoiItem.getPoint().getLat(), mogoPoiItem.getPoint().getLon()), LocationUtils.getCurrentLatLon());
            Logger.e(TAG, "车辆距离POI点距离：" + distance);
            Logger.e(TAG, "当前车辆是否在高速：" + isHighWay);
            if (isHighWay) { // 当前是高速
                // On a highway a POI must be more than 100 m and under 30 km away and lie 0 to 90
                // degrees off the heading; for example, a service area 2 km away at 45 degrees is
                // chosen, and one 50 m away is skipped.
                if (distance > 100 && distance < 30 * 1000) { // 100米到30公里范围内的停车场
                    // 判断车位是否在车辆前方
                    double degreeOfCar2Poi = DrivingDirectionUtils.getDegreeOfCar2Poi(
                            currentLocation.getLongitude(),
                            currentLocation.getLatitude(),
                            mogoPoiItem.getPoint().getLon(),
                            mogoPoiItem.getPoint().getLat(),
                            (int) currentLocation.getBearing()
                    );
                    Logger.e(TAG, "车辆距离POI点角度：" + degreeOfCar2Poi);
                    if (0 <= degreeOfCar2Poi && degreeOfCar2Poi <= 90) { // 车位方向与车头方向夹角在0~90度之间
                        return mogoPoiItem;
                    }
                }
            } else { // 非高速
                // Off the highway, any POI closer than 5 km is taken, with no direction check.
                if (distance < 5 * 1000) { // 5公里范围内的停车场
                    return mogoPoiItem;
                }
            }
        }
        return null;
    }

    /**
     * Called directly for a slight level and from the POI search callback for a moderate one.
     */
    public interface OnFatigueDrivingListener {
        void onAlarmMessage(V2XPushMessageEntity v2XPushMessageEntity);
    }
}
