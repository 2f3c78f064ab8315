/*
 * Full-width view that shows the pushed address and distance with a navigate button, and closes
 * itself after the message's expire time. show fills in the texts and restarts a delayed close on
 * a static Handler. close unregisters the navigation voice commands, cancels any pending close and
 * removes this view from the top-view manager. Tapping the button routes to the pushed coordinates
 * and registers this view as the navigation listener, whose route-success callback starts
 * guidance.
 */
package com.pridator.module.v2x.scenario.scene.fatigue;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pridator.map.MogoLatLng;
import com.pridator.map.navi.IMogoNaviListener;
import com.pridator.map.navi.MogoNaviInfo;
import com.pridator.map.navi.MogoTraffic;
import com.pridator.module.common.entity.V2XPushMessageEntity;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.listener.V2XWindowStatusListener;
import com.pridator.module.v2x.scenario.view.IV2XWindow;
import com.pridator.module.v2x.utils.SpanUtils;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.utils.logger.Logger;

/**
 * <p>疲劳驾驶场景窗口部分
 */
public class V2XFatigueDrivingWindow extends RelativeLayout implements IV2XWindow<V2XPushMessageEntity>, IMogoNaviListener {

    private TextView            mTvAddress;
    private TextView            mTvAddressDistance;
    private ImageView           mIvToNav;

    /**
     * Static fields, so one pending close is shared by all instances; the Handler binds to the
     * looper of the thread that first initializes the class.
     */
    private static Handler handlerV2XEvent = new Handler();
    private static Runnable runnableV2XEvent;

    private V2XPushMessageEntity mV2XPushMessageEntity;

    /**
     * Uses the service manager's context; this is the constructor the scenario's getInstance
     * calls.
     */
    public V2XFatigueDrivingWindow() {
        this(V2XServiceManager.getContext());
    }

    public V2XFatigueDrivingWindow(Context context) {
        this(context, null);
    }

    public V2XFatigueDrivingWindow(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public V2XFatigueDrivingWindow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public void initView(Context context) {
        Logger.w("V2X_UI", "V2X-初始化疲劳驾驶");
        // Inflated with this as the root, so the layout's children are attached here and the three
        // lookups below need those ids in that layout.
        LayoutInflater.from(context).inflate(R.layout.window_fatigue_driving, this);
        mTvAddress = findViewById(R.id.tvAddress);
        mTvAddressDistance = findViewById(R.id.tvAddressDistance);
        mIvToNav = findViewById(R.id.ivToNav);
        mIvToNav.setOnClickListener(v -> startNavi());
    }

    private void startNavi() {
        // Null before the first show or after a show with null, so a tap then does nothing.
        if (mV2XPushMessageEntity != null) {
            MogoLatLng endPoint = new MogoLatLng(mV2XPushMessageEntity.getLat(), mV2XPushMessageEntity.getLon());
            V2XServiceManager.getNavi().naviTo(endPoint);
            V2XServiceManager.getMogoRegisterCenter().registerMogoNaviListener("V2X_UI", this);
            // close removes the view, but the registered listener stays registered so
            // onCalculateSuccess can still start guidance afterwards.
            close();
        }
    }

    @Override
    public void show(V2XPushMessageEntity entity) {
        mV2XPushMessageEntity = entity;
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getAddress())) {
                mTvAddress.setText(entity.getAddress());
            } else {
                mTvAddress.setText("");
            }
            // The distance is truncated to int and followed by a smaller unit; for example 152.7
            // shows "152" at size 82 then "M" at size 30.
            SpanUtils.with(mTvAddressDistance)
                    .append("" + (int) entity.getDistance())
                    .setFontSize(82)
                    .append("M")
                    .setFontSize(30)
                    .create();

            // The countdown is restarted only for a non-null entity.
            countDownV2XEvent(entity);
        }
    }

    @Override
    public void close() {
        V2XVoiceManager.INSTANCE.unRegisterWakeCmd("com.zhidao.navi")
                .unRegisterUnWakeVoice("COMMAND_V2X_TO_NAVI_UN_WAKEUP");
        // The null check covers a close with no pending countdown; nulling the runnable makes the
        // next countdown build a fresh one.
        if (handlerV2XEvent != null && runnableV2XEvent != null) {
            handlerV2XEvent.removeCallbacks(runnableV2XEvent);
            runnableV2XEvent = null;
        }

        // Removal triggers the scenario's beforeViewRemoveAnim, because the scenario registered
        // itself when adding this view.
        V2XServiceManager.getMogoTopViewManager().removeView(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setWindowStatusListener(V2XWindowStatusListener windowStatusListener) {
    }

    public void countDownV2XEvent(V2XPushMessageEntity v2XPushMessageEntity) {
        // The first call builds the runnable; later calls cancel the pending post, so only one
        // delayed close exists and it counts again from now.
        if (runnableV2XEvent == null) {
            runnableV2XEvent = () -> {
                Logger.d("V2X_UI", "V2X=== Window 30秒倒计时结束。。。");
                close();
            };
        } else {
            handlerV2XEvent.removeCallbacks(runnableV2XEvent); // 当入口正在存活时，取消延时关闭事件的执行
        }
        // Passed straight to postDelayed as milliseconds; for example 30000 closes after 30 s, and
        // a value of 0 or less posts the close without delay.
        int expireTime = v2XPushMessageEntity.getExpireTime();
        Logger.d("V2X_UI", "V2X=== Window 展示开始倒计时：" + expireTime);
        handlerV2XEvent.postDelayed(runnableV2XEvent, expireTime); // 到期后关闭当前入口
    }

    @Override
    public void onCalculateSuccess() {
        // 路线规划成功回调
        V2XServiceManager.getNavi().startNavi(true);
    }

    @Override
    public void onoCalculateFailed() {
    }

    @Override
    public void onNaviInfoUpdate(MogoNaviInfo naviinfo) {
    }

    @Override
    public void onStopNavi() {
    }

    @Override
    public void onStartNavi() {
    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onUpdateTraffic(MogoTraffic traffic) {
    }
}
