/**
 * Stand-in for the host map SDK's place found by a search (the map SDK is not available here).
 */
package com.pridator.map.search.geo;

import com.pridator.map.MogoLatLng;

public class MogoPoiItem {

    private final String title;
    private final MogoLatLng point;

    public MogoPoiItem(String title, MogoLatLng point) {
        this.title = title;
        this.point = point;
    }

    public String getTitle() {
        return title;
    }

    public MogoLatLng getPoint() {
        return point;
    }
}
