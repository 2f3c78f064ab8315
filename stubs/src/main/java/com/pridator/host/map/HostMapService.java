/**
 * Stand-in for the host platform's map service (the map is not available here): hands out the one
 * instance of each map stand-in, and a new place search per query.
 */
package com.pridator.host.map;

import android.content.Context;

import com.pridator.map.location.IMogoLocationClient;
import com.pridator.map.marker.IMogoMarkerManager;
import com.pridator.map.navi.IMogoNavi;
import com.pridator.map.overlay.IMogoOverlayManager;
import com.pridator.map.search.geo.IMogoGeoSearch;
import com.pridator.map.search.poisearch.IMogoPoiSearch;
import com.pridator.map.search.poisearch.query.MogoPoiSearchQuery;
import com.pridator.map.uicontroller.IMogoMapUIController;
import com.pridator.service.map.IMogoMapService;

public class HostMapService implements IMogoMapService {

    public static final HostMapService INSTANCE = new HostMapService();

    @Override
    public IMogoMarkerManager getMarkerManager(Context context) {
        return HostMarkerManager.INSTANCE;
    }

    @Override
    public IMogoNavi getNavi(Context context) {
        return HostNavi.INSTANCE;
    }

    @Override
    public IMogoMapUIController getMapUIController() {
        return HostMapUIController.INSTANCE;
    }

    @Override
    public IMogoLocationClient getSingletonLocationClient(Context context) {
        return HostLocationClient.INSTANCE;
    }

    @Override
    public IMogoOverlayManager getOverlayManager(Context context) {
        return HostOverlayManager.INSTANCE;
    }

    @Override
    public IMogoGeoSearch getGeoSearch(Context context) {
        return HostGeoSearch.INSTANCE;
    }

    @Override
    public IMogoPoiSearch getPoiSearch(Context context, MogoPoiSearchQuery query) {
        return new HostPoiSearch(query);
    }
}
