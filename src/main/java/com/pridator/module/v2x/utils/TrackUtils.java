/*
 * Builds a property map and sends it to the analytics tracker from V2XServiceManager under a
 * road-show or road-event name. The show event also carries the current coordinates from
 * V2XStatusManager.
 */
package com.pridator.module.v2x.utils;

import com.pridator.module.v2x.V2XConst;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.V2XStatusManager;

import java.util.HashMap;
import java.util.Map;

public class TrackUtils {
    /**
     * Adds the current longitude and latitude from V2XStatusManager to the event properties.
     */
    public static void trackV2xRoadShow(String dbid, String type, String style) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("dbid", dbid);
        properties.put("type", type);
        // If getLocation returns null, the NullPointerException here stops the method before track
        // is called.
        properties.put("lng", V2XStatusManager.getInstance().getLocation().getLongitude());
        properties.put("lat", V2XStatusManager.getInstance().getLocation().getLatitude());
        properties.put("style", style);

        V2XServiceManager.getMogoAnalytics().track(V2XConst.V2X_ROAD_SHOW, properties);
    }

    /**
     * Records a road event with no location data.
     */
    public static void trackV2xRoadEvent(String dbid, String sn, String type) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("dbid", dbid);
        properties.put("sn", sn);
        // HashMap accepts null values, so null arguments reach track as null entries.
        properties.put("type", type);

        V2XServiceManager.getMogoAnalytics().track(V2XConst.V2X_ROAD_EVENT, properties);
    }
}
