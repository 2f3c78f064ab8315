/*
 * Holds nearby special vehicles from the socket. coordinates is a list of V2XMarkerEntity, each
 * with its kind, position, serial, report time, distance and an optional driver profile. Entities
 * and profiles define value equality over every field, so a new list can be compared with an
 * earlier one, or entities kept in a hash set without repeats. coordinates is null when the
 * payload has none.
 */
package com.pridator.module.v2x.entity.net;

import com.pridator.commons.data.BaseData;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Socket 401005 payload: special vehicles near by, and cars seeking help (targetId 20007). The
 * code and msg fields come from BaseData.
 */
public class V2XSpecialCarRes extends BaseData implements Serializable {

    private List<V2XMarkerEntity> coordinates;

    public List<V2XMarkerEntity> getCoordinates() {
        return coordinates;
    }

    @Override
    public String toString() {
        return "V2XSpecialCarRes{" +
                "coordinates=" + coordinates +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * One vehicle: its kind (targetId; 20007 seeks help), position, serial, when it was reported
     * (createTime, ms), its distance from the car in whole metres and its driver. Equal when all
     * of these are equal.
     */
    public static class V2XMarkerEntity implements Serializable {

        private int targetId;
        private double lat;
        private double lon;
        private String sn;
        private long createTime;
        /**
         * Whole metres as sent; it is not worked out from lat and lon here.
         */
        private int distance;
        private UserInfoBean userInfo;

        public int getTargetId() {
            return targetId;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public String getSn() {
            return sn;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getDistance() {
            return distance;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        /**
         * Two reports of the same car that differ only in createTime or distance are different
         * entities. The doubles go through Double.compare, so NaN equals NaN and 0.0 differs from
         * -0.0, the same way their hash codes treat them.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // getClass rather than instanceof, so an instance of a subclass never equals a plain
            // entity.
            if (o == null || getClass() != o.getClass()) return false;
            V2XMarkerEntity that = (V2XMarkerEntity) o;
            return targetId == that.targetId
                    && Double.compare(that.lat, lat) == 0
                    && Double.compare(that.lon, lon) == 0
                    && createTime == that.createTime
                    && distance == that.distance
                    && Objects.equals(sn, that.sn)
                    && Objects.equals(userInfo, that.userInfo);
        }

        @Override
        public int hashCode() {
            // Uses the same seven fields that equals compares, so entities that are equal always
            // hash alike.
            return Objects.hash(targetId, lat, lon, sn, createTime, distance, userInfo);
        }

        @Override
        public String toString() {
            return "V2XMarkerEntity{" +
                    "targetId=" + targetId +
                    ", lat=" + lat +
                    ", lon=" + lon +
                    ", sn='" + sn + '\'' +
                    ", createTime=" + createTime +
                    ", distance=" + distance +
                    ", userInfo=" + userInfo +
                    '}';
        }

        /**
         * The driver's profile. Equality covers all four fields: age as a number and the strings
         * null-safe, so two profiles that both lack a name can still match.
         */
        public static class UserInfoBean implements Serializable {

            private String headImgUrl;
            private String displayName;
            private int age;
            private String sex;

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public String getDisplayName() {
                return displayName;
            }

            public int getAge() {
                return age;
            }

            public String getSex() {
                return sex;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                UserInfoBean that = (UserInfoBean) o;
                return age == that.age
                        && Objects.equals(headImgUrl, that.headImgUrl)
                        && Objects.equals(displayName, that.displayName)
                        && Objects.equals(sex, that.sex);
            }

            @Override
            public int hashCode() {
                // Matches equals field for field, which keeps V2XMarkerEntity's hashCode
                // consistent, because that method hashes userInfo through this one.
                return Objects.hash(headImgUrl, displayName, age, sex);
            }

            @Override
            public String toString() {
                return "UserInfoBean{" +
                        "headImgUrl='" + headImgUrl + '\'' +
                        ", displayName='" + displayName + '\'' +
                        ", age=" + age +
                        ", sex='" + sex + '\'' +
                        '}';
            }
        }
    }
}
