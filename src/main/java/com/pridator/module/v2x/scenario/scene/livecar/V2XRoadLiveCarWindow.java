/*
 * Shows road events as horizontally swiped pages, one event per page, with a close label that
 * doubles as a 30-second countdown. show registers voice commands that close the window or page
 * through the list, fills the adapter's list and starts the countdown. Each time a scroll settles,
 * the visible page is recorded and the countdown restarts. close drops the voice commands and the
 * paging callback, stops the countdown and removes the sub-view if it is still added. mCurPosition
 * is shared by the scroll listener and the voice paging callbacks, which move it one page at a
 * time.
 */
package com.pridator.module.v2x.scenario.scene.livecar;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pridator.module.common.entity.V2XEventShowEntity;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.adapter.V2XRoadEventAdapter;
import com.pridator.module.v2x.listener.V2XWindowStatusListener;
import com.pridator.module.v2x.scenario.view.IV2XWindow;
import com.pridator.module.v2x.voice.V2XVoiceCallbackListener;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.module.v2x.voice.V2XVoicePagingListener;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class V2XRoadLiveCarWindow extends RelativeLayout implements IV2XWindow<List<V2XEventShowEntity>> {
    private String TAG = "V2XRoadEventDetailWindow";

    private TextView mTvEventStubClose;
    private RecyclerView mRecyclerView;
    private V2XRoadEventAdapter mV2XRoadEventAdapter;
    private List<V2XEventShowEntity> mItemList = new ArrayList<>();
    /**
     * The page that voice paging moves from. It starts at 0 and becomes -1 when no item is fully
     * visible after a scroll, which blocks paging in both directions.
     */
    private int mCurPosition;

    public V2XRoadLiveCarWindow() {
        this(V2XServiceManager.getContext(), null);
    }

    public V2XRoadLiveCarWindow(Context context) {
        this(context, null);
    }

    public V2XRoadLiveCarWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public V2XRoadLiveCarWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        Logger.w("V2X_UI", "V2X===初始化道路直播视图");
        LayoutInflater.from(context).inflate(R.layout.window_road_live_car_detail, this);
        mTvEventStubClose = findViewById(R.id.tvEventStubClose);
        mRecyclerView = findViewById(R.id.rvRoadEventList);

        // Tapping the countdown label closes the window.
        mTvEventStubClose.setOnClickListener(v -> close());
        mV2XRoadEventAdapter = new V2XRoadEventAdapter(mItemList);
        mRecyclerView.setAdapter(mV2XRoadEventAdapter);
        // The snap helper makes each fling stop on a single item, so the first completely visible
        // position is the current page.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Ignored while the list has no children, so an empty list never records a page or
                // restarts the timer.
                if (recyclerView.getChildCount() > 0) {
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE://滚动停止
                            //滚动停止时获取当前可见的item位置position
                            mCurPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                            // A finished scroll gives the user a full 30 seconds again.
                            countDownV2XEvent(30000);
                            break;
                    }

                }
            }
        });
    }

    private Handler handlerV2XEvent = new Handler();
    private Runnable runnableV2XEvent;
    private int countDownTime = 30;
    /**
     * One listener serves both the wake command and the two no-wake phrases that close the window.
     */
    private V2XVoiceCallbackListener v2XVoiceCallbackCloseWindowListener = (command, intent) -> close();

    private V2XVoicePagingListener v2XVoicePagingCallbackListener = new V2XVoicePagingListener() {
        @Override
        public void onNextCallback() {
            // Example: with 3 items the bound is 2, so next moves 0 to 1 to 2 and then stops; the
            // pre-increment stores the new page before scrolling.
            if (mRecyclerView != null && mCurPosition >= 0 && mCurPosition < mV2XRoadEventAdapter.getItemCount() - 1) {
                mRecyclerView.scrollToPosition(++mCurPosition);
            }
        }

        @Override
        public void onPrevCallback() {
            // Mirror of next: it moves back only from position 1 or above, so the page never drops
            // below 0.
            if (mRecyclerView != null && mCurPosition > 0 && mCurPosition <= mV2XRoadEventAdapter.getItemCount() - 1) {
                mRecyclerView.scrollToPosition(--mCurPosition);
            }
        }
    };

    @Override
    public void show(List<V2XEventShowEntity> entity) {
        Logger.d("V2X_UI", "V2X===道路事件直播:展示 Window ："
                + GsonUtil.jsonFromObject(entity));
        // Registrations chain on the voice manager, and close() removes each one by the same name.
        V2XVoiceManager.INSTANCE.registerWakeCmd("com.zhidao.auxiliaryDriving.closeLiveBroadcast", v2XVoiceCallbackCloseWindowListener)
                .registerUnWakeVoice("COMMAND_V2X_TO_CLOSE_WINDOW_UN_WAKEUP", v2XVoiceCallbackCloseWindowListener)
                .registerUnWakeVoice("COMMAND_ZHIDAO_V2X_CLOSE_LIVE_UN_WAKEUP", v2XVoiceCallbackCloseWindowListener)
                .registerPagingCallback(v2XVoicePagingCallbackListener);
        updateTopWindowInfo(entity);

        countDownV2XEvent(30000);
    }

    private void updateTopWindowInfo(List<V2XEventShowEntity> eventShowList) {
        // The list handed to the adapter at construction is cleared and refilled in place, not
        // replaced. A null list throws in addAll.
        mItemList.clear();
        mItemList.addAll(eventShowList);
        mV2XRoadEventAdapter.notifyDataSetChanged();
    }

    @Override
    public void close() {
        Logger.d("V2X_UI", "V2X===关闭Window");
        V2XVoiceManager.INSTANCE.unRegisterWakeCmd("com.zhidao.auxiliaryDriving.closeLiveBroadcast");
        V2XVoiceManager.INSTANCE.unRegisterUnWakeVoice("COMMAND_V2X_TO_CLOSE_WINDOW_UN_WAKEUP");
        V2XVoiceManager.INSTANCE.unRegisterUnWakeVoice("COMMAND_ZHIDAO_V2X_CLOSE_LIVE_UN_WAKEUP");
        V2XVoiceManager.INSTANCE.unRegisterPagingCallback();
        // Also drops the chat, like, road-report and feedback voice commands, so none of them
        // stays registered once this window goes.
        V2XVoiceManager.INSTANCE.unRegisterWakeCmd("com.zhidao.onlinecar.chat")
                .unRegisterWakeCmd("com.zhidao.thumsup")
                .unRegisterWakeCmd("com.zhidao.pathfinder.report.roadCondition")
                .unRegisterUnWakeVoice("COMMAND_V2X_TO_CHAT_MORE_UN_WAKEUP")
                .unRegisterUnWakeVoice("COMMAND_V2X_TO_ZAN_UN_WAKEUP")
                .unRegisterUnWakeVoice("COMMAND_V2X_TO_FEEDBACK_TRUE")
                .unRegisterUnWakeVoice("COMMAND_V2X_TO_FEEDBACK_ERROR");

        // Cancelling stops a pending tick from running after close, and nulling makes the next
        // countdown build a new runnable.
        if (handlerV2XEvent != null && runnableV2XEvent != null) {
            handlerV2XEvent.removeCallbacks(runnableV2XEvent);
            runnableV2XEvent = null;
        }
        // close() can run from the label, from voice, from the countdown or from the scenario;
        // this check makes later calls skip the removal.
        if (V2XServiceManager.getMogoTopViewManager().isViewAdded(this)) {
            V2XServiceManager.getMogoTopViewManager().removeSubView(this);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setWindowStatusListener(V2XWindowStatusListener listener) {
    }

    /**
     * expireTime is only logged. The real duration is countDownTime ticks of 1 s each, counted
     * from 30 again on every call.
     */
    public void countDownV2XEvent(int expireTime) {
        countDownTime = 30;
        if (runnableV2XEvent == null) {
            // 每秒刷新关闭按钮上的剩余秒数，归零后关闭
            runnableV2XEvent = () -> {
                Logger.d("V2X_UI", "V2X=== Window 30秒倒计时结束。。。");
                // Shows, then decrements. The first tick, 1 s after the call, shows 30s. The 30th
                // tick shows 1s, leaves countDownTime at 0 and closes, so the window goes 30 s
                // after the last restart.
                mTvEventStubClose.setText(countDownTime-- + "s");
                // Posted again before the zero check; close() then cancels this post and nulls the
                // runnable, which ends the chain.
                handlerV2XEvent.postDelayed(runnableV2XEvent, 1000);
                if (countDownTime <= 0) {
                    close();
                }
            };
        } else {
            // Cancels the pending tick so a restart never leaves two chains running on the same
            // runnable.
            handlerV2XEvent.removeCallbacks(runnableV2XEvent);
        }
        Logger.d("V2X_UI", "V2X=== Window 展示开始倒计时：" + expireTime);
        handlerV2XEvent.postDelayed(runnableV2XEvent, 1000);
    }
}
