/*
 * Holds what is needed to draw and track one map marker, set through setters since there is no
 * constructor with arguments. It is not Serializable and does not override equals, so two markers
 * compare equal only when they are the same object.
 */
package com.pridator.module.common.entity;

/**
 * What a map marker shows: its type (which also names its owner), position, text, icon and
 * checked (opened) state, and the data it stands for (bindObj).
 */
public class MarkerShowEntity {

    private String markerType;
    private MarkerLocation markerLocation;
    private String textContent;
    private String iconUrl;
    private boolean checked;
    /**
     * Typed as Object, so readers must cast it back to whatever type was stored. A wrong cast
     * fails with a ClassCastException at runtime.
     */
    private Object bindObj;

    public String getMarkerType() {
        return markerType;
    }

    public void setMarkerType(String markerType) {
        this.markerType = markerType;
    }

    public MarkerLocation getMarkerLocation() {
        return markerLocation;
    }

    public void setMarkerLocation(MarkerLocation markerLocation) {
        this.markerLocation = markerLocation;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    /**
     * iconUrl has a setter but no getter here, so it is only written and then shown by toString.
     */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Only stores the flag; nothing in this class reacts to the change.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Object getBindObj() {
        return bindObj;
    }

    public void setBindObj(Object bindObj) {
        this.bindObj = bindObj;
    }

    @Override
    public String toString() {
        // bindObj is printed through its own toString, so logging a marker also logs the whole
        // bound object.
        return "MarkerShowEntity{" +
                "markerType='" + markerType + '\'' +
                ", markerLocation=" + markerLocation +
                ", textContent='" + textContent + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", checked=" + checked +
                ", bindObj=" + bindObj +
                '}';
    }
}
