/*
 * Holds the demo users of a response. result wraps a list of UserListBean, and each entry pairs a
 * scene type with a map location and a UserInfoBean of the driver. A reader walks
 * getResult().getUserList() and picks an entry by its sceneType string. The list, and any entry's
 * location or userInfo, is null when the response leaves it out. All classes are plain data with
 * getters and toString methods for logging.
 */
package com.pridator.module.v2x.entity.net;

import com.pridator.commons.data.BaseData;
import com.pridator.module.common.entity.MarkerLocation;

import java.io.Serializable;
import java.util.List;

/**
 * The demo users, one for each demo scene type ("1", "2", "3"). The code and msg fields come from
 * BaseData.
 */
public class V2XDemoUserInfoRes extends BaseData implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * The nested toString calls put every user of the response into one log line.
     */
    @Override
    public String toString() {
        return "V2XDemoUserInfoRes{" +
                "result=" + result +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }

    public static class ResultBean implements Serializable {

        /**
         * Null when the response has no userList; an empty list means there are no demo users.
         */
        private List<UserListBean> userList;

        public List<UserListBean> getUserList() {
            return userList;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "userList=" + userList +
                    '}';
        }

        public static class UserListBean implements Serializable {

            private String sceneType;
            private MarkerLocation location;
            private UserInfoBean userInfo;

            public String getSceneType() {
                return sceneType;
            }

            public MarkerLocation getLocation() {
                return location;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            @Override
            public String toString() {
                return "UserListBean{" +
                        "sceneType='" + sceneType + '\'' +
                        ", location=" + location +
                        ", userInfo=" + userInfo +
                        '}';
            }

            public static class UserInfoBean implements Serializable {

                private String sn;
                private String userHead;
                private String userName;
                private String gender;
                /**
                 * A primitive, so a missing age reads as 0; gender is kept as text, not as a
                 * number or enum.
                 */
                private int age;

                public String getSn() {
                    return sn;
                }

                public String getUserHead() {
                    return userHead;
                }

                public String getUserName() {
                    return userName;
                }

                public String getGender() {
                    return gender;
                }

                public int getAge() {
                    return age;
                }

                @Override
                public String toString() {
                    return "UserInfoBean{" +
                            "sn='" + sn + '\'' +
                            ", userHead='" + userHead + '\'' +
                            ", userName='" + userName + '\'' +
                            ", gender='" + gender + '\'' +
                            ", age=" + age +
                            '}';
                }
            }
        }
    }
}
