/**
 * Stand-in for the host map SDK's coordinate (the map SDK is not available here).
 */
package com.pridator.map;

public class MogoLatLng {

    public double lat;
    public double lon;

    public MogoLatLng(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    @Override
    public String toString() {
        return lat + "," + lon;
    }
}
