package com.pridator.module.v2x.entity.net;

import com.pridator.commons.data.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * The fatigue-driving strategy. ResultBean is kept as JSON in preferences and read back, so it and
 * its levels are static classes. The code and msg fields come from BaseData.
 */
public class V2XStrategyPushRes extends BaseData implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "V2XStrategyPushRes{" +
                "result=" + result +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * A stop of at least restIgnoreMinutes restarts the driving time; a shorter one does not.
     */
    public static class ResultBean implements Serializable {

        private int restIgnoreMinutes;
        private List<LevelListBean> levelList;

        public int getRestIgnoreMinutes() {
            return restIgnoreMinutes;
        }

        public List<LevelListBean> getLevelList() {
            return levelList;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "restIgnoreMinutes=" + restIgnoreMinutes +
                    ", levelList=" + levelList +
                    '}';
        }

        /**
         * One fatigue level (NORMAL, SLIGHT, MODERATE, SEVERE) for driving times from minMinute up
         * to, not including, maxMinute: the reminder's text, its spoken text, the spoken text when
         * no parking place is found (noReTts) and how long it shows.
         */
        public static class LevelListBean implements Serializable {

            private int minMinute;
            private int maxMinute;
            private String level;
            private String content;
            private String tts;
            private String noReTts;
            private int showSeconds;

            public int getMinMinute() {
                return minMinute;
            }

            public int getMaxMinute() {
                return maxMinute;
            }

            public String getLevel() {
                return level;
            }

            public String getContent() {
                return content;
            }

            public String getTts() {
                return tts;
            }

            public String getNoReTts() {
                return noReTts;
            }

            public int getShowSeconds() {
                return showSeconds;
            }

            @Override
            public String toString() {
                return "LevelListBean{" +
                        "minMinute=" + minMinute +
                        ", maxMinute=" + maxMinute +
                        ", level='" + level + '\'' +
                        ", content='" + content + '\'' +
                        ", tts='" + tts + '\'' +
                        ", noReTts='" + noReTts + '\'' +
                        ", showSeconds=" + showSeconds +
                        '}';
            }
        }
    }
}
