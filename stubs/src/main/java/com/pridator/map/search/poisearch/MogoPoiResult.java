/**
 * Stand-in for the host map SDK's place search result (the map SDK is not available here).
 */
package com.pridator.map.search.poisearch;

import com.pridator.map.search.geo.MogoPoiItem;

import java.util.ArrayList;

public class MogoPoiResult {

    private final ArrayList<MogoPoiItem> pois;

    public MogoPoiResult(ArrayList<MogoPoiItem> pois) {
        this.pois = pois;
    }

    public ArrayList<MogoPoiItem> getPois() {
        return pois;
    }
}
