/**
 * Stand-in for the host map SDK's place search query (the map SDK is not available here): keywords
 * separated by '|', a category, a page size and a centre.
 */
package com.pridator.map.search.poisearch.query;

import com.pridator.map.MogoLatLng;

public class MogoPoiSearchQuery {

    private final String query;
    private final String category;
    private int pageSize = 20;
    private MogoLatLng location;

    public MogoPoiSearchQuery(String query, String category) {
        this.query = query;
        this.category = category;
    }

    public String getQuery() {
        return query;
    }

    public String getCategory() {
        return category;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public MogoLatLng getLocation() {
        return location;
    }

    public void setLocation(MogoLatLng location) {
        this.location = location;
    }
}
