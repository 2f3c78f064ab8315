/**
 * Stand-in for the host map SDK's marker options (the map SDK is not available here).
 */
package com.pridator.map.marker;

import android.graphics.Bitmap;

public class MogoMarkerOptions {

    private Object object;
    private double latitude;
    private double longitude;
    private float anchorU = 0.5f;
    private float anchorV = 1f;
    private Bitmap icon;
    private String owner;

    public MogoMarkerOptions object(Object object) {
        this.object = object;
        return this;
    }

    public MogoMarkerOptions latitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public MogoMarkerOptions longitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public MogoMarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MogoMarkerOptions icon(Bitmap icon) {
        this.icon = icon;
        return this;
    }

    public MogoMarkerOptions owner(String owner) {
        this.owner = owner;
        return this;
    }

    public Object getObject() {
        return object;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public String getOwner() {
        return owner;
    }
}
