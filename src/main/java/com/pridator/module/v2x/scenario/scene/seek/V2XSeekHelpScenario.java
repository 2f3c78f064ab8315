/*
 * Handles other drivers' help requests. A singleton receives each request through init, shows a
 * top-view window, draws the help car markers and broadcasts a road event to ADAS. A shown window
 * starts a 20 second timer. When the timer finishes, the window and markers are cleared, and the
 * next list waiting in the bounded queue, if any, is shown and timed in turn. isShown, the timer
 * and the queue are reset together by countDownFaultHelpWindowCancel, which init and close both
 * call before replacing or dropping the views.
 */
package com.pridator.module.v2x.scenario.scene.seek;

import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.pridator.commons.voice.AIAssist;
import com.pridator.module.common.entity.V2XMessageEntity;
import com.pridator.module.common.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.net.V2XSpecialCarRes;
import com.pridator.module.v2x.scenario.impl.AbsV2XScenario;
import com.pridator.module.v2x.utils.ADASUtils;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.service.windowview.IMogoTopViewStatusListener;
import com.pridator.utils.logger.Logger;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 其他车辆求助弹框Window、POI
 */
public class V2XSeekHelpScenario extends AbsV2XScenario<List<V2XSpecialCarRes.V2XMarkerEntity>> implements IMogoTopViewStatusListener {

    /**
     * Double-checked locking; volatile keeps the unsynchronized read from seeing a partly built
     * instance.
     */
    private static volatile V2XSeekHelpScenario mV2XSeekHelpScenario;

    private V2XSeekHelpScenario() {
    }

    public static V2XSeekHelpScenario getInstance() {
        if (mV2XSeekHelpScenario == null) {
            synchronized (V2XSeekHelpScenario.class) {
                if (mV2XSeekHelpScenario == null) {
                    mV2XSeekHelpScenario = new V2XSeekHelpScenario();
                }
            }
        }
        return mV2XSeekHelpScenario;
    }

    private List<V2XSpecialCarRes.V2XMarkerEntity> mMarkerEntityList;

    @Override
    public void init(@Nullable V2XMessageEntity<List<V2XSpecialCarRes.V2XMarkerEntity>> v2XMessageEntity) {
        mV2XMessageEntity = v2XMessageEntity;

        // The window and markers are only touched once the main page runs; the voice prompt and
        // ADAS broadcast below happen either way.
        if (V2XServiceManager.getMoGoStatusManager().isMainPageLaunched()) {
            if (mV2XMessageEntity != null) {
                mMarkerEntityList = mV2XMessageEntity.getContent();
            }

            if (!isShown) { //首次展示
                setV2XWindow(new V2XSeekHelpWindow());
                setV2XMarker(new V2XSeekHelpMarker());
            } else { //已展示
                // A new request replaces the one on screen. Cancelling the timer clears the queue
                // and resets isShown, so show below adds the window again instead of queueing the
                // list.
                countDownFaultHelpWindowCancel();
                closeWindow();
                clearPOI();
            }
            show();
        }
        AIAssist.getInstance(V2XUtils.getApp()).speakTTSVoice("发现其他车主的求助信息");
        V2XRoadEventEntity eventEntity = new V2XRoadEventEntity();
        eventEntity.setPoiType("20007");
        // Expiry of 30 * 1000 = 30000 for the broadcast event, separate from the 20000 ms window
        // timer.
        eventEntity.setExpireTime(30 * 1000);
        eventEntity.setAlarmContent("其他车主求助");
        ADASUtils.broadcastToADAS(V2XServiceManager.getContext(), eventEntity);
    }

    @Override
    public void show() {
        showWindow();
        drawPOI();
    }


    @Override
    public void close() {
        countDownFaultHelpWindowCancel();
        super.close();
        // Because the cancel has already set isShown to false, the next init takes the first-show
        // branch and builds a fresh window and marker.
        mV2XWindow = null;
        mV2XMarker = null;
        mV2XButton = null;
    }

    private volatile boolean isShown = false;
    /**
     * Holds at most 5 lists waiting for the window; while 5 are waiting, offer drops a sixth
     * without error.
     */
    private ArrayBlockingQueue<List<V2XSpecialCarRes.V2XMarkerEntity>> blockingQueue = new ArrayBlockingQueue<>(5);
    private CountDownTimer faultHelpTimer;

    private void countDownFaultHelpWindowCancel() {
        if (faultHelpTimer != null) {
            faultHelpTimer.cancel();
            faultHelpTimer = null;
        }
        blockingQueue.clear();
        isShown = false;
    }

    private void countDownFaultHelpWindowStart() {
        if (faultHelpTimer == null) {
            // Duration and interval are both 20 * 1000 = 20000 ms, so only the finish matters and
            // onTick stays empty.
            faultHelpTimer = new CountDownTimer(20 * 1000, 20 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    Logger.d(TAG, "故障求助倒计时: onFinish");
                    // isShown is reset before show so the queued list opens a new window instead
                    // of being queued again; show then restarts this same timer.
                    isShown = false;
                    List<V2XSpecialCarRes.V2XMarkerEntity> result = blockingQueue.poll();
                    closeWindow();
                    clearPOI();
                    if (result != null) {
                        mMarkerEntityList = result;
                        show();
                    }
                }
            };
        }
        faultHelpTimer.start();
    }

    @Override
    public void showWindow() {
        V2XServiceManager.getMoGoV2XStatusManager().setOtherSeekHelpWindowShow(TAG, true);


        // Without a window or content, nothing is added and the timer does not start.
        if (mV2XWindow == null) {
            return;
        }

        if (mMarkerEntityList == null) {
            return;
        }

        // The first list opens the window and starts the timer; while it is shown, further lists
        // wait in the queue for onFinish.
        if (!isShown) {
            isShown = true;
            countDownFaultHelpWindowStart();//20秒后自动关闭

            View view = mV2XWindow.getView();

            Logger.d(TAG, "添加window= " + view);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) V2XUtils.getApp().getResources().getDimension(R.dimen.module_v2x_fatigue_driving_window_height_ground));
            V2XServiceManager.getMogoTopViewManager().addView(mV2XWindow.getView(), layoutParams, this);
            mV2XWindow.show(mMarkerEntityList);
        } else {//显示中则放到阻塞队列
            blockingQueue.offer(mMarkerEntityList);
        }
    }

    @Override
    public void closeWindow() {
        // Only acts while the status flag says the window is shown, and it clears that flag, so
        // repeated calls remove the view once.
        if (V2XServiceManager.getMoGoV2XStatusManager().isOtherSeekHelpWindowShow()) {
            Logger.d(TAG, "关闭求助车辆的Window!");
            V2XServiceManager.getMoGoV2XStatusManager().setOtherSeekHelpWindowShow(TAG, false);
            if (mV2XWindow != null) {
                View view = mV2XWindow.getView();
                Logger.d(TAG, "移除window= " + view);
                V2XServiceManager.getMogoTopViewManager().removeView(view);
                mV2XWindow.close();
            }
        }
    }


    @Override
    public void showButton() {
    }

    @Override
    public void closeButton() {

    }


    @Override
    public void drawPOI() {
        // Draws only when both a marker and a list exist.
        if (mV2XMarker != null && mMarkerEntityList != null) { //绘制新数据
            mV2XMarker.drawPOI(mMarkerEntityList);
        }
    }

    @Override
    public void clearPOI() {
        if (mV2XMarker != null) {
            mV2XMarker.clearPOI();
        }
    }


    @Override
    public void onViewAdded(View view) {
        Logger.d("V2X_UI", "展示 Window 动画结束");
    }

    @Override
    public void onViewRemoved(View view) {
        Logger.d("V2X_UI", "关闭 Window 动画结束");
        // Cleared again after the removal animation so the flag matches the window really being
        // gone, unless the window has been shown again while the animation ran.
        if (!isShown) {
            V2XServiceManager.getMoGoV2XStatusManager().setOtherSeekHelpWindowShow(TAG, false);
        }
    }

    @Override
    public void beforeViewAddAnim(View view) {
        Logger.d("V2X_UI", "展示 Window 开始");
    }

    @Override
    public void beforeViewRemoveAnim(View view) {
        Logger.d("V2X_UI", "关闭 Window 开始");
    }
}
