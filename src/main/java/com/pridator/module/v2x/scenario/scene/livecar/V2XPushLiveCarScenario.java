/*
 * Shows a pushed live-video feed from another car in a full-width top window, through one shared
 * scenario instance. init filters each push: a repeat of the current scenario, or a push that
 * arrives before the main page is launched, only replaces the stored message. Otherwise any open
 * left live video is closed first. If the message carries a video serial or URL, a fresh window is
 * built and shown. showWindow adds the window with this object as the status listener, so the
 * animation callbacks below broadcast the message to ADAS and later clear the stored message and
 * the shown flag.
 */
package com.pridator.module.v2x.scenario.scene.livecar;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.pridator.module.common.entity.V2XMessageEntity;
import com.pridator.module.common.entity.V2XPushMessageEntity;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.scenario.impl.AbsV2XScenario;
import com.pridator.module.v2x.utils.ADASUtils;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.service.windowview.IMogoTopViewStatusListener;
import com.pridator.utils.TipToast;
import com.pridator.utils.logger.Logger;

public class V2XPushLiveCarScenario extends AbsV2XScenario<V2XPushMessageEntity> implements IMogoTopViewStatusListener {
    private static volatile V2XPushLiveCarScenario mV2XLiveCarScenario;

    private V2XPushLiveCarScenario() {

    }

    public static V2XPushLiveCarScenario getInstance() {
        if (mV2XLiveCarScenario == null) {
            synchronized (V2XPushLiveCarScenario.class) {
                if (mV2XLiveCarScenario == null) {
                    V2XPushLiveCarScenario scenario = new V2XPushLiveCarScenario();
                    // The first window is created with the instance; each push shown gets a new one.
                    scenario.setV2XWindow(new V2XPushLiveCarWindow());
                    // Assigned last, so the volatile field is only ever seen holding an instance
                    // whose window is already set.
                    mV2XLiveCarScenario = scenario;
                }
            }
        }
        return mV2XLiveCarScenario;
    }

    @Override
    public void init(@Nullable V2XMessageEntity<V2XPushMessageEntity> v2XMessageEntity) {
        // Both early exits still store the message, so the newest data replaces the old without
        // rebuilding or re-showing the window.
        if (isSameScenario(v2XMessageEntity)
                || !V2XServiceManager.getMoGoStatusManager().isMainPageLaunched()) {
            setV2XMessageEntity(v2XMessageEntity);
            Logger.w("V2X_UI", "要处理的场景已经存在，丢弃这次初始化");
            return;
        }
        // 拦截请求， 已存在其他window
        boolean isWindowShow = V2XServiceManager.getMoGoV2XStatusManager().isLeftLiveVideoShow();
        if (isWindowShow) {
            close();
        }
        setV2XMessageEntity(v2XMessageEntity);

        // Shows only when the serial is non-null or the URL is non-empty, and a null message falls
        // to the toast. Example: a null serial with an empty URL gives the toast, while a null
        // serial with any non-empty URL shows the window.
        if (v2XMessageEntity != null
                && (v2XMessageEntity.getContent().getVideoSn() != null
                || !TextUtils.isEmpty(v2XMessageEntity.getContent().getVideoUrl()))) {
            // A reused window would restart the previous car's stream when attached again.
            setV2XWindow(new V2XPushLiveCarWindow());
            show();
        } else {
            TipToast.shortTip("附近没有可直播车机");
            Logger.e("V2X_UI", "直播地址为null");
        }
    }

    @Override
    public void show() {
        showWindow();
    }

    @Override
    public void showWindow() {
        if (mV2XWindow != null) {
            // The width fills the parent, and the height comes from the dimension resource,
            // truncated to whole pixels by the int cast.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) V2XUtils.getApp().getResources().getDimension(R.dimen.module_v2x_event_window_height));
            V2XServiceManager.getMogoTopViewManager().addView(mV2XWindow.getView(), layoutParams, this);
            // Needs mV2XMessageEntity to be set, as init does just before this call; the window
            // starts playback and its expiry timer from this content.
            mV2XWindow.show(mV2XMessageEntity.getContent());
            V2XServiceManager.getMoGoV2XStatusManager().setLiveCarWindowShow(TAG, true);
        }
    }

    @Override
    public void closeWindow() {
        if (mV2XWindow != null) {
            mV2XWindow.close();
        }
        // Cleared even when there is no window, so the flag cannot stay set after a close.
        V2XServiceManager.getMoGoV2XStatusManager().setLiveCarWindowShow(TAG, false);
    }

    @Override
    public void showButton() {
        if (mV2XButton != null) {
            mV2XButton.show();
        }
    }

    @Override
    public void closeButton() {
        if (mV2XButton != null) {
            mV2XButton.close();
        }
    }

    @Override
    public void drawPOI() {
        if (mV2XMarker != null) {
            // Reads the stored message, which beforeViewRemoveAnim sets to null, so this is only
            // usable while a message is held.
            mV2XMarker.drawPOI(mV2XMessageEntity.getContent());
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
        // Runs once the add animation ends, so ADAS hears of the push only when the window is on
        // screen.
        ADASUtils.broadcastToADAS(V2XServiceManager.getContext(), mV2XMessageEntity.getContent());
    }

    @Override
    public void onViewRemoved(View view) {
        Logger.d("V2X_UI", "关闭 Window 动画结束");
    }

    @Override
    public void beforeViewAddAnim(View view) {
        Logger.d("V2X_UI", "展示 Window 开始");
    }

    @Override
    public void beforeViewRemoveAnim(View view) {
        Logger.d("V2X_UI", "关闭 Window 开始");
        // Message and flag are cleared when removal begins, not in onViewRemoved, so both already
        // read as closed during the animation.
        setV2XMessageEntity(null);
        V2XServiceManager.getMoGoV2XStatusManager().setLiveCarWindowShow(TAG, false);
    }
}
