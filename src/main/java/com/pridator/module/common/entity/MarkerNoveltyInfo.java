package com.pridator.module.common.entity;

import java.io.Serializable;

/**
 * A novelty (something new on the road) with its marker type, event type (poiType) and position.
 */
public class MarkerNoveltyInfo implements Serializable {

    private String type;
    private String poiType;
    private MarkerLocation location;

    public String getType() {
        return type;
    }

    public String getPoiType() {
        return poiType;
    }

    public MarkerLocation getLocation() {
        return location;
    }

    @Override
    public String toString() {
        return "MarkerNoveltyInfo{" +
                "type='" + type + '\'' +
                ", poiType='" + poiType + '\'' +
                ", location=" + location +
                '}';
    }
}
