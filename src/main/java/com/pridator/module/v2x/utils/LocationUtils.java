/*
 * Wraps the map services from V2XServiceManager for reverse geocoding, a logged POI keyword
 * search, and finding the car's current coordinates. searchPOI centres its query on
 * getCurrentLatLon, which tries its sources in turn and keeps the first non-null one.
 */
package com.pridator.module.v2x.utils;

import android.location.Location;

import com.pridator.map.MogoLatLng;
import com.pridator.map.location.MogoLocation;
import com.pridator.map.search.geo.IMogoGeoSearchListener;
import com.pridator.map.search.geo.MogoPoiItem;
import com.pridator.map.search.geo.query.MogoRegeocodeQuery;
import com.pridator.map.search.poisearch.IMogoPoiSearch;
import com.pridator.map.search.poisearch.IMogoPoiSearchListener;
import com.pridator.map.search.poisearch.MogoPoiResult;
import com.pridator.map.search.poisearch.query.MogoPoiSearchQuery;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;

public class LocationUtils {

    private static final String TAG = "LocationUtils";

    /**
     * 地址编码
     *
     * @param location
     */
    public static void geoCodeSearch(MogoLocation location, IMogoGeoSearchListener listener) {
        // A reverse-geocode query: the point comes from the location's latitude and longitude, and
        // the answer arrives asynchronously through listener.
        MogoRegeocodeQuery mogoRegeocodeQuery = new MogoRegeocodeQuery();
        mogoRegeocodeQuery.setPoint(new MogoLatLng(location.getLatitude(), location.getLongitude()));
        // The listener is set before the request is sent, so the result has somewhere to go.
        V2XServiceManager.getMogoGeoSearch().setGeoSearchListener(listener);
        V2XServiceManager.getMogoGeoSearch().getFromLocationAsyn(mogoRegeocodeQuery);
    }

    /**
     * 搜索POI
     */
    public static void searchPOI(final String keyword) {
        // The keyword fills both constructor arguments, with at most 10 results per page.
        MogoPoiSearchQuery poiSearchQuery = new MogoPoiSearchQuery(keyword, keyword);
        poiSearchQuery.setPageSize(10);
        poiSearchQuery.setLocation(getCurrentLatLon());
        IMogoPoiSearch poiSearch = V2XServiceManager.getMapService().getPoiSearch(V2XUtils.getApp(),
                poiSearchQuery);
        poiSearch.setPoiSearchListener(new IMogoPoiSearchListener() {
            @Override
            public void onPoiSearched(MogoPoiResult poiResult, int errorCode) {
                // Results are only logged as JSON; nothing is returned or stored.
                Logger.i("V2X_UI", "keyword: " + keyword + "\nPOI查询结果为：" + GsonUtil.jsonFromObject(poiResult.getPois()));
            }

            @Override
            public void onPoiItemSearched(MogoPoiItem item, int errorCode) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * 获取当前点
     *
     * @return
     */
    public static MogoLatLng getCurrentLatLon() {
        // The order is navigation car position, then navigation's Location fallback, then the last
        // known location from the location client, then the map window centre. The last step
        // replaces any null, so the result is whatever the window centre gives when all earlier
        // sources are null.
        MogoLatLng currentLatLng = V2XServiceManager.getNavi().getCarLocation();
        if (currentLatLng == null) {
            Location location = V2XServiceManager.getNavi().getCarLocation2();
            if (location != null) {
                currentLatLng = new MogoLatLng(location.getLatitude(), location.getLongitude());
            }
        }

        if (currentLatLng == null) {
            MogoLocation location = V2XServiceManager.getMogoLocationClient().getLastKnowLocation();
            if (location != null) {
                currentLatLng = new MogoLatLng(location.getLatitude(),
                        location.getLongitude());
            }
        }

        if (currentLatLng == null) {
            currentLatLng = V2XServiceManager.getMapUIController().getWindowCenterLocation();
        }
        return currentLatLng;
    }
}
