/**
 * Stand-in for the host map SDK's geocoder callback (the map SDK is not available here).
 */
package com.pridator.map.search.geo;

public interface IMogoGeoSearchListener {

    void onRegeocodeSearched(MogoRegeocodeResult result);

    void onGeocodeSearched(MogoGeocodeResult result);
}
