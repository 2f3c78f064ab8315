/**
 * Stand-in for the host map SDK's geocoder (the map SDK is not available here): the answer goes to
 * the listener set last.
 */
package com.pridator.map.search.geo;

import com.pridator.map.search.geo.query.MogoRegeocodeQuery;

public interface IMogoGeoSearch {

    void setGeoSearchListener(IMogoGeoSearchListener listener);

    void getFromLocationAsyn(MogoRegeocodeQuery query);
}
