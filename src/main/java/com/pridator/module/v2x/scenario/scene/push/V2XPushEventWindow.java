/*
 * Shows a pushed message as a one-page horizontal card list in a top window that closes itself
 * after a countdown or on a voice command. show fills the one-item list behind the adapter, takes
 * the display time from the message, starts the timer and registers the close commands with the
 * voice manager. close unregisters voice commands, cancels the timer and removes this view from
 * the top view manager. One Handler and one reusable Runnable carry the timer, and finishing a
 * swipe restarts it, so the window stays up for the full display time after the last scroll.
 */
package com.pridator.module.v2x.scenario.scene.push;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pridator.module.common.entity.V2XPushMessageEntity;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.adapter.V2XPushEventAdapter;
import com.pridator.module.v2x.listener.V2XWindowStatusListener;
import com.pridator.module.v2x.scenario.view.IV2XWindow;
import com.pridator.module.v2x.voice.V2XVoiceCallbackListener;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class V2XPushEventWindow extends RelativeLayout implements IV2XWindow<V2XPushMessageEntity> {
    private String TAG = "V2XPushEventDetailWindow";
    // 小窗口数据实体集合
    private List<V2XPushMessageEntity> mItemList = new ArrayList<>();
    private V2XPushEventAdapter mV2XPushEventAdapter;
    private RecyclerView mRecyclerView;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * window, so the timed close runs on that thread.
     */
    private Handler handlerV2XEvent = new Handler();
    private Runnable runnableV2XEvent;
    // 默认展示时长
    private int mExpireTime = 30000;

    /**
     * The wake and the unwake close commands share this listener, so either one closes the window.
     */
    private V2XVoiceCallbackListener v2XVoiceCallbackCloseWindowListener = (command, intentStr) -> close();

    public V2XPushEventWindow() {
        // Uses the service context because the scenario constructs the window without one.
        this(V2XServiceManager.getContext(), null);
    }

    public V2XPushEventWindow(Context context) {
        this(context, null);
    }

    public V2XPushEventWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public V2XPushEventWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        Logger.w("V2X_UI", "V2X===初始化推送的消息小窗口View。。。。。");
        LayoutInflater.from(context).inflate(R.layout.window_push_event_detail, this);
        mRecyclerView = findViewById(R.id.rvRoadEventList);
        // updateTopWindowInfo edits this same list object and then notifies the adapter; it never
        // assigns a new list to the field.
        mV2XPushEventAdapter = new V2XPushEventAdapter(mItemList);
        mRecyclerView.setAdapter(mV2XPushEventAdapter);

        // 一次只滑动一页
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);

        // 水平布局，不逆向
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滑动停止后重新开始倒计时
                if (recyclerView.getChildCount() > 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    countDownV2XEvent();
                }
            }
        });
    }

    /**
     * 更新顶部消息小窗口展示信息
     */
    private void updateTopWindowInfo(V2XPushMessageEntity v2XPushMessageEntity) {
        // Clearing first keeps at most one entry, and a null message leaves the list empty.
        mItemList.clear();
        if (v2XPushMessageEntity != null) {
            mItemList.add(v2XPushMessageEntity);
        }

        mV2XPushEventAdapter.notifyDataSetChanged();
    }

    /**
     * 展示推送消息内容小窗口
     *
     * @param v2XPushMessageEntity 窗口数据源
     */
    @Override
    public void show(V2XPushMessageEntity v2XPushMessageEntity) {
        // The order is: content shown first, then the timer started from the message's expire
        // time, then the voice close commands registered.
        Logger.d("V2X_UI", "V2X===推送消息:展示 Window=\n" + v2XPushMessageEntity);

        // 更新小窗口页面展示信息
        updateTopWindowInfo(v2XPushMessageEntity);

        // 记录要展示时长
        mExpireTime = v2XPushMessageEntity.getExpireTime();

        // 开启展示倒计时
        countDownV2XEvent();

        // 注册语音关闭窗口命令
        V2XVoiceManager.INSTANCE.
                registerWakeCmd("com.zhidao.auxiliaryDriving.closeLiveBroadcast", v2XVoiceCallbackCloseWindowListener)
                .registerUnWakeVoice("COMMAND_V2X_TO_CLOSE_WINDOW_UN_WAKEUP", v2XVoiceCallbackCloseWindowListener);
    }

    /**
     * 关闭推送消息小窗口
     */
    @Override
    public void close() {
        // Besides the two close commands registered in show, this also unregisters a paging
        // callback and several other wake and unwake commands.
        Logger.d("V2X_UI", "V2X===关闭Window");
        // 注销所有语音命令及翻页回调
        V2XVoiceManager.INSTANCE.unRegisterWakeCmd("com.zhidao.auxiliaryDriving.closeLiveBroadcast")
                .unRegisterUnWakeVoice("COMMAND_V2X_TO_CLOSE_WINDOW_UN_WAKEUP")
                .unRegisterPagingCallback()
                .unRegisterWakeCmd("com.zhidao.onlinecar.chat")
                .unRegisterWakeCmd("com.zhidao.thumsup")
                .unRegisterWakeCmd("com.zhidao.pathfinder.report.roadCondition")
                .unRegisterUnWakeVoice("COMMAND_V2X_TO_CHAT_MORE_UN_WAKEUP")
                .unRegisterUnWakeVoice("COMMAND_V2X_TO_ZAN_UN_WAKEUP")
                .unRegisterUnWakeVoice("COMMAND_V2X_TO_FEEDBACK_TRUE")
                .unRegisterUnWakeVoice("COMMAND_V2X_TO_FEEDBACK_ERROR");

        // 取消倒计时
        if (handlerV2XEvent != null && runnableV2XEvent != null) {
            handlerV2XEvent.removeCallbacks(runnableV2XEvent);
            // Setting the runnable to null makes the next countDownV2XEvent build a fresh one
            // rather than cancel a post already removed.
            runnableV2XEvent = null;
        }

        // 从顶部窗口中移除当前 View
        V2XServiceManager.getMogoTopViewManager().removeView(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setWindowStatusListener(V2XWindowStatusListener listener) {

    }

    /**
     * 开启展示时长计时器
     */
    public void countDownV2XEvent() {
        // A single runnable is reused: it is created on the first call, and on later calls its
        // pending post is removed first. At most one close is therefore queued, and each call
        // restarts the full delay.
        if (runnableV2XEvent == null) {
            // 倒计时结束，关闭窗口
            runnableV2XEvent = () -> {
                Logger.d("V2X_UI", "V2X===30秒倒计时结束。。。");
                close();
            };
        } else {
            handlerV2XEvent.removeCallbacks(runnableV2XEvent);
        }

        Logger.d("V2X_UI", "V2X===推送消息 Window 展示开始倒计时：" + mExpireTime);
        // 展示时长结束后关闭窗口
        handlerV2XEvent.postDelayed(runnableV2XEvent, mExpireTime);
    }

}
