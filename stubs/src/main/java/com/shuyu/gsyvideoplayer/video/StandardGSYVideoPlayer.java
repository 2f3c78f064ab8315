package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.pridator.host.HostLog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

/**
 * Stand-in for GSYVideoPlayer's standard player view (the library is not available from any
 * registry here). It inflates the layout of getLayoutId() and finds there the ids start, thumb
 * (RelativeLayout), layout_bottom and progress (SeekBar). The start button plays, pauses and
 * resumes through the shared video manager, which plays nothing and says what it was asked to
 * play; no frame is ever drawn, so the cover stays.
 */
public class StandardGSYVideoPlayer extends FrameLayout implements View.OnClickListener, GSYMediaPlayerListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = -1;
    protected View mStartButton;
    protected RelativeLayout mThumbImageViewLayout;
    protected ViewGroup mBottomContainer;
    protected SeekBar mProgressBar;
    protected Bitmap mFullPauseBitmap;

    protected String mOriginUrl;
    protected String mPlayTag = "";

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        mStartButton = findViewById(id("start"));
        mThumbImageViewLayout = findViewById(id("thumb"));
        mBottomContainer = findViewById(id("layout_bottom"));
        mProgressBar = findViewById(id("progress"));
        mStartButton.setOnClickListener(this);
    }

    private int id(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    /**
     * The layout the player inflates; a subclass names its own.
     */
    public int getLayoutId() {
        return 0;
    }

    public GSYVideoViewBridge getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public void setUp(String url, boolean cacheWithPlay) {
        mOriginUrl = url;
        mCurrentState = CURRENT_STATE_NORMAL;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public View getStartButton() {
        return mStartButton;
    }

    @Override
    public void onClick(View v) {
        if (v != mStartButton) {
            return;
        }
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mCurrentState = CURRENT_STATE_PAUSE;
            HostLog.print("[video] pause url=" + mOriginUrl);
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            mCurrentState = CURRENT_STATE_PLAYING;
            HostLog.print("[video] resume url=" + mOriginUrl);
        } else {
            startPlayLogic();
        }
    }

    /**
     * Takes the shared player from the view that had it (that view is told its video completed)
     * and asks it to play this view's url.
     */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(mOriginUrl)) {
            return;
        }
        GSYVideoViewBridge manager = getGSYVideoManager();
        GSYMediaPlayerListener previous = manager.listener();
        if (previous != null && previous != this) {
            previous.onCompletion();
        }
        manager.setListener(this);
        manager.prepare(mOriginUrl);
    }

    /**
     * Stops the shared player if this view has it; a later start plays from the beginning.
     */
    public void release() {
        GSYVideoViewBridge manager = getGSYVideoManager();
        if (manager.listener() == this) {
            manager.releaseMediaPlayer();
            manager.setListener(null);
        }
        mCurrentState = CURRENT_STATE_NORMAL;
    }

    @Override
    public void onPrepared() {
        mCurrentState = CURRENT_STATE_PLAYING;
    }

    @Override
    public void onAutoCompletion() {
        mCurrentState = CURRENT_STATE_AUTO_COMPLETE;
    }

    @Override
    public void onCompletion() {
        mCurrentState = CURRENT_STATE_NORMAL;
    }

    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime, boolean forceChange) {
        mProgressBar.setProgress(progress);
        mProgressBar.setSecondaryProgress(secProgress);
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void showWifiDialog() {
        startPlayLogic();
    }

    // Nothing is rendered, so there are no surface events and no widget states to switch.

    public void onSurfaceAvailable(Surface surface) {
    }

    public void onSurfaceUpdated(Surface surface) {
    }

    protected void updateStartImage() {
    }

    protected void changeUiToCompleteShow() {
    }

    protected void hideAllWidget() {
    }

    protected void changeUiToPrepareingClear() {
    }

    protected void changeUiToPlayingBufferingClear() {
    }

    protected void changeUiToClear() {
    }

    protected void changeUiToCompleteClear() {
    }
}
