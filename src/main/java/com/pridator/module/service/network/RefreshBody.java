package com.pridator.module.service.network;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of a card snapshot request: up to limit cards of the given data types within radius metres
 * of location; viewPush asks for the result to be pushed on the socket as well.
 */
public class RefreshBody {

    public int limit;
    public LatLon location;
    public int radius;
    public List<String> dataType = new ArrayList<>();
    public boolean viewPush;

    public static class LatLon {

        public double lat;
        public double lon;

        public LatLon(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;
        }
    }
}
