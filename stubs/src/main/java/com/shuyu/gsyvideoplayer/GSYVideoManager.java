package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.pridator.host.HostLog;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

/**
 * Stand-in for GSYVideoPlayer's video manager (the library is not available from any registry
 * here): the single player shared by all views. It plays nothing; it says what it was asked to
 * play and keeps the last url and the view listening to it.
 */
public class GSYVideoManager implements GSYVideoViewBridge {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private Context mContext;
    private GSYMediaPlayerListener mListener;
    private String mPlayUrl;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void initContext(Context context) {
        mContext = context;
    }

    @Override
    public GSYMediaPlayerListener listener() {
        return mListener;
    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        mListener = listener;
    }

    @Override
    public void prepare(String url) {
        mPlayUrl = url;
        HostLog.print("[video] play url=" + url);
        if (mListener != null) {
            mListener.onPrepared();
        }
    }

    @Override
    public void releaseMediaPlayer() {
        HostLog.print("[video] stop url=" + mPlayUrl);
    }

    /**
     * The url last asked to play, or null.
     */
    public String getPlayUrl() {
        return mPlayUrl;
    }
}
