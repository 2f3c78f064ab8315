/*
 * Carries one V2X warning from where it is received or built to where it is shown and spoken.
 * Scene, tts, alarm text, expiry, window flag, place and distance have setters. View type, zoom,
 * images, sn and the video fields only have getters, so a warning built here leaves them null or
 * 0. Equality and hashing cover every one of the 17 fields, so two warnings differing only in
 * distance are distinct.
 */
package com.pridator.module.common.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * A V2X warning pushed by the server (socket 401003) or built locally (fatigue reminder, like
 * received, road event for ADAS). sceneId says what it is, tts is spoken, alarmContent shown for
 * expireTime ms; lat/lon/address/distance point at a place (a parking spot, the reported event),
 * videoSn/videoUrl/videoChannel at a live car. Equal when all its fields are equal.
 */
public class V2XPushMessageEntity implements Serializable {

    /**
     * Null until set, and compared as null-equal by Objects.equals.
     */
    private String sceneId;
    private int viewType;
    /**
     * Stays 0 when absent, because there is no setter.
     */
    private float zoomScale;
    private String tts;
    private String alarmContent;
    /**
     * An int of milliseconds caps at 2,147,483,647 ms, about 24.8 days. It stays 0 when never set.
     */
    private int expireTime;
    private boolean showWindow;
    /**
     * lat and lon stay 0.0 when no place is set. That is a real coordinate, so an unset point
     * cannot be told from a set one by value alone.
     */
    private double lat;
    private double lon;
    private String address;
    /**
     * A float, unlike the double distance of the road event. A value passed from one to the other
     * loses precision.
     */
    private float distance;
    private String msgImgUrl;
    private String headImgUrl;
    private String sn;
    /**
     * The three video fields have only getters, so here they are only read, never written.
     */
    private String videoSn;
    private String videoUrl;
    private String videoChannel;

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public int getViewType() {
        return viewType;
    }

    public float getZoomScale() {
        return zoomScale;
    }

    public String getTts() {
        return tts;
    }

    public void setTts(String tts) {
        this.tts = tts;
    }

    public String getAlarmContent() {
        return alarmContent;
    }

    public void setAlarmContent(String alarmContent) {
        this.alarmContent = alarmContent;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public boolean isShowWindow() {
        return showWindow;
    }

    public void setShowWindow(boolean showWindow) {
        this.showWindow = showWindow;
    }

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public String getMsgImgUrl() {
        return msgImgUrl;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getSn() {
        return sn;
    }

    public String getVideoSn() {
        return videoSn;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoChannel() {
        return videoChannel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        V2XPushMessageEntity that = (V2XPushMessageEntity) o;
        // Float.compare and Double.compare are used instead of ==. NaN then equals NaN and 0.0
        // differs from -0.0, which keeps equals consistent with hashCode, since hashCode boxes the
        // same values.
        return viewType == that.viewType
                && Float.compare(that.zoomScale, zoomScale) == 0
                && expireTime == that.expireTime
                && showWindow == that.showWindow
                && Double.compare(that.lat, lat) == 0
                && Double.compare(that.lon, lon) == 0
                && Float.compare(that.distance, distance) == 0
                && Objects.equals(sceneId, that.sceneId)
                && Objects.equals(tts, that.tts)
                && Objects.equals(alarmContent, that.alarmContent)
                && Objects.equals(address, that.address)
                && Objects.equals(msgImgUrl, that.msgImgUrl)
                && Objects.equals(headImgUrl, that.headImgUrl)
                && Objects.equals(sn, that.sn)
                && Objects.equals(videoSn, that.videoSn)
                && Objects.equals(videoUrl, that.videoUrl)
                && Objects.equals(videoChannel, that.videoChannel);
    }

    @Override
    public int hashCode() {
        // Hashes the same 17 fields that equals compares. Changing any of them, e.g. through
        // setDistance, changes the hash, so a warning must not be mutated while it sits in a hash
        // set or map.
        return Objects.hash(sceneId, viewType, zoomScale, tts, alarmContent, expireTime, showWindow,
                lat, lon, address, distance, msgImgUrl, headImgUrl, sn, videoSn, videoUrl, videoChannel);
    }

    @Override
    public String toString() {
        // Prints every field, so a logged warning includes its URLs and serials.
        return "V2XPushMessageEntity{" +
                "sceneId='" + sceneId + '\'' +
                ", viewType=" + viewType +
                ", zoomScale=" + zoomScale +
                ", tts='" + tts + '\'' +
                ", alarmContent='" + alarmContent + '\'' +
                ", expireTime=" + expireTime +
                ", showWindow=" + showWindow +
                ", lat=" + lat +
                ", lon=" + lon +
                ", address='" + address + '\'' +
                ", distance=" + distance +
                ", msgImgUrl='" + msgImgUrl + '\'' +
                ", headImgUrl='" + headImgUrl + '\'' +
                ", sn='" + sn + '\'' +
                ", videoSn='" + videoSn + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoChannel='" + videoChannel + '\'' +
                '}';
    }
}
