/**
 * Stand-in for the host platform's map service (the platform is not available here).
 */
package com.pridator.service.map;

import android.content.Context;

import com.pridator.map.location.IMogoLocationClient;
import com.pridator.map.marker.IMogoMarkerManager;
import com.pridator.map.navi.IMogoNavi;
import com.pridator.map.overlay.IMogoOverlayManager;
import com.pridator.map.search.geo.IMogoGeoSearch;
import com.pridator.map.search.poisearch.IMogoPoiSearch;
import com.pridator.map.search.poisearch.query.MogoPoiSearchQuery;
import com.pridator.map.uicontroller.IMogoMapUIController;

public interface IMogoMapService {

    IMogoMarkerManager getMarkerManager(Context context);

    IMogoNavi getNavi(Context context);

    IMogoMapUIController getMapUIController();

    IMogoLocationClient getSingletonLocationClient(Context context);

    IMogoOverlayManager getOverlayManager(Context context);

    IMogoGeoSearch getGeoSearch(Context context);

    IMogoPoiSearch getPoiSearch(Context context, MogoPoiSearchQuery query);
}
