/*
 * Groups the three card lists of one lookup around a point. There are no setters, and the getters
 * return the stored lists themselves, not copies.
 */
package com.pridator.module.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The cards around a point: reported road conditions, online cars and novelties.
 */
public class MarkerCardResult implements Serializable {

    /**
     * Stays null when never filled, so callers check each list before iterating.
     */
    private List<MarkerExploreWay> exploreWay;
    private List<MarkerOnlineCar> onlineCar;
    private List<MarkerNoveltyInfo> noveltyInfo;

    public List<MarkerExploreWay> getExploreWay() {
        return exploreWay;
    }

    public List<MarkerOnlineCar> getOnlineCar() {
        return onlineCar;
    }

    public List<MarkerNoveltyInfo> getNoveltyInfo() {
        return noveltyInfo;
    }

    @Override
    public String toString() {
        return "MarkerCardResult{" +
                "exploreWay=" + exploreWay +
                ", onlineCar=" + onlineCar +
                ", noveltyInfo=" + noveltyInfo +
                '}';
    }
}
