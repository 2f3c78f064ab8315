/**
 * Stand-in for the host map SDK's place search callback (the map SDK is not available here).
 */
package com.pridator.map.search.poisearch;

import com.pridator.map.search.geo.MogoPoiItem;

public interface IMogoPoiSearchListener {

    void onPoiSearched(MogoPoiResult result, int errorCode);

    void onPoiItemSearched(MogoPoiItem item, int errorCode);
}
