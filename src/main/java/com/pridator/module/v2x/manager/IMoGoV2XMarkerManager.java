/*
 * Declares the service that draws and removes V2X markers on the map: road events, online cars,
 * special cars, live cars, explore items, novelty items, first-level menu markers and alarm
 * events. Each draw method takes the entities to show, and usually a click listener for the
 * created markers. Online, special, live, explore, novelty and alarm markers each have their own
 * clear method, while clearALLPOI and drawableLastAllPOI act on everything drawn last time. A road
 * event card can be parsed with analysisV2XRoadEvent or drawn with drawableV2XMarker. Extending
 * ARouter's IProvider lets callers obtain an implementation through the router.
 */
package com.pridator.module.v2x.manager;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.pridator.map.marker.IMogoMarker;
import com.pridator.map.marker.IMogoMarkerClickListener;
import com.pridator.module.common.entity.MarkerCardResult;
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerNoveltyInfo;
import com.pridator.module.common.entity.MarkerOnlineCar;
import com.pridator.module.common.entity.MarkerShowEntity;
import com.pridator.module.common.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.entity.net.V2XSpecialCarRes;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * v2x标记管理
 */
public interface IMoGoV2XMarkerManager extends IProvider {
    /**
     * 绘制上一次的全部POI
     */
    void drawableLastAllPOI();

    /**
     * The parsed road events come back as a CopyOnWriteArrayList, so a caller can iterate it while
     * another thread adds or removes events without a ConcurrentModificationException. Each
     * iterator sees a snapshot taken when iteration began, so later changes are not visible to it.
     */
    CopyOnWriteArrayList<V2XRoadEventEntity> getV2XRoadEventEntityList();

    /**
     * 解析道路事件
     */
    void analysisV2XRoadEvent(MarkerCardResult markerEntity);

    /**
     * 标记路上事件标记
     */
    void drawableV2XMarker(MarkerCardResult markerEntity);

    /**
     * 绘制仿真车POI
     *
     * @param onlineCar,markerClickListener
     */
    void drawableOnlineCarPOI(List<MarkerOnlineCar> onlineCar, IMogoMarkerClickListener markerClickListener);

    /**
     * 清除仿真车POI
     */
    void clearOnlineCarPOI();

    /**
     * 绘制特殊车辆POI
     *
     * @param v2XMarkerEntity,listener
     */
    void drawableSpecialCarPOI(Context context, V2XSpecialCarRes.V2XMarkerEntity v2XMarkerEntity, IMogoMarkerClickListener listener);

    /**
     * 清除特殊车辆POI
     */
    void clearSpecialCarPOI();

    /**
     * 绘制直播车POI
     *
     * @param onlineCar,markerClickListener
     */
    void drawableLiveCarPOI(List<MarkerOnlineCar> onlineCar, IMogoMarkerClickListener markerClickListener);

    /**
     * 清除直播车POI
     */
    void clearLiveCarPOI();

    /**
     * 绘制发现玩法POI
     *
     * @param exploreWay,markerClickListener
     */
    void drawableExplorePOI(List<MarkerExploreWay> exploreWay, IMogoMarkerClickListener markerClickListener);

    /**
     * 清除发现玩法POI
     */
    void clearExplorePOI();

    /**
     * 绘制出行新鲜事POI
     *
     * @param noveltyInfo,markerClickListener
     */
    void drawableNoveltyPOI(List<MarkerNoveltyInfo> noveltyInfo, IMogoMarkerClickListener markerClickListener);

    /**
     * 清除出行新鲜事POI
     */
    void clearNoveltyPOI();


    /**
     * 标记一级菜单POI标记
     */
    void drawableMarker(Context context, MarkerShowEntity markerShowEntity, IMogoMarkerClickListener l);


    /**
     * Takes a marker and returns an IMogoMarker, which has the same type closeMarker accepts, so a
     * caller can keep the returned reference for a later close.
     */
    IMogoMarker openMarker(Context context, IMogoMarker mogoMarker);


    /**
     * Counterpart of openMarker. It returns nothing, so the caller must already hold the marker
     * reference it wants closed.
     */
    void closeMarker(Context context, IMogoMarker mogoMarker);


    /**
     * 标记路上危险事件标记
     */
    void drawableAlarmPOI(Context context, V2XRoadEventEntity v2XRoadEventEntity, IMogoMarkerClickListener l);

    /**
     * 清除路上的报警事件标记
     */
    void clearAlarmPOI();

    /**
     * 清除上一次所有绘制的POI
     */
    void clearALLPOI();
}
