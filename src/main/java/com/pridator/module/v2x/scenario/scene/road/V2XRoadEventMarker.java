/*
 * Draws one road event as an alarm POI on the map, and on clear puts the map back to its scene
 * view. drawPOI first clears every POI so only the current event shows. clearPOI resets the map
 * center and zoom, removes the line and the alarm POI, then redraws the last full set of POIs.
 */
package com.pridator.module.v2x.scenario.scene.road;

import com.pridator.module.common.entity.V2XRoadEventEntity;
import com.pridator.module.common.map.MapCenterPointStrategy;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.scenario.view.IV2XMarker;
import com.pridator.module.v2x.utils.MarkerUtils;

/***
 * 展示接管窗口地图marker
 */

public class V2XRoadEventMarker implements IV2XMarker<V2XRoadEventEntity> {

    @Override
    public void drawPOI(V2XRoadEventEntity entity) {
        try {
            V2XServiceManager.getMoGoV2XMarkerManager().clearALLPOI();
            // With a null entity the map is only cleared and nothing new is drawn.
            if (entity != null) {
                V2XServiceManager.getMoGoV2XMarkerManager().drawableAlarmPOI(V2XServiceManager.getContext(), entity, null);
            }
        } catch (Exception e) {
            MarkerUtils.resetMapZoom(16.0F);
            e.printStackTrace();
        }
    }

    @Override
    public void clearPOI() {
        //按场景设置地图中心点
        MapCenterPointStrategy.setMapCenterPointByScene(V2XServiceManager.getMapUIController(), 3);
        // 地图缩放比例设置为默认值
        MarkerUtils.resetMapZoom(16.0F);
        V2XServiceManager.getMoGoV2XPolylineManager().clearLine();
        V2XServiceManager.getMoGoV2XMarkerManager().clearAlarmPOI();
        V2XServiceManager.getMoGoV2XMarkerManager().drawableLastAllPOI();
    }
}
