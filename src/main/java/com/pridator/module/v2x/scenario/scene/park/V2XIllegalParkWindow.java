/*
 * Top-of-screen card for one illegal-parking event, showing the address, the count of violations
 * and like/unlike buttons. show fills the views, wires the tap callbacks, optionally starts a
 * 20-second auto-close timer, adds the card to the top view manager and registers two voice
 * commands that need no wake word. A tap or a voice answer reports feedback, "2" for useful and
 * "1" for not useful, and then closes the card. close unregisters the commands, cancels the timer
 * and removes the view.
 */
package com.pridator.module.v2x.scenario.scene.park;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerExploreWayItem;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.listener.V2XWindowStatusListener;
import com.pridator.module.v2x.scenario.view.IV2XWindow;
import com.pridator.module.v2x.utils.RoadConditionUtils;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.module.v2x.view.HeartLikeView;
import com.pridator.module.v2x.view.HeartUnLikeView;
import com.pridator.module.v2x.voice.V2XVoiceCallbackListener;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.utils.logger.Logger;

/**
 * Function: 违章停车 Window
 */
public class V2XIllegalParkWindow extends RelativeLayout implements IV2XWindow<MarkerExploreWay> {

    private static final String TAG = "V2XLegalParkWindow";

    private TextView mAddressTv;
    private TextView mIllegalNumTv;

    private HeartLikeView mIllegalParkingLike;
    private HeartUnLikeView mIllegalParkingUnLike;

    private Handler handlerV2XEvent = new Handler();
    private Runnable runnableV2XEvent;
    /**
     * 20000 ms before an auto-closing card closes itself.
     */
    private long mExpireTime = 20000L;

    /**
     * Kept between calls: close sets it to false, so a later show(entity) without the flag starts
     * no timer until show(entity, true) is called.
     */
    private boolean mIsAutoClose = true;

    private MarkerExploreWay mExploreWay;

    /**
     * Lets the scenario build the card without a Context by taking the one from V2XServiceManager.
     */
    public V2XIllegalParkWindow() {
        this(V2XServiceManager.getContext());
    }

    public V2XIllegalParkWindow(Context context) {
        this(context, null);
    }

    public V2XIllegalParkWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public V2XIllegalParkWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates the layout into this view, so the lookups below search its children.
        LayoutInflater.from(context).inflate(R.layout.window_illegal_parking, this);
        mAddressTv = findViewById(R.id.tvAddress);
        mIllegalNumTv = findViewById(R.id.tvIllegalNum);
        mIllegalParkingLike = findViewById(R.id.llIllegalParkingLike);
        mIllegalParkingUnLike = findViewById(R.id.llIllegalParkingUnLike);
    }

    public void show(MarkerExploreWay entity, boolean isAutoClose) {
        mIsAutoClose = isAutoClose;
        show(entity);
    }

    @Override
    public void show(MarkerExploreWay entity) {
        mExploreWay = entity;

        mAddressTv.setText(entity.getAddr());
        try {
            // Only the first item is read. Null or empty items, or another item type, throw here
            // and are caught, which clears the count of an earlier event.
            MarkerExploreWayItem item = entity.getItems().get(0);
            // The cast drops any fraction, for example 3.7 is shown as 3.
            mIllegalNumTv.setText("违章人数：" + (int) item.getIllegalCount());
        } catch (Exception e) {
            e.printStackTrace();
            mIllegalNumTv.setText("");
        }

        // The click callbacks are set again on each show, so they always act on the latest
        // mExploreWay.
        mIllegalParkingLike.setOnClickCallListener(view -> {
            Logger.d("V2X_UI", "反馈有用");
            roadReportTrue();
        });
        mIllegalParkingUnLike.setOnClickCallListener(view -> {
            Logger.d("V2X_UI", "反馈无用");
            roadReportErr();
        });

        if (mIsAutoClose) {
            countDownV2XEvent();
        }

        // Width fills the parent; the height comes from a dimension resource.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) V2XUtils.getApp().getResources().getDimension(R.dimen.module_v2x_fatigue_driving_window_height_ground));

        V2XServiceManager.getMogoTopViewManager().addView(this, layoutParams);
        //注册唤醒词
        V2XVoiceManager.INSTANCE.registerUnWakeVoice("COMMAND_ZHIDAO_V2X_ILLEGAL_PARKMARKER_FEEDBACK_YOUYONG_UN_WAKEUP", v2XVoiceCallbackYouYongListener)
                .registerUnWakeVoice("COMMAND_ZHIDAO_V2X_ILLEGAL_PARKMARKER_FEEDBACK_MEIYONG_UN_WAKEUP", v2XVoiceCallbackMeiYongListener);
    }

    @Override
    public void close() {
        mIsAutoClose = false;
        //反注册
        V2XVoiceManager.INSTANCE.unRegisterUnWakeVoice("COMMAND_ZHIDAO_V2X_ILLEGAL_PARKMARKER_FEEDBACK_YOUYONG_UN_WAKEUP")
                .unRegisterUnWakeVoice("COMMAND_ZHIDAO_V2X_ILLEGAL_PARKMARKER_FEEDBACK_MEIYONG_UN_WAKEUP");
        // The runnable is cleared so the next countDownV2XEvent creates a fresh one instead of
        // only cancelling.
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

    @Override
    public void setWindowStatusListener(V2XWindowStatusListener windowStatusChangeListener) {

    }

    /**
     * Each call cancels any pending close and posts it again, so the card closes 20 s after the
     * latest call.
     */
    public void countDownV2XEvent() {
        if (runnableV2XEvent == null) {
            runnableV2XEvent = () -> {
                Logger.d("V2X_UI", "V2X===20秒倒计时结束。。。");
                close();
            };
        } else {
            handlerV2XEvent.removeCallbacks(runnableV2XEvent);
        }
        Logger.d("V2X_UI", "V2X===违章停车 Window 展示开始倒计时：" + mExpireTime);
        handlerV2XEvent.postDelayed(runnableV2XEvent, mExpireTime);
    }

    /**
     * Created with the card, so the same listener instance is registered on every show.
     */
    private V2XVoiceCallbackListener v2XVoiceCallbackYouYongListener = (command, intent) -> {
        roadReportTrue();
    };

    /**
     * The report is skipped when no event has been shown yet, but the card still closes.
     */
    private void roadReportTrue() {
        if (mExploreWay != null) {
            RoadConditionUtils.sendDataErrorReceiverInfo(mExploreWay.getPoiType(), mExploreWay.getInfoId(), "2");
        }
        close();
    }

    private V2XVoiceCallbackListener v2XVoiceCallbackMeiYongListener = (command, intent) -> {
        roadReportErr();
    };

    /**
     * Same as roadReportTrue except that it sends "1" to mark the data as not useful.
     */
    private void roadReportErr() {
        if (mExploreWay != null) {
            RoadConditionUtils.sendDataErrorReceiverInfo(mExploreWay.getPoiType(), mExploreWay.getInfoId(), "1");
        }
        close();
    }
}
