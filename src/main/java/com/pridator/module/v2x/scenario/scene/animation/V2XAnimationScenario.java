/*
 * Plays a scene animation for V2X push messages through one V2XAnimationWindow installed by the
 * lazily built singleton. init drops repeated messages and messages arriving before the main page
 * is launched; otherwise it closes any animation still shown and calls show, which only shows the
 * window. The window's status listener links playback to the rest of the system: showing forwards
 * the content to ADAS, and closing removes the window and clears the stored message so the next
 * equal message plays again.
 */
package com.pridator.module.v2x.scenario.scene.animation;

import androidx.annotation.Nullable;

import com.pridator.module.common.entity.V2XMessageEntity;
import com.pridator.module.common.entity.V2XPushMessageEntity;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.listener.V2XWindowStatusListener;
import com.pridator.module.v2x.scenario.impl.AbsV2XScenario;
import com.pridator.module.v2x.utils.ADASUtils;
import com.pridator.utils.logger.Logger;

/**
 * 动画场景
 *
 */
public class V2XAnimationScenario extends AbsV2XScenario<V2XPushMessageEntity> {
    private static volatile V2XAnimationScenario mV2XAnimationScenario;

    private V2XAnimationScenario() {
    }

    public static V2XAnimationScenario getInstance() {
        if (mV2XAnimationScenario == null) {
            synchronized (V2XAnimationScenario.class) {
                if (mV2XAnimationScenario == null) {
                    // The window is set before the instance is published, so callers of
                    // getInstance never see a scenario without its window.
                    V2XAnimationScenario scenario = new V2XAnimationScenario();
                    scenario.setV2XWindow(new V2XAnimationWindow());
                    mV2XAnimationScenario = scenario;
                }
            }
        }
        return mV2XAnimationScenario;
    }

    @Override
    public void init(@Nullable V2XMessageEntity<V2XPushMessageEntity> message) {
        // In both dropped cases the message is still stored, so a later equal message also counts
        // as the same scenario and is dropped.
        if (isSameScenario(message) || !V2XServiceManager.getMoGoStatusManager().isMainPageLaunched()) {
            setV2XMessageEntity(message);
            Logger.w("V2X_UI", "要处理的场景已经存在，丢弃这次初始化");
            return;
        }
        // 判断页面显示状态
        boolean animationShow = V2XServiceManager.getMoGoV2XStatusManager().isV2XAnimationShow();
        if (animationShow) {
            // 关闭场景
            close();
        }
        setV2XMessageEntity(message);
        show();
    }

    @Override
    public void show() {
        showWindow();
    }

    @Override
    public void showWindow() {
        if (mV2XWindow != null) {
            // The listener is installed before show because the window may call onViewShow from
            // inside show; onViewShow reads mV2XMessageEntity at the moment it fires.
            mV2XWindow.setWindowStatusListener(new V2XWindowStatusListener() {
                @Override
                public void onViewShow() {
                    // ADAS
                    ADASUtils.broadcastToADAS(V2XServiceManager.getContext(), mV2XMessageEntity.getContent());
                }

                @Override
                public void onViewClose() {
                    closeWindow();
                    clearPOI();
                }
            });
            mV2XWindow.show(mV2XMessageEntity.getContent());
            // 添加到视图UI
            V2XServiceManager.getIMogoWindowManager().addView(mV2XWindow.getView(), 0, 0, false);
            // 设置窗口显示
            V2XServiceManager.getMoGoV2XStatusManager().setV2XAnimationWindowShow(TAG, true);
        }
    }

    @Override
    public void closeWindow() {
        if (mV2XWindow != null) {
            mV2XWindow.close();
        }
        V2XServiceManager.getMoGoV2XStatusManager().setV2XAnimationWindowShow(TAG, false);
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
            mV2XMarker.drawPOI(mV2XMessageEntity.getContent());
        }
    }

    @Override
    public void clearPOI() {
        // Clearing the message here lets isSameScenario return false for the next message, since
        // close and the window's close callback both end with clearPOI.
        setV2XMessageEntity(null);
        if (mV2XMarker != null) {
            mV2XMarker.clearPOI();
        }
    }
}
