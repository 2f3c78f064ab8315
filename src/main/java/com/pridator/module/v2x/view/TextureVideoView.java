/*
 * Drives one MediaPlayer per URI and tracks two states: the one the player is in and the one the
 * caller asked for. setVideoURI opens and prepares the player at once; start either plays or only
 * records the request, and the prepared callback plays it then. The surface comes and goes with
 * the TextureView and is attached to whichever player exists. Every failure, whether at open or
 * during playback, goes through onPlaybackError, which releases the player and calls the
 * completion listener.
 */
package com.pridator.module.v2x.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.pridator.module.v2x.V2XConst;
import com.pridator.utils.logger.Logger;

import java.io.IOException;

/**
 * Plays a video on a TextureView. The player is opened as soon as a URI is set, before the view
 * has a surface, and draws once the surface is there. A video that cannot be played ends at once:
 * the completion listener is told, as for a video that played to its end.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    private static final String TAG = "TextureVideoView";

    private Uri mUri;
    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    /**
     * The player's real state, which release resets to IDLE.
     */
    private int mCurrentState = V2XConst.STATE_IDLE;
    /**
     * What the caller asked for; the prepared callback and onPlaybackError act on it.
     */
    private int mTargetState = V2XConst.STATE_IDLE;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public void setVideoURI(Uri uri) {
        mUri = uri;
        openVideo();
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    /**
     * Starts now if the video is prepared, else as soon as it is.
     */
    public void start() {
        // Before preparation ends, only mTargetState is set, and the prepared listener calls start
        // again.
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = V2XConst.STATE_PLAYING;
        }
        mTargetState = V2XConst.STATE_PLAYING;
    }

    public void stopPlayback() {
        // release sets mCurrentState to IDLE; the IDLE target then makes a pending posted error
        // return early in onPlaybackError.
        release();
        mTargetState = V2XConst.STATE_IDLE;
    }

    private boolean isInPlaybackState() {
        return mMediaPlayer != null
                && mCurrentState != V2XConst.STATE_ERROR
                && mCurrentState != V2XConst.STATE_IDLE
                && mCurrentState != V2XConst.STATE_PREPARING;
    }

    private void openVideo() {
        // Drops any earlier player, so a second URI never shares a player with the first; a null
        // URI leaves the view idle.
        release();
        if (mUri == null) {
            return;
        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(mp -> {
            mCurrentState = V2XConst.STATE_PREPARED;
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mp);
            }
            // For example, setVideoURI then start: start sees PREPARING and only stores PLAYING,
            // so playback begins here.
            if (mTargetState == V2XConst.STATE_PLAYING) {
                start();
            }
        });
        mMediaPlayer.setOnCompletionListener(mp -> {
            mCurrentState = V2XConst.STATE_PLAYBACK_COMPLETED;
            mTargetState = V2XConst.STATE_PLAYBACK_COMPLETED;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mp);
            }
        });
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Logger.e(TAG, "Error playing " + mUri + ": " + what + "," + extra);
            onPlaybackError();
            // Returning true marks the error as handled, so MediaPlayer does not also call its own
            // completion listener; onPlaybackError tells the listener once.
            return true;
        });
        try {
            mMediaPlayer.setDataSource(getContext(), mUri);
            // The surface may not exist yet; onSurfaceTextureAvailable attaches it when it does.
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
            mMediaPlayer.prepareAsync();
            // Set only after prepareAsync returns; if it throws, the state stays IDLE from
            // release.
            mCurrentState = V2XConst.STATE_PREPARING;
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Logger.e(TAG, "Unable to open " + mUri + ": " + e);
            // Reported from the main loop, after the caller has set its listeners and started.
            new Handler(Looper.getMainLooper()).post(this::onPlaybackError);
        }
    }

    private void onPlaybackError() {
        // The target is also IDLE when start was never called, so such an error is dropped without
        // calling the completion listener.
        if (mTargetState == V2XConst.STATE_IDLE) {
            // Stopped in the meantime.
            return;
        }
        release();
        mCurrentState = V2XConst.STATE_ERROR;
        mTargetState = V2XConst.STATE_ERROR;
        if (mOnCompletionListener != null) {
            // null because the player is already released; a completion listener must accept a
            // null MediaPlayer.
            mOnCompletionListener.onCompletion(null);
        }
    }

    private void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mCurrentState = V2XConst.STATE_IDLE;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Kept so that a player opened later can be given this surface in openVideo.
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mMediaPlayer != null) {
            // Detaches the player before the surface is released, so it does not keep drawing into
            // it.
            mMediaPlayer.setSurface(null);
        }
        mSurface.release();
        mSurface = null;
        // true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
