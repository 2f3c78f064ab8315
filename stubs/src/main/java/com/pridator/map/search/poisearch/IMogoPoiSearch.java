/**
 * Stand-in for the host map SDK's place search (the map SDK is not available here): runs the query
 * it was made with.
 */
package com.pridator.map.search.poisearch;

public interface IMogoPoiSearch {

    void setPoiSearchListener(IMogoPoiSearchListener listener);

    void searchPOIAsyn();
}
