package com.tencent.rtmp;

import android.content.Context;

import com.pridator.host.HostLog;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for Tencent LiteAV's live player (the library is not available from any registry
 * here). It plays nothing: it says what it was asked to play, pause and stop, and keeps the
 * last url and the play listener, so that the start or a test can deliver play events to it.
 */
public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_RTMP = 0;

    private TXCloudVideoView mPlayerView;
    private ITXLivePlayListener mPlayListener;
    private String mPlayUrl;
    private boolean mMute;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        mPlayerView = view;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    public int startPlay(String playUrl, int playType) {
        mPlayUrl = playUrl;
        HostLog.print("[video] play url=" + playUrl + " live type=" + playType + (mMute ? " muted" : ""));
        return 0;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        mPlayListener = listener;
    }

    public void pause() {
        HostLog.print("[video] pause url=" + mPlayUrl);
    }

    public int stopPlay(boolean clearLastFrame) {
        HostLog.print("[video] stop url=" + mPlayUrl);
        return 0;
    }

    public String getPlayUrl() {
        return mPlayUrl;
    }

    public ITXLivePlayListener getPlayListener() {
        return mPlayListener;
    }

    public TXCloudVideoView getPlayerView() {
        return mPlayerView;
    }
}
