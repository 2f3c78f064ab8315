/**
 * Stand-in for the host map SDK's line options (the map SDK is not available here). A point may be
 * given as a coordinate or as a GPS fix.
 */
package com.pridator.map.overlay;

import com.pridator.map.MogoLatLng;
import com.pridator.map.location.MogoLocation;

import java.util.ArrayList;
import java.util.List;

public class MogoPolylineOptions {

    private final List<MogoLatLng> points = new ArrayList<>();
    private float width;
    private boolean gradient;
    private List<Integer> colors = new ArrayList<>();

    public MogoPolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public MogoPolylineOptions useGradient(boolean gradient) {
        this.gradient = gradient;
        return this;
    }

    public MogoPolylineOptions colorValues(List<Integer> colors) {
        this.colors = colors;
        return this;
    }

    public MogoPolylineOptions add(MogoLatLng point) {
        points.add(point);
        return this;
    }

    public MogoPolylineOptions add(MogoLocation location) {
        points.add(new MogoLatLng(location.getLatitude(), location.getLongitude()));
        return this;
    }

    public List<MogoLatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public boolean isGradient() {
        return gradient;
    }

    public List<Integer> getColors() {
        return colors;
    }
}
