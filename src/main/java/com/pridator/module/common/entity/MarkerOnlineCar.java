/*
 * Bundles one nearby online car's position, user and car info as delivered in a card result. It
 * has getters only, each returning the stored object, which stays null when it was never filled.
 */
package com.pridator.module.common.entity;

import java.io.Serializable;

/**
 * An online car near by: its marker type, position, user and car.
 */
public class MarkerOnlineCar implements Serializable {

    private String type;
    private MarkerLocation location;
    private MarkerUserInfo userInfo;
    private MarkerCarInfo carInfo;

    public String getType() {
        return type;
    }

    public MarkerLocation getLocation() {
        return location;
    }

    public MarkerUserInfo getUserInfo() {
        return userInfo;
    }

    public MarkerCarInfo getCarInfo() {
        return carInfo;
    }

    @Override
    public String toString() {
        return "MarkerOnlineCar{" +
                "type='" + type + '\'' +
                ", location=" + location +
                ", userInfo=" + userInfo +
                ", carInfo=" + carInfo +
                '}';
    }
}
