/*
 * Video view that plays a bundled animation chosen by the push message's scene id and reports its
 * life cycle to the owning scenario. show maps the scene id to a raw resource, starts playback and
 * calls onViewShow, and the completion callback calls onViewClose. The scenario answers that by
 * calling close, which removes the view from the window manager, and the detach that follows stops
 * playback. The status listener must be set before show for either callback to fire.
 */
package com.pridator.module.v2x.scenario.scene.animation;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pridator.module.common.entity.V2XPushMessageEntity;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.listener.V2XWindowStatusListener;
import com.pridator.module.v2x.scenario.view.IV2XWindow;
import com.pridator.module.v2x.view.TextureVideoView;
import com.pridator.utils.logger.Logger;

public class V2XAnimationWindow extends ConstraintLayout implements IV2XWindow<V2XPushMessageEntity> {

    private TextureVideoView vvCarAnimation;
    private V2XWindowStatusListener mV2XWindowStatusListener;

    /**
     * The no-argument constructor takes its context from V2XServiceManager, so a scenario can
     * build the window without one.
     */
    public V2XAnimationWindow() {
        this(V2XServiceManager.getContext());
    }

    public V2XAnimationWindow(Context context) {
        this(context, null);
    }

    public V2XAnimationWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public V2XAnimationWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        Logger.w("V2X_UI", "初始化场景动画View。。。。。");
        // Inflating with this as root attaches the layout's children directly to this
        // ConstraintLayout, which is why vvCarAnimation can be found on this view.
        LayoutInflater.from(context).inflate(R.layout.window_animation, this);
        vvCarAnimation = findViewById(R.id.vvCarAnimation);
    }

    @Override
    public void show(V2XPushMessageEntity content) {
        Uri uri = null;
        // Unmatched scene ids leave uri null: no video starts, so the scenario is told to close once
        // it has added the window.
        switch (content.getSceneId()) {
            case "100006":
                // Each case builds an android.resource URI from the package name and the raw
                // resource id; for example, scene id "100005" selects video_emergency_braking.
                uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/raw/" + R.raw.video_left_right_car);
                break;
            case "100008":// 当前车道封闭
                uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/raw/" + R.raw.video_current_row_closed);
                break;
            case "100005":// 紧急刹车
                uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/raw/" + R.raw.video_emergency_braking);
                break;
            case "100007":// 前车加塞
                uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/raw/" + R.raw.video_cut_in_line);
                break;
            case "100012":// 展示应急车道
                uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/raw/" + R.raw.video_emergency_lane);
                break;
            case "100013":
                uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/raw/" + R.raw.video_traffic_light_speed_cut);
                break;
        }
        if (uri != null) {
            vvCarAnimation.setVideoURI(uri);
            vvCarAnimation.setOnPreparedListener(mp -> Logger.w("V2X_UI", "场景动画准备。。。。。"));
            // Completion is the normal end of a scene: the listener's onViewClose makes the
            // scenario close this window.
            vvCarAnimation.setOnCompletionListener(mp -> {
                // 全部播放完通知关闭场景
                Logger.w("V2X_UI", "动画播放结束...");
                if (mV2XWindowStatusListener != null) {
                    mV2XWindowStatusListener.onViewClose();
                }
            });
            vvCarAnimation.start();
            Logger.w("V2X_UI", "开始播放动画。。。。。");
            if (mV2XWindowStatusListener != null) {
                mV2XWindowStatusListener.onViewShow();
            }
        } else if (mV2XWindowStatusListener != null) {
            new Handler(Looper.getMainLooper()).post(mV2XWindowStatusListener::onViewClose);
        }
    }

    @Override
    public void close() {
        // Removing the view detaches it, which triggers onDetachedFromWindow and stops the video.
        V2XServiceManager.getIMogoWindowManager().removeView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping on detach covers a window closed before its video ends, as well as the normal
        // close after completion.
        if (vvCarAnimation != null) {
            vvCarAnimation.stopPlayback();
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setWindowStatusListener(V2XWindowStatusListener listener) {
        mV2XWindowStatusListener = listener;
    }
}
