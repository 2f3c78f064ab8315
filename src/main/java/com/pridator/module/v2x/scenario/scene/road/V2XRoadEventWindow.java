/*
 * Top window that shows a road event as one horizontally paged card, adds nearby live vehicles
 * from an async query, and closes itself after a timeout. show registers the close and paging
 * voice commands, fills the list, takes the entity's expiry time and starts the countdown. Each
 * settled scroll restarts the countdown. close unregisters the voice handlers, cancels the
 * countdown and removes the view.
 */
package com.pridator.module.v2x.scenario.scene.road;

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

import com.pridator.module.common.entity.V2XEventShowEntity;
import com.pridator.module.common.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.adapter.V2XRoadEventAdapter;
import com.pridator.module.v2x.entity.net.V2XLiveCarRes;
import com.pridator.module.v2x.listener.V2XWindowStatusListener;
import com.pridator.module.v2x.network.V2XRefreshCallback;
import com.pridator.module.v2x.scenario.view.IV2XWindow;
import com.pridator.module.v2x.voice.V2XVoiceCallbackListener;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.module.v2x.voice.V2XVoicePagingListener;
import com.pridator.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/***
 * 道路事件小窗口
 */

public class V2XRoadEventWindow extends RelativeLayout implements V2XRefreshCallback<V2XLiveCarRes>, IV2XWindow<V2XRoadEventEntity> {
    private String TAG = "V2XRoadEventDetailWindow";

    private RecyclerView mRecyclerView;

    private V2XRoadEventAdapter mV2XRoadEventAdapter;
    /**
     * This is the same list instance given to the adapter. It is cleared and refilled in place,
     * never replaced, and each change is followed by notifyDataSetChanged.
     */
    private List<V2XEventShowEntity> mItemList = new ArrayList<>();

    /**
     * Index of the card last settled fully in view. Only the scroll listener sets it, and the
     * voice paging callbacks read it.
     */
    private int mCurPosition;
    /**
     * A no-arg Handler binds to the creating thread's Looper, so the window must be built on a
     * thread that has one.
     */
    private Handler handlerV2XEvent = new Handler();
    private Runnable runnableV2XEvent;
    /**
     * Default delay in milliseconds, replaced in show by the entity's expiry time.
     */
    private int mExpireTime = 20 * 1000;//存活时间  毫秒

    public V2XRoadEventWindow() {
        this(V2XServiceManager.getContext(), null);
    }

    public V2XRoadEventWindow(Context context) {
        this(context, null);
    }

    public V2XRoadEventWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public V2XRoadEventWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        Logger.w("V2X_UI", "V2X===初始化道路事件小窗口View。。。。。");
        LayoutInflater.from(context).inflate(R.layout.window_road_event_detail, this);

        mRecyclerView = this.findViewById(R.id.rvRoadEventList);
        mV2XRoadEventAdapter = new V2XRoadEventAdapter(mItemList);
        mRecyclerView.setAdapter(mV2XRoadEventAdapter);

        // The snap helper stops each fling on exactly one card, so the first completely visible
        // position identifies the current card.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once the scroll settles with at least one child, the position is recorded and
                // the timeout restarts, so paging keeps the window open. The recorded position may
                // be NO_POSITION (-1), which the paging callbacks reject.
                if (recyclerView.getChildCount() > 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mCurPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    startCountDown();
                }
            }
        });
    }

    @Override
    public void show(V2XRoadEventEntity entity) {
        //接入语音唤醒关闭播报小窗口指令
        V2XVoiceManager.INSTANCE.registerWakeCmd("com.zhidao.auxiliaryDriving.closeLiveBroadcast", v2XVoiceCallbackCloseWindowListener)
                .registerUnWakeVoice("COMMAND_V2X_TO_CLOSE_WINDOW_UN_WAKEUP", v2XVoiceCallbackCloseWindowListener)
                .registerPagingCallback(v2XVoicePagingCallbackListener);
        // The list is filled first. mExpireTime must be set before startCountDown so the delay
        // uses this entity's expiry time rather than the previous one.
        updateTopWindowInfo(entity);
        mExpireTime = entity.getExpireTime();
        startCountDown();
    }

    public void updateTopWindowInfo(V2XRoadEventEntity v2XRoadEventEntity) {
        Logger.d("V2X_UI", "V2X===道路事件详情:更新 Window：" + v2XRoadEventEntity);

        // The list is cleared first, so an event whose POI type is not among the cases below
        // leaves the window empty.
        mItemList.clear();
        if (v2XRoadEventEntity != null) {
            // For the listed POI types, e.g. "10003", one card of view type 2 holds the event, and
            // a nearby live-vehicle query starts with this window as its callback. Other types add
            // nothing.
            switch (v2XRoadEventEntity.getPoiType()) {
                case "10002":
                case "10003":
                case "10006":
                case "10007":
                case "10008":
                case "10010":
                case "10011":
                case "10013":

                    //事件轨迹数据填充 和 直播轨迹数据填充
                    if (mItemList.isEmpty()) {
                        V2XEventShowEntity v2XEventShowEntity = new V2XEventShowEntity();
                        v2XEventShowEntity.setViewType(2);
                        v2XEventShowEntity.setV2XRoadEventEntity(v2XRoadEventEntity);
                        mItemList.add(v2XEventShowEntity);
                    }

                    // The query is asynchronous; onSuccess later attaches its vehicles to this
                    // card.
                    V2XServiceManager.getV2XRefreshModel().queryNearbyVehicleLiveByLocation(this,
                            v2XRoadEventEntity.getLocation().getLon(),
                            v2XRoadEventEntity.getLocation().getLat());
                    break;
                default:
                    break;
            }
        }
        mV2XRoadEventAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(V2XLiveCarRes result) {
        try {
            // Results are attached only when the list has a card and the response carries at least
            // one vehicle. An empty or failed reply leaves the card as it is.
            if (!this.mItemList.isEmpty() && result != null && result.getResult() != null
                    && result.getResult().getInfo() != null && result.getResult().getInfo().size() > 0) {
                this.mItemList.get(0).setV2XLiveCarList(result.getResult().getInfo());
            }
            mV2XRoadEventAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(String errorMsg) {
    }

    @Override
    public void close() {
        Logger.d("V2X_UI", "V2X===关闭 Window");
        V2XVoiceManager.INSTANCE.unRegisterPagingCallback();
        V2XVoiceManager.INSTANCE.unRegisterWakeCmd("com.zhidao.auxiliaryDriving.closeLiveBroadcast")
                .unRegisterUnWakeVoice("COMMAND_V2X_TO_CLOSE_WINDOW_UN_WAKEUP")
                .unRegisterWakeCmd("com.zhidao.onlinecar.chat")
                .unRegisterWakeCmd("com.zhidao.thumsup")
                .unRegisterWakeCmd("com.zhidao.pathfinder.report.roadCondition")
                .unRegisterWakeCmd("com.zhidao.auxiliaryDriving.liveBroadcastAhead")

                .unRegisterUnWakeVoice("COMMAND_ZHIDAO_V2X_OPEN_LIVE_UN_WAKEUP")
                .unRegisterUnWakeVoice("COMMAND_V2X_TO_CHAT_MORE_UN_WAKEUP")
                .unRegisterUnWakeVoice("COMMAND_V2X_TO_ZAN_UN_WAKEUP")
                .unRegisterUnWakeVoice("COMMAND_V2X_TO_FEEDBACK_TRUE")
                .unRegisterUnWakeVoice("COMMAND_V2X_TO_FEEDBACK_ERROR");
        // Cancelling and nulling the runnable means a later countdown builds a fresh one.
        if (handlerV2XEvent != null && runnableV2XEvent != null) {
            handlerV2XEvent.removeCallbacks(runnableV2XEvent);
            runnableV2XEvent = null;
        }
        V2XServiceManager.getMogoTopViewManager().removeView(this);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Either close voice command shuts the window the same way the timeout does.
     */
    private V2XVoiceCallbackListener v2XVoiceCallbackCloseWindowListener = (command, intent) -> {
        close();
    };

    private V2XVoicePagingListener v2XVoicePagingCallbackListener = new V2XVoicePagingListener() {

        /***
         * 下一页指令回调
         */
        @Override
        public void onNextCallback() {
            if (mRecyclerView != null) {
                //未到最后一条时，允许滑动到下一条
                if (mCurPosition >= 0 && mCurPosition < mV2XRoadEventAdapter.getItemCount() - 1) {
                    mRecyclerView.scrollToPosition(mCurPosition + 1);
                }
            }
        }

        /***
         * 上一页指令回调
         */
        @Override
        public void onPrevCallback() {
            if (mRecyclerView != null) {
                //如果是非第一条数据，允许滑动到上一条
                if (mCurPosition > 0 && mCurPosition <= mV2XRoadEventAdapter.getItemCount() - 1) {
                    mRecyclerView.scrollToPosition(mCurPosition - 1);
                }
            }
        }
    };

    @Override
    public void setWindowStatusListener(V2XWindowStatusListener listener) {

    }


    public void startCountDown() {
        // The runnable is built once and reused. If it already exists, its pending post is removed
        // first so only one timeout is queued, then it is reposted with the current mExpireTime,
        // 20000 ms by default.
        if (runnableV2XEvent == null) {
            runnableV2XEvent =
                    () -> {
                        Logger.d(
                                "V2X_UI",
                                "V2X=== Window 30秒倒计时结束。。。"
                        );
                        close();
                    };
        } else {
            handlerV2XEvent.removeCallbacks(runnableV2XEvent);
        }
        Logger.d(
                "V2X_UI",
                "V2X=== Window 展示开始倒计时：" + mExpireTime
        );
        handlerV2XEvent.postDelayed(runnableV2XEvent, mExpireTime);
    }


    public void stopCountDown() {
        // Does the same cancel as close, without removing the view or the voice handlers.
        if (handlerV2XEvent != null && runnableV2XEvent != null) {
            handlerV2XEvent.removeCallbacks(runnableV2XEvent);
            runnableV2XEvent = null;
        }
    }
}
