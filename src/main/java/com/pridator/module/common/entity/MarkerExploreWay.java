/*
 * Carries one reported road condition as it arrives in a card result. A road event also holds one
 * as the report behind it. Its identity rests only on infoId, poiType and location, and road-event
 * equality is built on that. Distance, time, user and media can therefore change without the
 * report becoming a different one.
 */
package com.pridator.module.common.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * A reported road condition (explore-way card): where it is, what it is (poiType), who reported it
 * and its photos or videos. fileType 0 is a photo, 1 a video. Equal when infoId, poiType and
 * location are equal, so the same report from a later refresh matches the one seen before.
 */
public class MarkerExploreWay implements Serializable {

    private String infoId;
    private String sn;
    private String type;
    private String poiType;
    private String addr;
    private String uploadType;
    private boolean canLive;
    private double distance;
    private long generateTime;
    /**
     * Held as a double, so the values 0 and 1 read back as 0.0 and 1.0 and print that way in
     * toString.
     */
    private double fileType;
    /**
     * Part of equality. MarkerLocation compares only lat and lon, so two reports with the same id
     * and type at the same coordinates match even if angle or address differ.
     */
    private MarkerLocation location;
    private MarkerUserInfo userInfo;
    private List<MarkerExploreWayItem> items;

    public String getInfoId() {
        return infoId;
    }

    public String getSn() {
        return sn;
    }

    public String getType() {
        return type;
    }

    public String getPoiType() {
        return poiType;
    }

    /**
     * Changing poiType changes equals and hashCode. A report must not be altered while it sits in
     * a HashSet or serves as a HashMap key, or it can no longer be found there.
     */
    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public String getAddr() {
        return addr;
    }

    public String getUploadType() {
        return uploadType;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    public boolean getCanLive() {
        return canLive;
    }

    public double getDistance() {
        return distance;
    }

    public long getGenerateTime() {
        return generateTime;
    }

    public double getFileType() {
        return fileType;
    }

    public MarkerLocation getLocation() {
        return location;
    }

    public MarkerUserInfo getUserInfo() {
        return userInfo;
    }

    public List<MarkerExploreWayItem> getItems() {
        return items;
    }

    /**
     * items is not part of equality, so replacing the media list leaves the report equal to
     * before.
     */
    public void setItems(List<MarkerExploreWayItem> items) {
        this.items = items;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MarkerExploreWay that = (MarkerExploreWay) o;
        // Objects.equals lets any of the three fields be null. Two reports that both lack an
        // infoId still match when poiType and location agree.
        return Objects.equals(infoId, that.infoId)
                && Objects.equals(poiType, that.poiType)
                && Objects.equals(location, that.location);
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal reports hash alike. The location's
        // hash comes from lat and lon only.
        return Objects.hash(infoId, poiType, location);
    }

    @Override
    public String toString() {
        return "MarkerExploreWay{" +
                "infoId='" + infoId + '\'' +
                ", sn='" + sn + '\'' +
                ", type='" + type + '\'' +
                ", poiType='" + poiType + '\'' +
                ", addr='" + addr + '\'' +
                ", uploadType='" + uploadType + '\'' +
                ", canLive=" + canLive +
                ", distance=" + distance +
                ", generateTime=" + generateTime +
                ", fileType=" + fileType +
                ", location=" + location +
                ", userInfo=" + userInfo +
                ", items=" + items +
                '}';
    }
}
