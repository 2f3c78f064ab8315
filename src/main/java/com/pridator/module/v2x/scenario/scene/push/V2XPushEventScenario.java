/*
 * Coordinates the pushed-message scenario as one lazily built instance that holds a marker and a
 * top window. init stores the incoming message. Only when it differs from the current one and the
 * main page is up does init run show, which speaks the TTS text, draws the map marker and adds the
 * window to the top view manager with this instance as its view-status listener. Window and marker
 * flags are kept in the V2X status manager under TAG. When the window's removal animation begins,
 * the stored message is dropped and the marker cleared, so closing the window also tears down the
 * map state.
 */
package com.pridator.module.v2x.scenario.scene.push;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.pridator.module.common.entity.V2XMessageEntity;
import com.pridator.module.common.entity.V2XPushMessageEntity;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.scenario.impl.AbsV2XScenario;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.service.windowview.IMogoTopViewStatusListener;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;

/**
 * V2X场景管理
 */

public class V2XPushEventScenario extends AbsV2XScenario<V2XPushMessageEntity> implements IMogoTopViewStatusListener {
    /**
     * Lazily created singleton, built through double-checked locking in getInstance() and
     * published once its marker and window are set.
     */
    private static volatile V2XPushEventScenario mV2XPushEventScenario;

    private V2XPushEventScenario() {

    }

    public static V2XPushEventScenario getInstance() {
        if (mV2XPushEventScenario == null) {
            synchronized (V2XPushEventScenario.class) {
                if (mV2XPushEventScenario == null) {
                    // The marker and window are attached before the instance is assigned to the
                    // volatile field, so other threads never see an instance without them.
                    V2XPushEventScenario scenario = new V2XPushEventScenario();
                    scenario.setV2XMarker(new V2XPushEventMarker());
                    // 添加顶部推送消息小窗口
                    scenario.setV2XWindow(new V2XPushEventWindow());
                    mV2XPushEventScenario = scenario;
                }
            }
        }
        return mV2XPushEventScenario;
    }

    @Override
    public void init(@Nullable V2XMessageEntity<V2XPushMessageEntity> v2XMessageEntity) {
        Logger.w("V2X_UI", "处理推送场景：" + GsonUtil.jsonFromObject(v2XMessageEntity));

        // 要处理的信息和正在处理的信息不一样
        if (!isSameScenario(v2XMessageEntity) && V2XServiceManager.getMoGoStatusManager().isMainPageLaunched()) {
            setV2XMessageEntity(v2XMessageEntity);
            // 进行显示操作
            show();
        } else {
            // The message is stored even though it is not displayed, so a later show() works on
            // this latest message.
            setV2XMessageEntity(v2XMessageEntity);
            Logger.w("V2X_UI", "要处理的场景已经存在，丢弃这次初始化");
        }
    }

    /**
     * 处理推送消息场景
     */
    @Override
    public void show() {
        // This guards the three steps below, since drawPOI and showWindow read the content without
        // a null check of their own and rely on being reached through here.
        if (mV2XMessageEntity == null || mV2XMessageEntity.getContent() == null) {
            return;
        }

        // 播放TTS播报消息
        speakTTSVoice(mV2XMessageEntity.getContent().getTts(), null);
        // 绘制POI
        drawPOI();
        // 开启弹窗
        showWindow();
    }

    @Override
    public void showWindow() {
        if (mV2XWindow != null) {
            // 展示推送消息
            ViewGroup.LayoutParams layoutParams =  new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int)V2XUtils.getApp().getResources().getDimension(R.dimen.module_v2x_event_window_height_ground));
            // Passing this as the listener routes the view's add and remove callbacks to the four
            // methods at the end of this class.
            V2XServiceManager.getMogoTopViewManager().addView(mV2XWindow.getView(), layoutParams, this);

            mV2XWindow.show(mV2XMessageEntity.getContent());
            // 记录推送窗口显示状态
            V2XServiceManager.getMoGoV2XStatusManager().setPushWindowShow(TAG, true);
        }

    }

    @Override
    public void closeWindow() {
        // The flag is cleared before closing; the window's close then removes the view from the
        // top view manager, and onViewRemoved sets the same flag false again.
        V2XServiceManager.getMoGoV2XStatusManager().setPushWindowShow(TAG, false);
        if (mV2XWindow != null) {
            mV2XWindow.close();
        }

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
            // 记录推送Marker显示状态
            V2XServiceManager.getMoGoV2XStatusManager().setPushPOIShow(TAG, true);
        }
    }

    @Override
    public void clearPOI() {
        if (mV2XMarker != null) {
            mV2XMarker.clearPOI();
        }
        // 记录推送Marker显示状态, 关闭推送 Marker, 标记同时标记为 false
        V2XServiceManager.getMoGoV2XStatusManager().setPushPOIShow(TAG, false);
    }

    @Override
    public void onViewAdded(View v) {
        Logger.d("V2X_UI", "展示 Window 动画结束");
    }

    @Override
    public void onViewRemoved(View v) {
        Logger.d("V2X_UI", "关闭 Window 动画结束");
        V2XServiceManager.getMoGoV2XStatusManager().setPushWindowShow(TAG, false);
    }

    @Override
    public void beforeViewAddAnim(View v) {
        Logger.d("V2X_UI", "展示 Window 开始");
    }

    @Override
    public void beforeViewRemoveAnim(View v) {
        Logger.d("V2X_UI", "关闭 Window 开始");
        // 重置实体对象
        setV2XMessageEntity(null);
        clearPOI();
    }
}
