/*
 * Holds a realtime warning parsed from the socket: result wraps a single AlarmInfo, so a reader
 * goes getResult().getAlarmInfo() and checks each step for null, since an object missing from the
 * message leaves its field null. None of the classes has setters, so values come only from
 * deserialization.
 */
package com.pridator.module.v2x.entity.net;

import com.pridator.commons.data.BaseData;

import java.io.Serializable;

/**
 * Socket payload of a realtime warning (401007; 401006 and 401010 are no longer handled). The
 * code and msg fields come from BaseData.
 */
public class V2XAlarmEventRes extends BaseData implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Logs the whole warning on one line, because each nested level's toString supplies its
        // part.
        return "V2XAlarmEventRes{" +
                "result=" + result +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }

    public static class ResultBean implements Serializable {

        private AlarmInfo alarmInfo;

        public AlarmInfo getAlarmInfo() {
            return alarmInfo;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "alarmInfo=" + alarmInfo +
                    '}';
        }
    }

    /**
     * The warning: its event type, spoken text, shown text and how long it shows (ms).
     */
    public static class AlarmInfo implements Serializable {

        private String poiType;
        private String tts;
        private String alarmContent;
        /**
         * A primitive int, so a message without expireTime reads as 0 rather than null.
         */
        private int expireTime;

        public String getPoiType() {
            return poiType;
        }

        public String getTts() {
            return tts;
        }

        public String getAlarmContent() {
            return alarmContent;
        }

        public int getExpireTime() {
            return expireTime;
        }

        @Override
        public String toString() {
            return "AlarmInfo{" +
                    "poiType='" + poiType + '\'' +
                    ", tts='" + tts + '\'' +
                    ", alarmContent='" + alarmContent + '\'' +
                    ", expireTime=" + expireTime +
                    '}';
        }
    }
}
