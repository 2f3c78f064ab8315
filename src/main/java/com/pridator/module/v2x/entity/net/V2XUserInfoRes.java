/*
 * Holds a parsed user-info response: BaseData supplies the shared status fields, result wraps an
 * Info object, and Info holds flat values as boxed Long or String fields. Callers read data by
 * walking getResult().getInfo() and then an Info getter, and any step may return null. Each field
 * here carries @Expose, so a Gson instance built to read only exposed fields still fills them.
 * Result and Info are inner classes, so each Info holds a reference to its Result and each Result
 * to its response.
 */
package com.pridator.module.v2x.entity.net;

import com.google.gson.annotations.Expose;
import com.pridator.commons.data.BaseData;

import java.io.Serializable;

public class V2XUserInfoRes extends BaseData implements Serializable {

    /**
     * Stays null until it is set, so getResult().getInfo() needs a null check at each level.
     */
    @Expose
    private Result result;

    /**
     * Returns msg, a field declared in BaseData, as stored, null included.
     */
    public String getMsg() {
        return msg;
    }

    /**
     * Writes the inherited msg field directly; the toString of this class does not print it.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }
    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * This inner class is not static, so creating one outside this class needs an outer instance,
     * written as response.new Result().
     */
    public class Result {

        @Expose
        private Info info;

        public Info getInfo() {
            return info;
        }

        public void setInfo(Info info) {
            this.info = info;
        }

        /**
         * An inner class of Result, so a hand-built instance needs an existing Result, as
         * result.new Info(), and each instance keeps that Result reachable.
         */
        public class Info {
            /**
             * activeStatus, bindStatus, lastBrandId and lastModelId are boxed Long values, so a
             * missing value stays null. Unboxing a null, as in getActiveStatus() == 1, throws
             * NullPointerException. Comparing two Long values with == checks identity, so use
             * equals instead.
             */
            @Expose
            private Long activeStatus;
            @Expose
            private Long bindStatus;
            /**
             * The remaining fields are Strings, including the if-prefixed ones, so callers test
             * their text and not a boolean.
             */
            @Expose
            private String bindType;
            @Expose
            private String bindUserId;
            @Expose
            private String erpSnGroup;
            @Expose
            private String erpSnType;
            @Expose
            private String iccid;
            @Expose
            private String ifCarcorder;
            @Expose
            private String ifImdemo;
            @Expose
            private String ifSocketservice;
            @Expose
            private String lastActiveCity;
            @Expose
            private Long lastBrandId;
            @Expose
            private String lastBrandName;
            @Expose
            private String lastCarNum;
            @Expose
            private String lastCarNumEn;
            @Expose
            private String lastFortaVersion;
            @Expose
            private Long lastModelId;
            @Expose
            private String lastModelName;
            @Expose
            private String sn;
            @Expose
            private String snGroupDetail;
            @Expose
            private String songTypeTop2;
            @Expose
            private String userNickName;
            @Expose
            private String cardIdAge;
            @Expose
            private String headImgUrl;
            @Expose
            private String cardIdSex;

            /**
             * Each getter and setter only reads or writes its matching field, with no copy or
             * check. A setter call is therefore seen by every holder of the same Info.
             */
            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public void setHeadImgUrl(String headImgUrl) {
                this.headImgUrl = headImgUrl;
            }

            public String getCardIdSex() {
                return cardIdSex;
            }

            public void setCardIdSex(String cardIdSex) {
                this.cardIdSex = cardIdSex;
            }

            public String getCardIdAge() {
                return cardIdAge;
            }

            public void setCardIdAge(String cardIdAge) {
                this.cardIdAge = cardIdAge;
            }

            public Long getActiveStatus() {
                return activeStatus;
            }

            public void setActiveStatus(Long activeStatus) {
                this.activeStatus = activeStatus;
            }

            public Long getBindStatus() {
                return bindStatus;
            }

            public void setBindStatus(Long bindStatus) {
                this.bindStatus = bindStatus;
            }

            public String getBindType() {
                return bindType;
            }

            public void setBindType(String bindType) {
                this.bindType = bindType;
            }

            public String getBindUserId() {
                return bindUserId;
            }

            public void setBindUserId(String bindUserId) {
                this.bindUserId = bindUserId;
            }

            /**
             * Prints every field in declaration order. String values sit in single quotes and Long
             * values do not, so an Info with only sn set to "A1" prints activeStatus=null,
             * bindType='null' and sn='A1'.
             */
            @Override
            public String toString() {
                return "Info{" +
                        "activeStatus=" + activeStatus +
                        ", bindStatus=" + bindStatus +
                        ", bindType='" + bindType + '\'' +
                        ", bindUserId='" + bindUserId + '\'' +
                        ", erpSnGroup='" + erpSnGroup + '\'' +
                        ", erpSnType='" + erpSnType + '\'' +
                        ", iccid='" + iccid + '\'' +
                        ", ifCarcorder='" + ifCarcorder + '\'' +
                        ", ifImdemo='" + ifImdemo + '\'' +
                        ", ifSocketservice='" + ifSocketservice + '\'' +
                        ", lastActiveCity='" + lastActiveCity + '\'' +
                        ", lastBrandId=" + lastBrandId +
                        ", lastBrandName='" + lastBrandName + '\'' +
                        ", lastCarNum='" + lastCarNum + '\'' +
                        ", lastCarNumEn='" + lastCarNumEn + '\'' +
                        ", lastFortaVersion='" + lastFortaVersion + '\'' +
                        ", lastModelId=" + lastModelId +
                        ", lastModelName='" + lastModelName + '\'' +
                        ", sn='" + sn + '\'' +
                        ", snGroupDetail='" + snGroupDetail + '\'' +
                        ", songTypeTop2='" + songTypeTop2 + '\'' +
                        ", userNickName='" + userNickName + '\'' +
                        ", cardIdAge='" + cardIdAge + '\'' +
                        ", headImgUrl='" + headImgUrl + '\'' +
                        ", cardIdSex='" +
                        cardIdSex +
                        '\'' +
                        '}';
            }

            public String getErpSnGroup() {
                return erpSnGroup;
            }

            public void setErpSnGroup(String erpSnGroup) {
                this.erpSnGroup = erpSnGroup;
            }

            public String getErpSnType() {
                return erpSnType;
            }

            public void setErpSnType(String erpSnType) {
                this.erpSnType = erpSnType;
            }

            public String getIccid() {
                return iccid;
            }

            public void setIccid(String iccid) {
                this.iccid = iccid;
            }

            public String getIfCarcorder() {
                return ifCarcorder;
            }

            public void setIfCarcorder(String ifCarcorder) {
                this.ifCarcorder = ifCarcorder;
            }

            public String getIfImdemo() {
                return ifImdemo;
            }

            public void setIfImdemo(String ifImdemo) {
                this.ifImdemo = ifImdemo;
            }

            public String getIfSocketservice() {
                return ifSocketservice;
            }

            public void setIfSocketservice(String ifSocketservice) {
                this.ifSocketservice = ifSocketservice;
            }

            public String getLastActiveCity() {
                return lastActiveCity;
            }

            public void setLastActiveCity(String lastActiveCity) {
                this.lastActiveCity = lastActiveCity;
            }

            /**
             * Returns the boxed value, which may be null; see the Long rule above.
             */
            public Long getLastBrandId() {
                return lastBrandId;
            }

            public void setLastBrandId(Long lastBrandId) {
                this.lastBrandId = lastBrandId;
            }

            public String getLastBrandName() {
                return lastBrandName;
            }

            public void setLastBrandName(String lastBrandName) {
                this.lastBrandName = lastBrandName;
            }

            public String getLastCarNum() {
                return lastCarNum;
            }

            public void setLastCarNum(String lastCarNum) {
                this.lastCarNum = lastCarNum;
            }

            public String getLastCarNumEn() {
                return lastCarNumEn;
            }

            public void setLastCarNumEn(String lastCarNumEn) {
                this.lastCarNumEn = lastCarNumEn;
            }

            public String getLastFortaVersion() {
                return lastFortaVersion;
            }

            public void setLastFortaVersion(String lastFortaVersion) {
                this.lastFortaVersion = lastFortaVersion;
            }

            public Long getLastModelId() {
                return lastModelId;
            }

            public void setLastModelId(Long lastModelId) {
                this.lastModelId = lastModelId;
            }

            public String getLastModelName() {
                return lastModelName;
            }

            public void setLastModelName(String lastModelName) {
                this.lastModelName = lastModelName;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public String getSnGroupDetail() {
                return snGroupDetail;
            }

            public void setSnGroupDetail(String snGroupDetail) {
                this.snGroupDetail = snGroupDetail;
            }

            public String getSongTypeTop2() {
                return songTypeTop2;
            }

            public void setSongTypeTop2(String songTypeTop2) {
                this.songTypeTop2 = songTypeTop2;
            }

            public String getUserNickName() {
                return userNickName;
            }

            public void setUserNickName(String userNickName) {
                this.userNickName = userNickName;
            }
        }

        /**
         * Delegates to Info.toString, or prints info=null when no Info has been set.
         */
        @Override
        public String toString() {
            return "Result{" +
                    "info=" + info +
                    '}';
        }
    }

    /**
     * Labels its output UserInfoEntity, so search logs for that prefix. It prints result only, not
     * the inherited code or msg.
     */
    @Override
    public String toString() {
        return "UserInfoEntity{" +
                "result=" + result +
                '}';
    }
}
