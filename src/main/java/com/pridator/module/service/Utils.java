package com.pridator.module.service;

import com.pridator.map.MogoLatLng;

/**
 * Map helpers of the service module.
 */
public class Utils {

    private static final double EARTH_RADIUS_M = 6371008.8;

    /**
     * Great-circle distance between two points in metres (haversine on the mean earth radius).
     */
    public static float calculateLineDistance(MogoLatLng from, MogoLatLng to) {
        double lat1 = Math.toRadians(from.getLat());
        double lat2 = Math.toRadians(to.getLat());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(to.getLon() - from.getLon());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (float) (2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h))));
    }
}
