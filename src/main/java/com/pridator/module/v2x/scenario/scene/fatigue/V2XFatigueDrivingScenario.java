/*
 * Shows the fatigue-driving window as a lazily built singleton. init stores the pushed message and
 * registers a navigation voice command in both its wake and non-wake forms. If the message asks to
 * be shown and the main page is up, init adds the window view to the top-view manager at full
 * width and a fixed height. The voice callback and startNavi route to the pushed latitude and
 * longitude, then hand the window over as the navigation listener and close. When removal of the
 * view begins, the stored message is cleared and the window-shown status flag is turned off.
 */
package com.pridator.module.v2x.scenario.scene.fatigue;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.pridator.map.MogoLatLng;
import com.pridator.map.navi.IMogoNaviListener;
import com.pridator.module.common.entity.V2XMessageEntity;
import com.pridator.module.common.entity.V2XPushMessageEntity;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.scenario.impl.AbsV2XScenario;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.module.v2x.voice.V2XVoiceCallbackListener;
import com.pridator.module.v2x.voice.V2XVoiceManager;
import com.pridator.service.windowview.IMogoTopViewStatusListener;
import com.pridator.utils.logger.Logger;

/**
 * 疲劳驾驶场景之窗口场景
 */
public class V2XFatigueDrivingScenario extends AbsV2XScenario<V2XPushMessageEntity> implements IMogoTopViewStatusListener {

    /**
     * Shared by the wake and non-wake registrations in init; it ignores the command and intent and
     * goes straight to startNavi.
     */
    private V2XVoiceCallbackListener mNaviCb = (command, intent) -> {
        startNavi();
    };

    private static volatile V2XFatigueDrivingScenario mV2XTiredScenario;

    private V2XFatigueDrivingScenario() {
    }

    /**
     * Double-checked locking: the window is attached before the instance is written to the
     * volatile field, so no thread can get a scenario that lacks its window.
     */
    public static V2XFatigueDrivingScenario getInstance() {
        if (mV2XTiredScenario == null) {
            synchronized (V2XFatigueDrivingScenario.class) {
                if (mV2XTiredScenario == null) {
                    V2XFatigueDrivingScenario scenario = new V2XFatigueDrivingScenario();
                    scenario.setV2XWindow(new V2XFatigueDrivingWindow());
                    mV2XTiredScenario = scenario;
                }
            }
        }
        return mV2XTiredScenario;
    }

    @Override
    public void init(@Nullable V2XMessageEntity<V2XPushMessageEntity> v2XMessageEntity) {
        // When isSameScenario reports a match, the entity is still replaced, but voice
        // registration and showing are skipped.
        if (!isSameScenario(v2XMessageEntity)) {
            setV2XMessageEntity(v2XMessageEntity);
            if (v2XMessageEntity != null) {
                V2XVoiceManager.INSTANCE.registerWakeCmd("com.zhidao.navi", mNaviCb)
                        .registerUnWakeVoice("COMMAND_V2X_TO_NAVI_UN_WAKEUP", mNaviCb);
                // Both conditions must hold; otherwise the entity is stored and voice commands are
                // registered, but nothing appears on screen.
                if(v2XMessageEntity.isShowState()){
                    if(V2XServiceManager.getMoGoStatusManager().isMainPageLaunched()){
                        show();
                    }
                }
            }
        } else {
            setV2XMessageEntity(v2XMessageEntity);
            Logger.w("V2X_UI", "要处理的场景已经存在，丢弃这次初始化");
        }
    }

    @Override
    public void show() {
        showWindow();
    }

    @Override
    public void showWindow() {
        if (mV2XWindow != null) {
            // Width fills the parent; height comes from a dimension resource in pixels, truncated
            // to int.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) V2XUtils.getApp().getResources().getDimension(R.dimen.module_v2x_fatigue_driving_window_height_ground)
            );
            // The scenario passes itself as the status listener, so the add and remove animation
            // callbacks below come back to this class.
            V2XServiceManager.getMogoTopViewManager().addView(mV2XWindow.getView(), layoutParams, this);
            // Reads content from the entity that init set just before calling show.
            mV2XWindow.show(mV2XMessageEntity.getContent());
            V2XServiceManager.getMoGoV2XStatusManager().setFatigueDrivingWindowShow(TAG, true);
        }
    }

    @Override
    public void closeWindow() {
        if (mV2XWindow != null) {
            // Only delegates to the window's close, which removes the view; the flag and entity
            // reset happen in beforeViewRemoveAnim.
            mV2XWindow.close();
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
    }

    @Override
    public void clearPOI() {
    }

    @Override
    public void onViewAdded(View view) {
        Logger.d("V2X_UI", "展示 Window 动画结束");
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
        // With the entity cleared, voice navigation commands that arrive later fall through the
        // null check in startNavi.
        setV2XMessageEntity(null);
        V2XServiceManager.getMoGoV2XStatusManager().setFatigueDrivingWindowShow(TAG, false);
    }

    private void startNavi() {
        // Voice commands are unregistered before navigating, so a repeated command cannot start a
        // second navigation while the window closes. A command after the window has gone finds no
        // entity and does nothing.
        if (mV2XMessageEntity != null && mV2XMessageEntity.getContent() != null) {
            /**
             * 1. 解除 navi 语音监听
             * 2. 发送导航
             * 3. 关闭当前窗口
             */
            V2XVoiceManager.INSTANCE.unRegisterWakeCmd("com.zhidao.navi")
                                    .unRegisterUnWakeVoice("COMMAND_V2X_TO_NAVI_UN_WAKEUP");
            MogoLatLng endPoint = new MogoLatLng(mV2XMessageEntity.getContent().getLat(), mV2XMessageEntity.getContent().getLon());
            V2XServiceManager.getNavi().naviTo(endPoint);
            // mV2XWindow is the V2XFatigueDrivingWindow set in getInstance, which implements the
            // navigation listener; its onCalculateSuccess starts guidance once the route is
            // planned.
            V2XServiceManager.getMogoRegisterCenter().registerMogoNaviListener("V2X_UI", (IMogoNaviListener) mV2XWindow);
            close();
        }
    }
}
