/**
 * Stand-in for the host map's geocoder (the map SDK's place data are not available here): the
 * address of a point is that of the nearest place in {@link HostPlaces#PLACES} (empty when there
 * is none), answered on the main thread to the listener set when it was asked.
 */
package com.pridator.host.map;

import android.os.Handler;
import android.os.Looper;

import com.pridator.host.HostLog;
import com.pridator.host.cloud.Place;
import com.pridator.map.MogoLatLng;
import com.pridator.map.search.geo.IMogoGeoSearch;
import com.pridator.map.search.geo.IMogoGeoSearchListener;
import com.pridator.map.search.geo.MogoRegeocodeAddress;
import com.pridator.map.search.geo.MogoRegeocodeResult;
import com.pridator.map.search.geo.query.MogoRegeocodeQuery;

public class HostGeoSearch implements IMogoGeoSearch {

    public static final HostGeoSearch INSTANCE = new HostGeoSearch();

    private volatile IMogoGeoSearchListener listener;

    @Override
    public void setGeoSearchListener(IMogoGeoSearchListener listener) {
        this.listener = listener;
    }

    @Override
    public void getFromLocationAsyn(MogoRegeocodeQuery query) {
        IMogoGeoSearchListener target = listener;
        MogoLatLng point = query.getPoint();
        Place place = HostPlaces.nearest(point.lat, point.lon);
        String address = place == null || place.address == null ? "" : place.address;
        HostLog.print("[geo] " + point + " -> " + address);
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    target.onRegeocodeSearched(new MogoRegeocodeResult(new MogoRegeocodeAddress(address))));
        }
    }
}
