/*
 * Holds a parsed response in the shared BaseData shape whose result carries playback details: a
 * livePlayUrl string, a PlayUrl object with flv, hls and rtmp strings, and a videoChannel string.
 * The three classes nest as response, entity and PlayUrl. Their toString methods chain, so
 * printing the response prints every level.
 */
package com.pridator.module.v2x.entity.net;

import com.pridator.commons.data.BaseData;

import java.io.Serializable;

public class V2XLivePushVoRes extends BaseData implements Serializable {

    /**
     * The field is public and also reachable through getResult and setResult, so code may read or
     * replace it either way. It stays null until a value is assigned.
     */
    public V2XLivePushVoEntity result;

    public V2XLivePushVoEntity getResult() {
        return result;
    }

    public void setResult(V2XLivePushVoEntity result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Also prints code and msg, which are inherited from BaseData, so one log line shows the
        // status beside the result.
        return "V2XLivePushVoRes{" +
                "result=" + result +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * This inner class is not static, so each instance keeps a reference to an enclosing
     * V2XLivePushVoRes. Code outside must write response.new V2XLivePushVoEntity() to make one.
     */
    public class V2XLivePushVoEntity {

        private String livePlayUrl;
        private PlayUrl playUrl;
        private String videoChannel;

        public String getLivePlayUrl() {
            return livePlayUrl;
        }

        public void setLivePlayUrl(String livePlayUrl) {
            this.livePlayUrl = livePlayUrl;
        }

        public PlayUrl getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(PlayUrl playUrl) {
            this.playUrl = playUrl;
        }

        public String getVideoChannel() {
            return videoChannel;
        }

        public void setVideoChannel(String videoChannel) {
            this.videoChannel = videoChannel;
        }

        /**
         * This inner class is tied to an enclosing V2XLivePushVoEntity. Any of its three strings
         * may be null, and toString prints such a value as 'null' inside quotes.
         */
        public class PlayUrl {

            private String flv;
            private String hls;
            private String rtmp;

            public String getFlv() {
                return flv;
            }

            public void setFlv(String flv) {
                this.flv = flv;
            }

            public String getHls() {
                return hls;
            }

            public void setHls(String hls) {
                this.hls = hls;
            }

            public String getRtmp() {
                return rtmp;
            }

            public void setRtmp(String rtmp) {
                this.rtmp = rtmp;
            }

            @Override
            public String toString() {
                return "PlayUrl{" +
                        "flv='" + flv + '\'' +
                        ", hls='" + hls + '\'' +
                        ", rtmp='" + rtmp + '\'' +
                        '}';
            }
        }

        @Override
        public String toString() {
            return "V2XLivePushVoEntity{" +
                    "livePlayUrl='" + livePlayUrl + '\'' +
                    ", playUrl=" + playUrl +
                    ", videoChannel='" + videoChannel + '\'' +
                    '}';
        }
    }
}
