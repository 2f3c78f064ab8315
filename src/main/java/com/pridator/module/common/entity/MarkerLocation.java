package com.pridator.module.common.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * A point on the map. angle is the heading of the thing at the point in degrees; a negative angle
 * means it has none. Equal when latitude and longitude are equal.
 */
public class MarkerLocation implements Serializable {

    private double lat;
    private double lon;
    private double angle;
    private String address;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getAngle() {
        return angle;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MarkerLocation that = (MarkerLocation) o;
        return Double.compare(that.lat, lat) == 0 && Double.compare(that.lon, lon) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(lat, lon);
    }

    @Override
    public String toString() {
        return "MarkerLocation{" +
                "lat=" + lat +
                ", lon=" + lon +
                ", angle=" + angle +
                ", address='" + address + '\'' +
                '}';
    }
}
