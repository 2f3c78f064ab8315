/*
 * Holds one online car's vehicle type, plus a nested bean telling where that car's live video can
 * be fetched. Both are plain Serializable beans with only accessors and a toString for logs, and
 * neither checks the values it stores.
 */
package com.pridator.module.common.entity;

import java.io.Serializable;

/**
 * The car of an online user. vehicleType: 0 normal, 1 police, 2 ambulance, 3 emergency.
 */
public class MarkerCarInfo implements Serializable {

    /**
     * Stays 0 when never set. No range check is made, so any int outside the listed values is kept
     * and returned as it is.
     */
    private int vehicleType;

    public int getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    @Override
    public String toString() {
        // Prints the type as a bare number, e.g. MarkerCarInfo{vehicleType=1}.
        return "MarkerCarInfo{" +
                "vehicleType=" + vehicleType +
                '}';
    }

    /**
     * Where a car's live video is found: by its serial (videoSn) and channel, or a ready play URL.
     */
    public static class CarLiveInfo implements Serializable {

        /**
         * Each of the three fields may be null on its own. Nothing here requires the serial and
         * channel pair or the URL, so callers must check which one they got.
         */
        private String videoSn;
        private String videoUrl;
        private String videoChannel;

        public String getVideoSn() {
            return videoSn;
        }

        public void setVideoSn(String videoSn) {
            this.videoSn = videoSn;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoChannel() {
            return videoChannel;
        }

        public void setVideoChannel(String videoChannel) {
            this.videoChannel = videoChannel;
        }

        @Override
        public String toString() {
            // A null string prints inside its quotes, e.g. videoSn='null', so in a log a missing
            // value and the text null look the same.
            return "CarLiveInfo{" +
                    "videoSn='" + videoSn + '\'' +
                    ", videoUrl='" + videoUrl + '\'' +
                    ", videoChannel='" + videoChannel + '\'' +
                    '}';
        }
    }
}
