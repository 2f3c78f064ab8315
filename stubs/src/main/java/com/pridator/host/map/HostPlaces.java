/**
 * Part of the stand-in map (the map SDK and its place data are not available here): the places
 * the geocoder and the place search answer from. The start fills {@link #PLACES} with the seed
 * data's places; nothing is built in.
 */
package com.pridator.host.map;

import com.pridator.host.cloud.Place;
import com.pridator.map.MogoLatLng;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class HostPlaces {

    public static final List<Place> PLACES = new CopyOnWriteArrayList<>();

    private HostPlaces() {
    }

    /** The place nearest to the point, or null when there is none. */
    static Place nearest(double lat, double lon) {
        Place best = null;
        for (Place p : PLACES) {
            if (best == null || distance(lat, lon, p.lat, p.lon) < distance(lat, lon, best.lat, best.lon)) {
                best = p;
            }
        }
        return best;
    }

    /** Places whose name or type holds one of the keywords, nearest to the centre first. */
    static List<Place> search(String[] keywords, MogoLatLng centre, int max) {
        List<Place> found = new ArrayList<>();
        for (Place p : PLACES) {
            for (String k : keywords) {
                if (!k.isEmpty() && ((p.name != null && p.name.contains(k)) || (p.type != null && p.type.contains(k)))) {
                    found.add(p);
                    break;
                }
            }
        }
        if (centre != null) {
            found.sort(Comparator.comparingDouble(p -> distance(centre.lat, centre.lon, p.lat, p.lon)));
        }
        return found.size() > max ? found.subList(0, max) : found;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
