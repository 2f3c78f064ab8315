/*
 * Wraps one row of the road-event list so rows can be told apart by viewType and compared as whole
 * values. Equality combines the road event's own equality (poiType, location and report) with
 * serial-number equality of the live cars. A row therefore stays equal to its earlier copy while
 * the event's distance or alert text changes.
 */
package com.pridator.module.common.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * One row of the road-event list: viewType 1 is a live car's video, 2 the event's details. Holds
 * the event, the live car of a video row and the live cars found near the event. Equal when all
 * of these are equal.
 */
public class V2XEventShowEntity implements Serializable {

    /**
     * Stays 0 when never set, which is neither of the two row kinds.
     */
    private int viewType;
    private V2XRoadEventEntity v2XRoadEventEntity;
    /**
     * Set for a video row. When left null, equals treats it as matching another row whose value is
     * also null.
     */
    private V2XLiveCarInfoEntity v2XLiveCarInfoRes;
    /**
     * Compared with List.equals, so the same cars in a different order make two rows unequal.
     */
    private List<V2XLiveCarInfoEntity> v2XLiveCarList;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public V2XRoadEventEntity getV2XRoadEventEntity() {
        return v2XRoadEventEntity;
    }

    public void setV2XRoadEventEntity(V2XRoadEventEntity v2XRoadEventEntity) {
        this.v2XRoadEventEntity = v2XRoadEventEntity;
    }

    public V2XLiveCarInfoEntity getV2XLiveCarInfoRes() {
        return v2XLiveCarInfoRes;
    }

    public void setV2XLiveCarInfoRes(V2XLiveCarInfoEntity v2XLiveCarInfoRes) {
        this.v2XLiveCarInfoRes = v2XLiveCarInfoRes;
    }

    public List<V2XLiveCarInfoEntity> getV2XLiveCarList() {
        return v2XLiveCarList;
    }

    public void setV2XLiveCarList(List<V2XLiveCarInfoEntity> v2XLiveCarList) {
        this.v2XLiveCarList = v2XLiveCarList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        V2XEventShowEntity that = (V2XEventShowEntity) o;
        return viewType == that.viewType
                && Objects.equals(v2XRoadEventEntity, that.v2XRoadEventEntity)
                && Objects.equals(v2XLiveCarInfoRes, that.v2XLiveCarInfoRes)
                && Objects.equals(v2XLiveCarList, that.v2XLiveCarList);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals. The list's hash depends on order and on each car's
        // sn.
        return Objects.hash(viewType, v2XRoadEventEntity, v2XLiveCarInfoRes, v2XLiveCarList);
    }

    @Override
    public String toString() {
        return "V2XEventShowEntity{" +
                "viewType=" + viewType +
                ", v2XRoadEventEntity=" + v2XRoadEventEntity +
                ", v2XLiveCarInfoRes=" + v2XLiveCarInfoRes +
                ", v2XLiveCarList=" + v2XLiveCarList +
                '}';
    }
}
