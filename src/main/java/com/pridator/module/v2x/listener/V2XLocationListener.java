/*
 * Gives each location fix a bearing from the previous fix and stores it in the V2X status manager.
 * At speed 5 or more, it also redraws the line to a shown target, queries fatigue-driving data and
 * raises the front road event. Each fix re-registers this object for stop and drive changes, adds
 * to the trajectory, and refreshes nearby markers on the first fix, then only after moving past
 * minDistance. On a stop, it restarts the auto refresh and, except on certain road types, queries
 * illegal-park data and forwards it to the scenario manager.
 */
package com.pridator.module.v2x.listener;

import android.content.Context;

import com.pridator.map.MogoLatLng;
import com.pridator.map.location.IMogoLocationListener;
import com.pridator.map.location.MogoLocation;
import com.pridator.map.overlay.IMogoPolyline;
import com.pridator.map.search.geo.IMogoGeoSearchListener;
import com.pridator.map.search.geo.MogoGeocodeResult;
import com.pridator.map.search.geo.MogoRegeocodeResult;
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerResponse;
import com.pridator.module.common.entity.V2XMessageEntity;
import com.pridator.module.common.entity.V2XPushMessageEntity;
import com.pridator.module.common.entity.V2XRoadEventEntity;
import com.pridator.module.service.Utils;
import com.pridator.module.v2x.V2XConst;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.alarm.V2XAlarmServer;
import com.pridator.module.v2x.network.V2XRefreshCallback;
import com.pridator.module.v2x.scenario.impl.V2XScenarioManager;
import com.pridator.module.v2x.utils.ADASUtils;
import com.pridator.module.v2x.utils.DrivingDirectionUtils;
import com.pridator.module.v2x.utils.LocationUtils;
import com.pridator.module.v2x.utils.MarkerUtils;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2XLocationListener implements IMogoLocationListener, CarStatusListener {

    /**
     * Passed as the key each time this object registers through addCarStatusListener.
     */
    private String TAG = "V2XLocationListener";


    // 当前车辆定位
    private MogoLocation mLastCarLocation;
    /**
     * The single shared instance, created lazily by getInstance and never replaced.
     */
    private static V2XLocationListener mV2XLocationListener;

    //保存位置点--存储实时位置点最新的两个点位
    private MogoLocation[] historyPath = new MogoLocation[2];
    /**
     * How far the car must move from the last marker-refresh point before markers refresh again.
     * It is compared with the result of Utils.calculateLineDistance, so it uses that method's
     * unit.
     */
    private final int minDistance = 200;

    /**
     * Private, so instances come only from getInstance.
     */
    private V2XLocationListener() {
    }

    /**
     * Checks for and creates the instance under the class lock, so concurrent first calls still
     * get one instance.
     */
    public static synchronized V2XLocationListener getInstance() {
        synchronized (V2XLocationListener.class) {
            if (mV2XLocationListener == null) {
                mV2XLocationListener = new V2XLocationListener();
            }
        }
        return mV2XLocationListener;
    }

    @Override
    public void onLocationChanged(MogoLocation mogoLocation) {
        try {
            Logger.d("V2X_UI", "V2X预警--onLocationChanged: " + GsonUtil.jsonFromObject(mogoLocation));
            //1.计算车辆角度
            getCurrentCarAngle(mogoLocation);
            // Below speed 5 the car-state refresh is skipped, so there is no polyline update,
            // fatigue query or road-event alarm. The bearing, registration, trajectory and marker
            // steps still run.
            if (mogoLocation.getSpeed() >= 5) {// 速度不小于5
                //2.刷新当前车辆的状态信息
                refreshCurrentCarState(mogoLocation);
            }
            //3.增加车辆停靠-->行驶状态变化监听
            V2XServiceManager.getV2XCalculateServer().addCarStatusListener(TAG, this);
            //4.存储车辆轨迹
            V2XServiceManager.getV2XCalculateServer().addCarTrajectory(mogoLocation);
            //5.刷新周边点位信息
            if (mLastCarLocation == null){
                // On the first fix, markers refresh unconditionally and this fix becomes the
                // refresh origin.
                V2XServiceManager.getV2XMarkerService().refreshMarkerData(mogoLocation);
                mLastCarLocation = mogoLocation;
            }else {
                // mLastCarLocation holds the fix of the last refresh, not the previous fix. With
                // minDistance 200, a fix 150 from it changes nothing; a later fix 250 from it
                // refreshes markers and becomes the new origin.
                float distance = Utils.calculateLineDistance(new MogoLatLng(mogoLocation.getLatitude(), mogoLocation.getLongitude()), new MogoLatLng(mLastCarLocation.getLatitude(), mLastCarLocation.getLongitude()));
                if (distance > minDistance) {
                    V2XServiceManager.getV2XMarkerService().refreshMarkerData(mogoLocation);
                    mLastCarLocation = mogoLocation;
                }
            }
        } catch (Exception e) {
            // An exception skips the remaining steps for this fix only; the next fix starts over.
            e.printStackTrace();
        }
    }

    private void refreshCurrentCarState(final MogoLocation mogoLocation) {
        IMogoPolyline mMogoPolyline = V2XServiceManager.getMoGoV2XPolylineManager().getMogoPolyline();
        // The car-to-target line is redrawn only when a polyline exists, a road-event or seek-help
        // POI is shown, and a target point is set.
        if (mMogoPolyline != null) {
            if ((V2XServiceManager.getMoGoV2XStatusManager().isRoadEventPOIShow() || V2XServiceManager.getMoGoV2XStatusManager().isOtherSeekHelpPOIShow()) && V2XServiceManager.getV2XStatusManager().getTargetMoGoLatLng() != null) {
                mMogoPolyline.setPoints(Arrays.asList(new MogoLatLng(mogoLocation.getLatitude(), mogoLocation.getLongitude()), V2XServiceManager.getV2XStatusManager().getTargetMoGoLatLng()));
                float zoomLevel = V2XServiceManager.getMapUIController().getZoomLevel();
                // Zooms toward the target only at zoom level 17 or below and while the road-event
                // window is hidden.
                if (zoomLevel <= 17 && !V2XServiceManager.getMoGoV2XStatusManager().isRoadEventWindowShow()) {
                    Context context = V2XServiceManager.getContext();
                    MarkerUtils.zoomMap(V2XServiceManager.getV2XStatusManager().getTargetMoGoLatLng(), context);
                }
            }
        }

        // For each result it receives, the callback logs it and tracks type "99993" with style "1"
        // when the main page is resumed, "2" otherwise. It then sends a type 1002 message, whose
        // show state comes from the entity, to ADAS by broadcast and to the scenario manager.
        V2XAlarmServer.getFatigueDrivingShow(mogoLocation, drivingShowEntity -> {
            Logger.i("V2X_UI", "疲劳驾驶POI查询结果为: " + GsonUtil.jsonFromObject(drivingShowEntity));
            String style = V2XServiceManager.getMoGoStatusManager().isMainPageOnResume() ? "1" : "2";
            trackWithType("99993", drivingShowEntity.getLon(), drivingShowEntity.getLat(), style);
            V2XMessageEntity<V2XPushMessageEntity> v2XMessageEntity = new V2XMessageEntity<>();
            v2XMessageEntity.setType(1002);
            v2XMessageEntity.setContent(drivingShowEntity);
            v2XMessageEntity.setShowState(drivingShowEntity.isShowWindow());
            ADASUtils.broadcastToADAS(V2XServiceManager.getContext(),   drivingShowEntity);
            V2XScenarioManager.getInstance().handlerMessage(v2XMessageEntity);
        });

        //2.判断当前车辆是否接近道路事件，获取到需要告警的预警提示
        V2XRoadEventEntity v2XRoadEventEntity = V2XAlarmServer.getDriveFrontAlarmEvent(V2XServiceManager.getMoGoV2XMarkerManager().getV2XRoadEventEntityList(), V2XServiceManager.getV2XStatusManager().getLocation());
        // Events at a distance below 5 are not raised. The lookup reads the location stored in the
        // status manager, which is this same fix after getCurrentCarAngle.
        if (v2XRoadEventEntity != null && v2XRoadEventEntity.getDistance() >= 5) {
            Logger.w("V2X_UI", "\nV2X预警--当前预警事件:" + v2XRoadEventEntity);
            //3.通知告警
            V2XMessageEntity<V2XRoadEventEntity> v2XMessageEntity = new V2XMessageEntity<>();
            // Road-event messages always go out with show state true.
            v2XMessageEntity.setType(1000);
            v2XMessageEntity.setContent(v2XRoadEventEntity);
            v2XMessageEntity.setShowState(true);
            V2XScenarioManager.getInstance().handlerMessage(v2XMessageEntity);
        }
    }

    /**
     * Lazily fills mLastCarLocation from the navigation car position, or with latitude and
     * longitude 0 when none is available. The same field marks the marker-refresh origin, so a
     * call before the first fix makes onLocationChanged skip its first unconditional refresh.
     * Markers then refresh only after the car moves past minDistance from that point.
     */
    public MogoLocation getLastCarLocation() {
        try {
            if (mLastCarLocation == null) {
                MogoLatLng mogoLatLng = V2XServiceManager.getNavi().getCarLocation();
                mLastCarLocation = new MogoLocation();
                if (mogoLatLng != null) {
                    mLastCarLocation.setLongitude(mogoLatLng.getLon());
                    mLastCarLocation.setLatitude(mogoLatLng.getLat());
                } else {
                    mLastCarLocation.setLongitude(0);
                    mLastCarLocation.setLatitude(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mLastCarLocation;
    }

    /**
     * 计算车辆方向
     *
     * @param location
     */
    private void getCurrentCarAngle(final MogoLocation location) {
        // Shifts the window: index 1 gets the previous fix and index 0 this one, so the bearing
        // runs from the older fix to the newer.
        if (historyPath[0] != null)
            historyPath[1] = historyPath[0];
        historyPath[0] = location;
        if (historyPath[1] != null && historyPath[0] != null) {
            double currentAngle = DrivingDirectionUtils.getCarAngle(historyPath[1].getLatitude(), historyPath[1].getLongitude(),
                    historyPath[0].getLatitude(), historyPath[0].getLongitude());
            location.setBearing((float) currentAngle);
        } else {
            // The very first fix has no earlier point, so its bearing is 0.
            location.setBearing(0);
        }
        // The fix, now with its bearing, becomes the location that later steps read from the
        // status manager.
        V2XServiceManager.getV2XStatusManager().setLocation(location);
    }

    /**
     * 获取点位信息
     *
     * @param mogoLocation
     */
    private void getLocationInfo(final MogoLocation mogoLocation) {
        LocationUtils.geoCodeSearch(mogoLocation, new IMogoGeoSearchListener() {
            @Override
            public void onRegeocodeSearched(MogoRegeocodeResult regeocodeResult) {
                Logger.i("V2X_UI", " 根据经纬度查询结果为：" + regeocodeResult.getRegeocodeAddress().getFormatAddress());
                mogoLocation.setAddress(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                // The address is stored on the fix first. If it contains "高速", "环线" or "快速路", the
                // parking search is skipped; otherwise it runs.
                if (regeocodeResult.getRegeocodeAddress().getFormatAddress().contains("高速") ||
                        regeocodeResult.getRegeocodeAddress().getFormatAddress().contains("环线") ||
                        regeocodeResult.getRegeocodeAddress().getFormatAddress().contains("快速路")) {
                    return;
                }
                searchIllegalParkData();
            }

            @Override
            public void onGeocodeSearched(MogoGeocodeResult geocodeResult) {

            }
        });

    }

    /**
     * 根据当前经纬度查询附近的违章停车点
     */
    private void searchIllegalParkData() {
        // Reads the location stored by the latest onLocationChanged, not the fix passed to
        // getLocationInfo, so the query uses whichever position arrived last.
        double longitude = V2XServiceManager.getV2XStatusManager().getLocation().getLongitude();
        double latitude = V2XServiceManager.getV2XStatusManager().getLocation().getLatitude();
        V2XServiceManager.getV2XRefreshModel().queryIllegalPark(new V2XRefreshCallback<MarkerResponse>() {
            @Override
            public void onSuccess(MarkerResponse markerResponse) {
                Logger.i("V2X_UI", "搜索附近的违章停车点 成功：" + GsonUtil.jsonFromObject(markerResponse));
                // Only a non-null response with at least one exploreWay entry sends a type 1008
                // message; an empty list sends nothing.
                if (markerResponse != null && markerResponse.getResult().getExploreWay().size() > 0) {
                    V2XMessageEntity<List<MarkerExploreWay>> v2XMessageEntity = new V2XMessageEntity<>();
                    v2XMessageEntity.setType(1008);
                    v2XMessageEntity.setContent(markerResponse.getResult().getExploreWay());
                    v2XMessageEntity.setShowState(true);
                    V2XScenarioManager.getInstance().handlerMessage(v2XMessageEntity);
                }
            }

            @Override
            public void onFail(String error) {
                // A failure is only logged, with no retry.
                Logger.e("V2X_UI", "搜索附近的违章停车点 失败：" + error);

            }
        }, longitude, latitude);
    }

    @Override
    public void onCarDriving2Stop(MogoLocation mogoLocation) {
        // Passes 30 * 1000 = 30000 to restartAutoRefreshAtTime before the address lookup starts.
        V2XServiceManager.getIMogoRefreshStrategyController().restartAutoRefreshAtTime(30 * 1000);
        getLocationInfo(mogoLocation);
    }

    @Override
    public void onCarStop2Driving(MogoLocation mogoLocation) {

    }

    /**
     * Sends one analytics event named V2XConst.V2X_ROAD_SHOW, with type, lng, lat and style as its
     * properties.
     */
    private static void trackWithType(String messageType, double lng, double lat, String style) {
        Map<String, Object> superProperties = new HashMap<>();
        superProperties.put("type", messageType);
        superProperties.put("lng", lng);
        superProperties.put("lat", lat);
        superProperties.put("style", style);
        V2XServiceManager.getMogoAnalytics().track(V2XConst.V2X_ROAD_SHOW, superProperties);
    }




}
