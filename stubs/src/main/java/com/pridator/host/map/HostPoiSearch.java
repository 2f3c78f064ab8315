/**
 * Stand-in for the host map's place search (the map SDK's place data are not available here): the
 * places of {@link HostPlaces#PLACES} whose name or type holds one of the query's
 * '|'-separated keywords, nearest to the query's centre first, at most a page, answered on the
 * main thread with error code 0.
 */
package com.pridator.host.map;

import android.os.Handler;
import android.os.Looper;

import com.pridator.host.HostLog;
import com.pridator.host.cloud.Place;
import com.pridator.map.MogoLatLng;
import com.pridator.map.search.geo.MogoPoiItem;
import com.pridator.map.search.poisearch.IMogoPoiSearch;
import com.pridator.map.search.poisearch.IMogoPoiSearchListener;
import com.pridator.map.search.poisearch.MogoPoiResult;
import com.pridator.map.search.poisearch.query.MogoPoiSearchQuery;

import java.util.ArrayList;

public class HostPoiSearch implements IMogoPoiSearch {

    private final MogoPoiSearchQuery query;
    private volatile IMogoPoiSearchListener listener;

    HostPoiSearch(MogoPoiSearchQuery query) {
        this.query = query;
    }

    @Override
    public void setPoiSearchListener(IMogoPoiSearchListener listener) {
        this.listener = listener;
    }

    @Override
    public void searchPOIAsyn() {
        IMogoPoiSearchListener target = listener;
        ArrayList<MogoPoiItem> items = new ArrayList<>();
        for (Place p : HostPlaces.search(query.getQuery().split("\\|"), query.getLocation(), query.getPageSize())) {
            items.add(new MogoPoiItem(p.name, new MogoLatLng(p.lat, p.lon)));
        }
        HostLog.print("[poi] " + query.getQuery() + " near " + query.getLocation() + " -> " + items.size());
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onPoiSearched(new MogoPoiResult(items), 0));
        }
    }
}
