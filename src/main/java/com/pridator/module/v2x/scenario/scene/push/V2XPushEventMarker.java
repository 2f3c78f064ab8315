/*
 * Draws the map marker for a pushed V2X message and takes it down again. drawPOI wipes every
 * existing marker first. It then wraps the message's coordinates and image URL into a road-event
 * entity carrying one explore-way item, and passes that to the marker manager as an alarm marker
 * with the shared click listener. clearPOI restores the map centering and zoom, removes lines and
 * the alarm marker, then calls drawableLastAllPOI. The scenario class calls drawPOI when a message
 * is shown and clearPOI when its window is being removed.
 */
package com.pridator.module.v2x.scenario.scene.push;

import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerExploreWayItem;
import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.common.entity.V2XPushMessageEntity;
import com.pridator.module.common.entity.V2XRoadEventEntity;
import com.pridator.module.common.map.MapCenterPointStrategy;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.listener.V2XMarkerClickListener;
import com.pridator.module.v2x.scenario.view.IV2XMarker;
import com.pridator.module.v2x.utils.MarkerUtils;

import java.util.ArrayList;
import java.util.List;

public class V2XPushEventMarker implements IV2XMarker<V2XPushMessageEntity> {
    /**
     * 绘制 Marker
     *
     * @param v2XPushMessageEntity 绘制地图的数据源
     */
    @Override
    public void drawPOI(V2XPushMessageEntity v2XPushMessageEntity) {
        try {
            // 清除所有 Marker 信息
            V2XServiceManager.getMoGoV2XMarkerManager().clearALLPOI();

            MarkerLocation markerLocation = new MarkerLocation();
            markerLocation.setLon(v2XPushMessageEntity.getLon());
            markerLocation.setLat(v2XPushMessageEntity.getLat());

            V2XRoadEventEntity v2XRoadEventEntity = new V2XRoadEventEntity();
            // 推送消息类型，此处写死
            v2XRoadEventEntity.setLocation(markerLocation);
            v2XRoadEventEntity.setPoiType("99995");

            MarkerExploreWay markerNoveltyInfo = new MarkerExploreWay();
            List<MarkerExploreWayItem> items = new ArrayList<>();
            MarkerExploreWayItem exploreWayItem = new MarkerExploreWayItem();
            exploreWayItem.setThumbnail(v2XPushMessageEntity.getMsgImgUrl());
            items.add(exploreWayItem);
            // The same fixed poi type is set on both the road event and its explore-way info, so a
            // change to one value must be made in both places.
            markerNoveltyInfo.setPoiType("99995");
            markerNoveltyInfo.setItems(items);
            markerNoveltyInfo.setUploadType("1");
            v2XRoadEventEntity.setNoveltyInfo(markerNoveltyInfo);

            // 设置 Marker 图标展示时长，此处写死
            v2XRoadEventEntity.setExpireTime(20000);
            V2XServiceManager.getMoGoV2XMarkerManager().drawableAlarmPOI(V2XServiceManager.getContext(), v2XRoadEventEntity, V2XMarkerClickListener.getInstance());
        } catch (Exception e) {
            // 重置缩放级别为默认缩放级别
            MarkerUtils.resetMapZoom(16f);
            // A failure anywhere above only resets zoom to 16 and logs it; a null message entity
            // also fails here. The exception does not propagate, so the scenario still records the
            // marker as shown.
            e.printStackTrace();
        }
    }

    /**
     * 清除 Marker
     */
    @Override
    public void clearPOI() {
        // 复位地图居中模式
        MapCenterPointStrategy.setMapCenterPointByScene(V2XServiceManager.getMapUIController(), 3);
        // 重置缩放级别为 16f 缩放
        MarkerUtils.resetMapZoom(16f);

        V2XServiceManager.getMoGoV2XPolylineManager().clearLine();
        // The alarm marker is removed before drawableLastAllPOI runs, which is the reverse of
        // drawPOI's clear-then-draw order.
        V2XServiceManager.getMoGoV2XMarkerManager().clearAlarmPOI();
        V2XServiceManager.getMoGoV2XMarkerManager().drawableLastAllPOI();
    }
}
