package com.pridator.module.common.entity;

import com.pridator.module.v2x.utils.EventTypeUtils;

import java.io.Serializable;
import java.util.Objects;

/**
 * A road event ahead of the car: where it is, its type (poiType), the report behind it
 * (noveltyInfo), how long its alert shows (expireTime, ms) and its distance from the car in
 * metres, which is refreshed with every fix. Equal when poiType, location and report are equal,
 * so an event keeps its identity while its distance changes; the alarm server keys its
 * suppression on that.
 */
public class V2XRoadEventEntity implements Serializable {

    private String poiType;
    private MarkerLocation location;
    private MarkerExploreWay noveltyInfo;
    private int expireTime;
    private double distance;
    private String alarmContent;
    private String tts;
    private Object bindObj;

    public String getPoiType() {
        return poiType;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public MarkerLocation getLocation() {
        return location;
    }

    public void setLocation(MarkerLocation location) {
        this.location = location;
    }

    public MarkerExploreWay getNoveltyInfo() {
        return noveltyInfo;
    }

    public void setNoveltyInfo(MarkerExploreWay noveltyInfo) {
        this.noveltyInfo = noveltyInfo;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getAlarmContent() {
        return alarmContent;
    }

    public void setAlarmContent(String alarmContent) {
        this.alarmContent = alarmContent;
    }

    public void setBindObj(Object bindObj) {
        this.bindObj = bindObj;
    }

    /**
     * The spoken text last built by getTts(boolean), or null before that.
     */
    public String getTts() {
        return tts;
    }

    /**
     * Builds the spoken alert, e.g. "前方300米，道路拥堵", keeps it as the text getTts() returns and
     * returns it. With feedback the driver is also asked to confirm the event by voice.
     */
    public String getTts(boolean withFeedback) {
        String name = poiType == null ? "" : EventTypeUtils.getPoiTypeStr(poiType);
        tts = "前方" + (int) distance + "米，" + name;
        if (withFeedback) {
            tts += "，您可以说，正确或错误来帮助其它车友。";
        }
        return tts;
    }

    public String getTtsWithFeedback() {
        return getTts(true);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        V2XRoadEventEntity that = (V2XRoadEventEntity) o;
        return Objects.equals(poiType, that.poiType)
                && Objects.equals(location, that.location)
                && Objects.equals(noveltyInfo, that.noveltyInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(poiType, location, noveltyInfo);
    }

    @Override
    public String toString() {
        return "V2XRoadEventEntity{" +
                "poiType='" + poiType + '\'' +
                ", location=" + location +
                ", noveltyInfo=" + noveltyInfo +
                ", expireTime=" + expireTime +
                ", distance=" + distance +
                ", alarmContent='" + alarmContent + '\'' +
                ", tts='" + tts + '\'' +
                ", bindObj=" + bindObj +
                '}';
    }
}
