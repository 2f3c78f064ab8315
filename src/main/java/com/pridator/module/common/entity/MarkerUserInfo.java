/*
 * Carries the profile of the user behind a car marker or a report, together with the safety label
 * behind the marker tip. Every field except safeLabel has a setter, so an instance can be filled
 * in locally as well as read.
 */
package com.pridator.module.common.entity;

import java.io.Serializable;

/**
 * The user behind a car or a report. safeLabelType picks the car marker's tip: 1 blue, 2 green,
 * 3 red, 4 live video.
 */
public class MarkerUserInfo implements Serializable {

    private String sn;
    private String userHead;
    private String userName;
    /**
     * gender is a string, and age an int, as they are stored here.
     */
    private String gender;
    /**
     * Set with setAge and read with getAgeNumber.
     */
    private int age;
    private String safeLabel;
    private int safeLabelType;

    public String getSn() {
        return sn;
    }

    /**
     * The fields sn, userHead, userName, age and gender match the parameter keys
     * ICarsChattingProvider.call takes. Since that map holds only strings, age must be turned into
     * a string first.
     */
    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Returns 0 when the age was never set, which cannot be told apart from a stored age of 0.
     */
    public int getAgeNumber() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getSafeLabel() {
        return safeLabel;
    }

    public int getSafeLabelType() {
        return safeLabelType;
    }

    /**
     * A type never set stays 0, which is not among the listed values.
     */
    public void setSafeLabelType(int safeLabelType) {
        this.safeLabelType = safeLabelType;
    }

    @Override
    public String toString() {
        // age is printed under its field name, not under the getter name getAgeNumber.
        return "MarkerUserInfo{" +
                "sn='" + sn + '\'' +
                ", userHead='" + userHead + '\'' +
                ", userName='" + userName + '\'' +
                ", gender='" + gender + '\'' +
                ", age=" + age +
                ", safeLabel='" + safeLabel + '\'' +
                ", safeLabelType=" + safeLabelType +
                '}';
    }
}
