/**
 * Stand-in for the host map SDK's reverse geocoding query (the map SDK is not available here).
 */
package com.pridator.map.search.geo.query;

import com.pridator.map.MogoLatLng;

public class MogoRegeocodeQuery {

    private MogoLatLng point;

    public MogoLatLng getPoint() {
        return point;
    }

    public void setPoint(MogoLatLng point) {
        this.point = point;
    }
}
