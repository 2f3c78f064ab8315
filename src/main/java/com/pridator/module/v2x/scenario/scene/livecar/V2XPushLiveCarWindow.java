/*
 * Plays a pushed car's live stream and closes itself once the message's expiry time runs out. show
 * copies the video channel, serial and URL into a live-info object for the video view, starts the
 * expiry timer and tells the status listener. close updates user interaction status, resets the
 * map zoom to 16, tells the listener, cancels the timer and removes the window from the top-view
 * manager. The timer's handler and runnable are static, so every instance shares one pending
 * close.
 */
package com.pridator.module.v2x.scenario.scene.livecar;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.pridator.module.common.entity.MarkerCarInfo;
import com.pridator.module.common.entity.V2XPushMessageEntity;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.listener.V2XWindowStatusListener;
import com.pridator.module.v2x.scenario.view.IV2XWindow;
import com.pridator.module.v2x.utils.MarkerUtils;
import com.pridator.module.v2x.view.V2XLiveGSYVideoView;
import com.pridator.utils.logger.Logger;

public class V2XPushLiveCarWindow extends RelativeLayout implements IV2XWindow<V2XPushMessageEntity> {
    private Context mContext;
    private V2XLiveGSYVideoView mV2XLiveGSYVideoView;
    private V2XWindowStatusListener mV2XWindowStatusListener;

    public V2XPushLiveCarWindow() {
        this(V2XServiceManager.getContext(), null);
    }

    public V2XPushLiveCarWindow(Context context) {
        this(context, null);
    }

    public V2XPushLiveCarWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public V2XPushLiveCarWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(context);
    }

    public void initView(Context context) {
        Logger.w("V2X_UI", "初始化直播小窗口View。。。。。");
        // Inflates straight into this layout, so the video view found next is a child of the
        // window itself.
        LayoutInflater.from(context).inflate(R.layout.window_push_live_video, this);
        mV2XLiveGSYVideoView = findViewById(R.id.videoPlayer);
    }

    @Override
    public void show(V2XPushMessageEntity entity) {
        // A null entity is ignored: nothing plays, no timer starts and the listener is not told.
        if (entity != null) {
            Logger.w("V2X_UI", "更新直播信息。。。。。" + entity);
            MarkerCarInfo.CarLiveInfo carLiveInfo = new MarkerCarInfo.CarLiveInfo();
            carLiveInfo.setVideoChannel(entity.getVideoChannel());
            carLiveInfo.setVideoSn(entity.getVideoSn());
            carLiveInfo.setVideoUrl(entity.getVideoUrl());
            mV2XLiveGSYVideoView.startLive(carLiveInfo);
            countDownV2XEvent(entity);

            if (null != mV2XWindowStatusListener) {
                mV2XWindowStatusListener.onViewShow();
            }
        }
    }

    @Override
    public void close() {
        V2XServiceManager.getMoGoStatusManager().setUserInteractionStatus("V2X_UI", true, false);
        MarkerUtils.resetMapZoom(16.0F);

        if (null != mV2XWindowStatusListener) {
            mV2XWindowStatusListener.onViewClose();
        }

        if (handlerV2XEvent != null && runnableV2XEvent != null) {
            handlerV2XEvent.removeCallbacks(runnableV2XEvent);
            // Nulling the runnable makes the next countdown build a fresh one whose close()
            // targets the window that started it.
            runnableV2XEvent = null;
        }

        V2XServiceManager.getMogoTopViewManager().removeView(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setWindowStatusListener(V2XWindowStatusListener listener) {
        this.mV2XWindowStatusListener = listener;
    }

    /**
     * Created when the class loads, on that thread's looper.
     */
    private static Handler handlerV2XEvent = new Handler();
    private static Runnable runnableV2XEvent;

    public void countDownV2XEvent(V2XPushMessageEntity v2XPushMessageEntity) {
        // Example: two shows in a row reuse the first runnable, drop its pending post and post it
        // again, so only the latest expiry counts.
        if (runnableV2XEvent == null) {
            runnableV2XEvent = () -> {
                Logger.d("V2X_UI", "V2X=== Window 30秒倒计时结束。。。");
                close();
            };
        } else {
            handlerV2XEvent.removeCallbacks(runnableV2XEvent);
        }
        int expireTime = v2XPushMessageEntity.getExpireTime();
        Logger.d("V2X_UI", "V2X=== Window 展示开始倒计时：" + expireTime);
        // postDelayed takes milliseconds, so an expireTime of 30000 closes the window 30 s after
        // show.
        handlerV2XEvent.postDelayed(runnableV2XEvent, expireTime);
    }
}
