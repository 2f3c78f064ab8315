/*
 * Draws and removes V2X markers on the map: online cars, non-live explore-way road conditions,
 * selected novelty points, live cars near an event, and a single alarm or special-car marker with
 * a polyline to it. Most drawing goes through drawableMarker, which picks an owner group and an
 * icon from the marker type and registers the click listener under that owner. The clear methods
 * remove markers by that owner group. Two static fields hold state shared by all instances: the
 * one alarm marker and a cache of road events, which is rebuilt from card results and handed out
 * sorted by distance. Flags in the V2X status manager gate the work: card drawing and caching are
 * skipped while an event window, event button or seek-help window is showing, and the alarm and
 * special-car clears only run when their own show flag is set.
 */
package com.pridator.module.v2x.manager.impl;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pridator.map.MogoLatLng;
import com.pridator.map.location.MogoLocation;
import com.pridator.map.marker.IMogoMarker;
import com.pridator.map.marker.IMogoMarkerClickListener;
import com.pridator.map.marker.MogoMarkerOptions;
import com.pridator.map.uicontroller.EnumMapUI;
import com.pridator.module.common.entity.MarkerCardResult;
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.common.entity.MarkerNoveltyInfo;
import com.pridator.module.common.entity.MarkerOnlineCar;
import com.pridator.module.common.entity.MarkerShowEntity;
import com.pridator.module.common.entity.V2XRoadEventEntity;
import com.pridator.module.service.Utils;
import com.pridator.module.service.marker.IMarkerView;
import com.pridator.module.service.marker.MapMarkerAdapter;
import com.pridator.module.service.utils.ViewUtils;
import com.pridator.module.v2x.MoGoV2XServicePaths;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.net.V2XSpecialCarRes;
import com.pridator.module.v2x.listener.V2XMarkerClickListener;
import com.pridator.module.v2x.manager.IMoGoV2XMarkerManager;
import com.pridator.module.v2x.marker.V2XMarkerAdapter;
import com.pridator.module.v2x.utils.EventTypeUtils;
import com.pridator.module.v2x.utils.MarkerUtils;
import com.pridator.utils.logger.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Description: V2X地图标注管理
 */
@Route(path = MoGoV2XServicePaths.PATH_V2X_MARKER_MANAGER)
public class MoGoV2XMarkerManager implements IMoGoV2XMarkerManager {
    /**
     * Passed as the caller's name when the POI-show flags are set in the status manager.
     */
    private static final String TAG = "MoGoV2XMarkerManager";
    /**
     * Static, so all instances share the single marker added under "V2X_EVENT_ALARM_POI" by
     * drawableAlarmPOI or drawableSpecialCarPOI. Both clearAlarmPOI and clearSpecialCarPOI remove
     * it, so either clear removes the marker whichever path drew it.
     */
    private static IMogoMarker mAlarmInfoMarker;// 事件告警Marker
    /**
     * Cache of road events, rebuilt by analysisV2XRoadEvent and read by getV2XRoadEventEntityList.
     * The copy-on-write set lets a reader iterate while the cache is being cleared and refilled.
     */
    private static CopyOnWriteArraySet<V2XRoadEventEntity> mV2XRoadEventEntitySet = new CopyOnWriteArraySet<>();

    /**
     * Empty: other methods get their context and managers from V2XServiceManager instead.
     */
    public void init(Context context) {

    }

    /**
     * Removes the polyline, alarm marker and special-car marker, then restarts auto refresh with
     * 500 as the time argument. Nothing is drawn here; redrawing is left to the refresh
     * controller.
     */
    @Override
    public void drawableLastAllPOI() {
        //重新绘制之前，清除所有之前绘制的图标
        V2XServiceManager.getMoGoV2XPolylineManager().clearLine();
        // Both clears act only when their show flag is set, so calling them when neither marker is
        // on screen changes nothing.
        clearAlarmPOI();
        clearSpecialCarPOI();
        V2XServiceManager.getIMogoRefreshStrategyController().restartAutoRefreshAtTime(500);
    }

    @Override
    public CopyOnWriteArrayList<V2XRoadEventEntity> getV2XRoadEventEntityList() {
        // A new list on every call, so callers can reorder it without touching the cache, but the
        // entities in it are the cached objects themselves.
        CopyOnWriteArrayList<V2XRoadEventEntity> roadEventList = new CopyOnWriteArrayList<>();
        // With no current location the method returns an empty list, not the unsorted events.
        MogoLocation location = V2XServiceManager.getV2XStatusManager().getLocation();
        if (location != null) {
            for(V2XRoadEventEntity event : mV2XRoadEventEntitySet) {
                MarkerLocation markerLocation = event.getLocation();
                // An event with no location keeps the distance it already had, and that older
                // value is what the sort uses for it.
                if (markerLocation != null){
                    float distance = Utils.calculateLineDistance(new MogoLatLng(markerLocation.getLat(), markerLocation.getLon()), new MogoLatLng(location.getLatitude(), location.getLongitude()));
                    // Writes the distance into the shared cached entity, so every holder of that
                    // entity sees the new value.
                    event.setDistance(distance);
                }
                roadEventList.add(event);
            }
            //按距离排序
            for(int i = 0; i < roadEventList.size(); i++) {
                for(int j = i; j > 0; j--) {
                    V2XRoadEventEntity eventEntity;
                    if (roadEventList.get(j).getDistance() < roadEventList.get(j-1).getDistance()) {
                        eventEntity = roadEventList.get(j-1);
                        roadEventList.set(j-1, roadEventList.get(j));
                        roadEventList.set(j, eventEntity);
                    }
                }
            }
        }
        return roadEventList;
    }

    /**
     * Rebuilds the road-event cache from the card's explore-way entries. While any of the three
     * windows is showing, the whole call returns early and the cache keeps its previous contents.
     */
    @Override
    public void analysisV2XRoadEvent(MarkerCardResult cardResult) {
        boolean eventWindowShow = V2XServiceManager.getMoGoV2XStatusManager().isRoadEventWindowShow();
        boolean eventButtonShow = V2XServiceManager.getMoGoV2XStatusManager().isRoadEventButtonShow();
        boolean otherSeekHelpShow = V2XServiceManager.getMoGoV2XStatusManager().isOtherSeekHelpWindowShow();
        if (eventWindowShow || eventButtonShow || otherSeekHelpShow) {
            return;
        }
        try {
            if (cardResult != null) {
                // Cleared before the explore-way list is read, so a card with a null list empties
                // the cache, while a null cardResult leaves it as it was.
                mV2XRoadEventEntitySet.clear();
                List<MarkerExploreWay> ways = cardResult.getExploreWay();
                if ( ways != null) {
                    for(MarkerExploreWay way : ways) {
                        // Only entries that are not live and whose poiType EventTypeUtils reports
                        // as a road event are cached.
                        if (!way.getCanLive() && EventTypeUtils.isRoadEvent(way.getPoiType())) {
                            //需要缓存事件数据  每次更新都需要重新缓存 原数据更新 距离也需要更新
                            MarkerLocation location = way.getLocation();
                            V2XRoadEventEntity entity = new V2XRoadEventEntity();
                            entity.setLocation(location);
                            entity.setPoiType(way.getPoiType());
                            entity.setNoveltyInfo(way);
                            entity.setExpireTime(20000);
                            mV2XRoadEventEntitySet.add(entity);
                        }
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 先清除所有Marker，再重新绘制
     *
     * @param cardResult
     */
    @Override
    public void drawableV2XMarker(MarkerCardResult cardResult) {
        // Same gate as analysisV2XRoadEvent: while these windows are showing, the markers already
        // on the map stay untouched.
        boolean eventWindowShow = V2XServiceManager.getMoGoV2XStatusManager().isRoadEventWindowShow();
        boolean eventButtonShow = V2XServiceManager.getMoGoV2XStatusManager().isRoadEventButtonShow();
        boolean otherSeekHelpShow = V2XServiceManager.getMoGoV2XStatusManager().isOtherSeekHelpWindowShow();
        if (eventWindowShow || eventButtonShow || otherSeekHelpShow) {
            return;
        }

        try {
            // The inner try lets the line clearing and drawing go on even if removing the old
            // markers throws.
            try {
                clearALLPOI(); //绘制新的marker时，先清除老的POI，避免重复绘制
            } catch (Exception e) {
                e.printStackTrace();
            }
            V2XServiceManager.getMoGoV2XPolylineManager().clearLine();
            if (cardResult != null) {
                List<MarkerOnlineCar> onlineCars = cardResult.getOnlineCar();
                List<MarkerExploreWay> markerExplores = cardResult.getExploreWay();
                List<MarkerNoveltyInfo> markerNoveltys = cardResult.getNoveltyInfo();
                // All three groups share the singleton V2XMarkerClickListener. Explore entries are
                // filtered to non-live ones and novelty entries to a fixed list of poiType codes
                // inside their draw methods.
                drawableOnlineCarPOI(onlineCars, V2XMarkerClickListener.getInstance());
                drawableExplorePOI(markerExplores, V2XMarkerClickListener.getInstance());
                drawableNoveltyPOI(markerNoveltys, V2XMarkerClickListener.getInstance());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绘制在线车DataUserInfo的POI
     * @param onlineCars
     * @param markerClickListener
     */
    @Override
    public void drawableOnlineCarPOI(List<MarkerOnlineCar> onlineCars, IMogoMarkerClickListener markerClickListener) {
        // The car's own type becomes the marker type, so a car typed "CARD_TYPE_USER_DATA" gets
        // owner "V2X_CARD_TYPE_USER_DATA" in drawableMarker. The try wraps the whole loop, so an
        // exception on one car skips all cars after it.
        try {
            if (onlineCars != null) {
                for (MarkerOnlineCar onlineCar : onlineCars) {
                    MarkerLocation markerLocation = onlineCar.getLocation();
                    MarkerShowEntity markerShowEntity = new MarkerShowEntity();
                    markerShowEntity.setBindObj(onlineCar);
                    markerShowEntity.setMarkerLocation(markerLocation);
                    markerShowEntity.setMarkerType(onlineCar.getType());
                    markerShowEntity.setTextContent(onlineCar.getUserInfo().getSafeLabel());
                    markerShowEntity.setIconUrl(onlineCar.getUserInfo().getUserHead());
                    drawableMarker(V2XServiceManager.getContext(), markerShowEntity, markerClickListener);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除在线车DataUserInfo的POI
     */
    @Override
    public void clearOnlineCarPOI() {
        // Removes the group named "V2X_CARD_TYPE_USER_DATA", the owner drawableMarker gives to
        // type "CARD_TYPE_USER_DATA".
        V2XServiceManager.getMarkerManager().removeMarkers("V2X_CARD_TYPE_USER_DATA");
    }

    /**
     * 绘制特定车辆的在线直播车的POI
     * @param context
     * @param specialCar
     * @param markerClickListener
     */
    @Override
    public void drawableSpecialCarPOI(Context context, V2XSpecialCarRes.V2XMarkerEntity specialCar, IMogoMarkerClickListener markerClickListener) {
        // Zoom, north-up 2D mode and the seek-help POI flag are set before the null check, so a
        // null specialCar still changes the map and sets the flag that clearSpecialCarPOI later
        // resets.
        try {
            MarkerUtils.resetMapZoom(15f);
            V2XServiceManager.getMapUIController().changeMapMode(EnumMapUI.NorthUP_2D);
            V2XServiceManager.getMoGoV2XStatusManager().setOtherSeekHelpPOIShow(TAG, true);
            if (specialCar == null) {
                return;
            }
            MarkerLocation markerLocation = new MarkerLocation();
            markerLocation.setLon(specialCar.getLon());
            markerLocation.setLat(specialCar.getLat());
            V2XRoadEventEntity v2XRoadEventEntity = new V2XRoadEventEntity();
            // The target id is turned into text by string concatenation and stored as the poiType,
            // which is passed to getV2XRoadEventViewPng for the icon.
            v2XRoadEventEntity.setPoiType(specialCar.getTargetId() + "");
            v2XRoadEventEntity.setLocation(markerLocation);
            v2XRoadEventEntity.setBindObj(specialCar);
            // Stored as alarm info before the markers are cleared; clearSpecialCarPOI sets it back
            // to null.
            V2XServiceManager.getV2XStatusManager().setAlarmInfo(v2XRoadEventEntity);

            // Runs after the alarm info is set but before the new marker is added, so the new
            // marker is not caught by this removal.
            clearALLPOI();
            if (v2XRoadEventEntity.getLocation() != null) {
                MogoMarkerOptions markerOptions = new MogoMarkerOptions()
                        .object(v2XRoadEventEntity)
                        .latitude(v2XRoadEventEntity.getLocation().getLat())
                        .longitude(v2XRoadEventEntity.getLocation().getLon());
                // Anchor 0.5, 0.5 centres the icon on the coordinate.
                markerOptions.anchor(0.5f, 0.5f);
                markerOptions.icon(V2XMarkerAdapter.getV2XRoadEventViewPng(context, v2XRoadEventEntity));
                // The reference is kept in the static field so the clear methods can remove just
                // this marker without clearing the others.
                mAlarmInfoMarker = V2XServiceManager.getMarkerManager().addMarker("V2X_EVENT_ALARM_POI", markerOptions);
                // The listener is registered under the same key used for addMarker.
                V2XServiceManager.getMogoRegisterCenter().registerMogoMarkerClickListener("V2X_EVENT_ALARM_POI", markerClickListener);
                mAlarmInfoMarker.setToTop();
                // The polyline is drawn after the marker; drawableLastAllPOI and drawableV2XMarker
                // remove it through clearLine.
                V2XServiceManager.getMoGoV2XPolylineManager().drawablePolyline(context, v2XRoadEventEntity);
            } else {
                Logger.e("V2X_UI", "Location 必须进行初始化！！！！！");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除特定车辆的POI
     */
    @Override
    public void clearSpecialCarPOI() {
        // Acts only while the flag set by drawableSpecialCarPOI is on. It resets the flag and
        // alarm info and removes the shared alarm marker, even if drawableAlarmPOI drew that
        // marker.
        boolean showSpecialPOI = V2XServiceManager.getMoGoV2XStatusManager().isOtherSeekHelpPOIShow();
        if (showSpecialPOI) {
            V2XServiceManager.getMoGoV2XStatusManager().setOtherSeekHelpPOIShow(TAG, false);
            V2XServiceManager.getV2XStatusManager().setAlarmInfo(null);
            if (mAlarmInfoMarker != null) {
                mAlarmInfoMarker.remove();
            }
        }
    }

    /**
     * 绘制事件处直播车的POI
     * @param onlineCars
     * @param markerClickListener
     */
    @Override
    public void drawableLiveCarPOI(List<MarkerOnlineCar> onlineCars, IMogoMarkerClickListener markerClickListener) {
        // Sets safe label type 4 and vehicle type 0 on the caller's own car objects before
        // drawing, so the changes remain on them afterwards. The marker type is fixed to
        // "V2X_MARKER_LIVE_CAR", which gives these markers the car icon and puts them in the group
        // clearLiveCarPOI removes.
        try {
            Logger.w("V2X_UI", "V2X===事件周边的直播车机：" + onlineCars);
            if (onlineCars != null) {
                for (MarkerOnlineCar onlineCar : onlineCars) {
                    onlineCar.getUserInfo().setSafeLabelType(4);
                    onlineCar.getCarInfo().setVehicleType(0);
                    MarkerLocation markerLocation = onlineCar.getLocation();
                    MarkerShowEntity markerShowEntity = new MarkerShowEntity();
                    markerShowEntity.setBindObj(onlineCar);
                    markerShowEntity.setMarkerLocation(markerLocation);
                    markerShowEntity.setMarkerType("V2X_MARKER_LIVE_CAR");
                    markerShowEntity.setTextContent(onlineCar.getUserInfo().getSafeLabel());
                    markerShowEntity.setIconUrl(onlineCar.getUserInfo().getUserHead());
                    drawableMarker(V2XServiceManager.getContext(), markerShowEntity, markerClickListener);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除事件处直播车的POI
     */
    @Override
    public void clearLiveCarPOI() {
        // Type and owner are both "V2X_MARKER_LIVE_CAR" for these markers.
        V2XServiceManager.getMarkerManager().removeMarkers("V2X_MARKER_LIVE_CAR");
    }

    /**
     * Draws every explore entry that is not live. Unlike analysisV2XRoadEvent, there is no poiType
     * filter here, so the road-event entries are drawn too.
     */
    @Override
    public void drawableExplorePOI(List<MarkerExploreWay> markerExplores, IMogoMarkerClickListener markerClickListener) {
        try {
            if (markerExplores != null) {
                for (MarkerExploreWay markerExplore : markerExplores) {
                    if (!markerExplore.getCanLive()) {
                        MarkerLocation markerLocation = markerExplore.getLocation();
                        MarkerShowEntity markerShowEntity = new MarkerShowEntity();
                        markerShowEntity.setBindObj(markerExplore);
                        markerShowEntity.setMarkerLocation(markerLocation);
                        markerShowEntity.setMarkerType(markerExplore.getType());
                        markerShowEntity.setTextContent(markerExplore.getAddr());
                        drawableMarker(V2XServiceManager.getContext(), markerShowEntity, markerClickListener);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearExplorePOI() {
        // Removes the group named "V2X_CARD_TYPE_ROAD_CONDITION", the owner given to type
        // "CARD_TYPE_ROAD_CONDITION".
        V2XServiceManager.getMarkerManager().removeMarkers("V2X_CARD_TYPE_ROAD_CONDITION");
    }

    @Override
    public void drawableNoveltyPOI(List<MarkerNoveltyInfo> markerNoveltys, IMogoMarkerClickListener markerClickListener) {
        try {
            if (markerNoveltys != null) {
                for (MarkerNoveltyInfo markerNovelty : markerNoveltys) {
                    MarkerLocation markerLocation = markerNovelty.getLocation();
                    MarkerShowEntity markerShowEntity = new MarkerShowEntity();
                    markerShowEntity.setBindObj(markerNovelty);
                    markerShowEntity.setMarkerLocation(markerLocation);
                    markerShowEntity.setMarkerType(markerNovelty.getType());
                    markerShowEntity.setTextContent(markerNovelty.getLocation().getAddress());
                    // Only the listed poiType codes are drawn; other codes are skipped silently,
                    // after their MarkerShowEntity has been built.
                    switch (markerNovelty.getPoiType()) {
                        case "10002":
                        case "10003":
                        case "10006":
                        case "10007":
                        case "10008":
                        case "10012":
                        case "10011":
                        case "10010":
                        case "10013":
                            drawableMarker(V2XServiceManager.getContext(), markerShowEntity, markerClickListener);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearNoveltyPOI() {
        // Removes the group named "V2X_CARD_TYPE_NOVELTY", the owner given to type
        // "CARD_TYPE_NOVELTY".
        V2XServiceManager.getMarkerManager().removeMarkers("V2X_CARD_TYPE_NOVELTY");
    }

    /**
     * 显示marker时调用
     *
     * @param context
     * @param markerShowEntity
     * @param markerClickListener
     */
    @Override
    public void drawableMarker(Context context, MarkerShowEntity markerShowEntity, IMogoMarkerClickListener markerClickListener) {
        // Without a location, the marker is not drawn and only an error is logged. A null marker
        // type throws in the switch, and the catch below means no marker is added.
        try {
            if (markerShowEntity.getMarkerLocation() != null) {
                MogoMarkerOptions markerOptions = new MogoMarkerOptions()
                        .object(markerShowEntity)
                        .latitude(markerShowEntity.getMarkerLocation().getLat())
                        .longitude(markerShowEntity.getMarkerLocation().getLon());
                // The owner decides the click-listener group and the group the clear methods
                // remove. Example: "CARD_TYPE_NOVELTY" gets owner "V2X_CARD_TYPE_NOVELTY".
                // "V2X_MARKER_EXPRESS" has no case, so the default makes the type itself the
                // owner.
                switch (markerShowEntity.getMarkerType()) {
                    case "CARD_TYPE_USER_DATA":
                        markerOptions.owner("V2X_CARD_TYPE_USER_DATA");
                        break;
                    case "CARD_TYPE_NOVELTY":
                        markerOptions.owner("V2X_CARD_TYPE_NOVELTY");
                        break;
                    case "CARD_TYPE_ROAD_CONDITION":
                        markerOptions.owner("V2X_CARD_TYPE_ROAD_CONDITION");
                        break;
                    case "V2X_MARKER_SPECIAL_CAR":
                        markerOptions.owner("V2X_MARKER_SPECIAL_CAR");
                        break;
                    case "V2X_MARKER_LIVE_CAR":
                        markerOptions.owner("V2X_MARKER_LIVE_CAR");
                        break;
                    default:
                        markerOptions.owner(markerShowEntity.getMarkerType());
                        break;
                }
                // Registered under the owner rather than the type, before the marker is added.
                V2XServiceManager.getMogoRegisterCenter().registerMogoMarkerClickListener(markerOptions.getOwner(), markerClickListener);
                //车辆类点位使用车辆图标，其余点位通过MarkerView生成图标
                if (markerShowEntity.getMarkerType().equals("CARD_TYPE_USER_DATA") ||
                        markerShowEntity.getMarkerType().equals("V2X_MARKER_SPECIAL_CAR") ||
                        markerShowEntity.getMarkerType().equals("V2X_MARKER_LIVE_CAR") ||
                        markerShowEntity.getMarkerType().equals("V2X_MARKER_EXPRESS")) {
                    Bitmap markerView = V2XMarkerAdapter.getV2XCarMarkerView(context, markerShowEntity);
                    markerOptions.icon(markerView);
                    // addMarker is keyed by the marker type, not the owner. For the card types the
                    // two differ, for example "CARD_TYPE_USER_DATA" and "V2X_CARD_TYPE_USER_DATA".
                    V2XServiceManager.getMarkerManager().addMarker(markerShowEntity.getMarkerType(), markerOptions);
                } else {
                    IMarkerView markerView = MapMarkerAdapter.getMarkerView(context, markerShowEntity, markerOptions);
                    // The view is rendered to a bitmap for the icon.
                    Bitmap bitmap = ViewUtils.fromView(markerView.getView());
                    markerOptions.icon(bitmap);
                    IMogoMarker marker = V2XServiceManager.getMarkerManager().addMarker(markerShowEntity.getMarkerType(), markerOptions);
                    // Links the view to the marker just added; the car-icon branch keeps no such
                    // link.
                    markerView.setMarker(marker);
                }
            } else {
                Logger.e("V2X_UI", "Location 必须进行初始化！！！！！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IMogoMarker openMarker(Context context, IMogoMarker marker) {
        try {
            if (marker != null) {
                Object object = marker.getObject();
                if (object != null) {
                    MarkerShowEntity markerShowEntity = (MarkerShowEntity) object;
                    markerShowEntity.setChecked(true);
                    // The view is built even when the car branch then uses a car bitmap. Only
                    // "CARD_TYPE_USER_DATA" and "V2X_MARKER_SPECIAL_CAR" get the car bitmap here,
                    // so live-car and express markers receive the view-based icon when opened.
                    IMarkerView markerView = MapMarkerAdapter.getMarkerView(context, markerShowEntity, marker.getMogoMarkerOptions());
                    Bitmap bitmap;
                    if (markerShowEntity.getMarkerType().equals("CARD_TYPE_USER_DATA") ||
                            markerShowEntity.getMarkerType().equals("V2X_MARKER_SPECIAL_CAR")) {
                        bitmap = V2XMarkerAdapter.getV2XCarMarkerView(context, markerShowEntity);
                    } else {
                        bitmap = ViewUtils.fromView(markerView.getView());
                    }
                    marker.setIcon(bitmap);
                    marker.setToTop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return marker;
    }

    @Override
    public void closeMarker(Context context, IMogoMarker marker) {
        try {
            if (marker != null) {
                Object object = marker.getObject();
                if (object != null) {
                    MarkerShowEntity markerShowEntity = (MarkerShowEntity) object;
                    markerShowEntity.setChecked(false);
                    IMarkerView markerView = MapMarkerAdapter.getMarkerView(context, markerShowEntity, marker.getMogoMarkerOptions());
                    Bitmap bitmap;
                    if (markerShowEntity.getMarkerType().equals("CARD_TYPE_USER_DATA") ||
                            markerShowEntity.getMarkerType().equals("V2X_MARKER_SPECIAL_CAR")) {
                        bitmap = V2XMarkerAdapter.getV2XCarMarkerView(context, markerShowEntity);
                    } else {
                        bitmap = ViewUtils.fromView(markerView.getView());
                    }
                    marker.setIcon(bitmap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 绘制事件告警图标
     * @param context
     * @param v2XRoadEventEntity
     * @param markerClickListener
     */
    @Override
    public void drawableAlarmPOI(Context context, V2XRoadEventEntity v2XRoadEventEntity, IMogoMarkerClickListener markerClickListener) {
        // Same flow as drawableSpecialCarPOI, but it takes the event directly and sets the
        // road-event POI flag instead of the seek-help flag. There is no null check, so a null
        // event throws at getLocation after the zoom, map mode, flag and alarm info have already
        // changed.
        try {
            MarkerUtils.resetMapZoom(15f);
            V2XServiceManager.getMapUIController().changeMapMode(EnumMapUI.NorthUP_2D);
            V2XServiceManager.getMoGoV2XStatusManager().setRoadEventPOIShow(TAG, true);
            // The line is drawn to the alarm target, so this event becomes the target.
            V2XServiceManager.getV2XStatusManager().setAlarmInfo(v2XRoadEventEntity);
            // Clears the markers after the alarm info is set and before the alarm marker is added.
            clearALLPOI();
            if (v2XRoadEventEntity.getLocation() != null) {
                MogoMarkerOptions markerOptions = new MogoMarkerOptions()
                        .object(v2XRoadEventEntity)
                        .latitude(v2XRoadEventEntity.getLocation().getLat())
                        .longitude(v2XRoadEventEntity.getLocation().getLon());
                markerOptions.anchor(0.5f, 0.5f);
                markerOptions.icon(V2XMarkerAdapter.getV2XRoadEventViewPng(context, v2XRoadEventEntity));
                // Overwrites the static reference; any older alarm marker was meant to be removed
                // by clearALLPOI just above.
                mAlarmInfoMarker = V2XServiceManager.getMarkerManager().addMarker("V2X_EVENT_ALARM_POI", markerOptions);
                V2XServiceManager.getMogoRegisterCenter().registerMogoMarkerClickListener("V2X_EVENT_ALARM_POI", markerClickListener);
                mAlarmInfoMarker.setToTop();
                V2XServiceManager.getMoGoV2XPolylineManager().drawablePolyline(context, v2XRoadEventEntity);
            } else {
                Logger.e("V2X_UI", "Location 必须进行初始化！！！！！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearAlarmPOI() {
        // Acts only while the road-event flag is on. Unlike clearSpecialCarPOI, it leaves the
        // alarm info in the status manager unchanged.
        boolean showAlarm = V2XServiceManager.getMoGoV2XStatusManager().isRoadEventPOIShow();
        if (showAlarm) {
            V2XServiceManager.getMoGoV2XStatusManager().setRoadEventPOIShow(TAG, false);
            if (mAlarmInfoMarker != null) {
                mAlarmInfoMarker.remove();
            }
        }
    }

    @Override
    public void clearALLPOI() {
        // removeMarkers is called with no owner, and exceptions are swallowed so callers such as
        // drawableV2XMarker carry on. The POI-show flags are left as they are; only clearAlarmPOI
        // and clearSpecialCarPOI reset them.
        try {
            V2XServiceManager.getMarkerManager().removeMarkers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
