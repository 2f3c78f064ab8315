package com.pridator.module.common.entity;

import java.io.Serializable;

/**
 * One photo or video of a reported road condition, with the number of illegal parkings counted at
 * an illegal-parking spot.
 */
public class MarkerExploreWayItem implements Serializable {

    private String url;
    private String thumbnail;
    private double illegalCount;

    public String getUrl() {
        return url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public double getIllegalCount() {
        return illegalCount;
    }

    @Override
    public String toString() {
        return "MarkerExploreWayItem{" +
                "url='" + url + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", illegalCount=" + illegalCount +
                '}';
    }
}
