/*
 * Shows a list of road events in a live-car detail sub-window, through one shared scenario
 * instance. init shows a new window when the message's show state is set and closes the current
 * one otherwise. Messages with no list are skipped, and any exception is caught and printed. When
 * the window starts its remove animation, the road event scenario's own window restarts its
 * countdown, and this scenario drops its message and map markers.
 */
package com.pridator.module.v2x.scenario.scene.livecar;

import android.view.View;

import com.pridator.module.common.entity.V2XEventShowEntity;
import com.pridator.module.common.entity.V2XMessageEntity;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.scenario.impl.AbsV2XScenario;
import com.pridator.module.v2x.scenario.scene.road.V2XRoadEventScenario;
import com.pridator.module.v2x.scenario.scene.road.V2XRoadEventWindow;
import com.pridator.service.windowview.IMogoTopViewStatusListener;
import com.pridator.utils.logger.Logger;

import java.util.List;

public class V2XRoadLiveCarScenario extends AbsV2XScenario<List<V2XEventShowEntity>> implements IMogoTopViewStatusListener {
    private static final String TAG = "V2XRoadEventScenario";
    private static V2XRoadLiveCarScenario mV2XRoadLiveCarScenario;

    private V2XRoadLiveCarScenario() {

    }

    public static V2XRoadLiveCarScenario getInstance() {
        if (mV2XRoadLiveCarScenario == null) {
            synchronized (V2XRoadLiveCarScenario.class) {
                if (mV2XRoadLiveCarScenario == null) {
                    mV2XRoadLiveCarScenario = new V2XRoadLiveCarScenario();
                }
            }
        }
        return mV2XRoadLiveCarScenario;
    }

    @Override
    public void init(V2XMessageEntity<List<V2XEventShowEntity>> v2XMessageEntity) {
        // A null message throws at getContent and is caught below, so it is ignored like a message
        // with no list.
        try {
            List<V2XEventShowEntity> eventShowList = v2XMessageEntity.getContent();

            if (eventShowList != null) {
                if (v2XMessageEntity.isShowState()) { // 展示
                    // For a repeated scenario, or before the main page is launched, only the new
                    // message is stored and no window is built.
                    if (isSameScenario(v2XMessageEntity)
                            || !V2XServiceManager.getMoGoStatusManager().isMainPageLaunched()) {
                        setV2XMessageEntity(v2XMessageEntity);
                        Logger.w("V2X_UI", "要处理的场景已经存在，丢弃这次初始化");
                        return;
                    }

                    // A new window per shown message means its list, page position and timer all
                    // start fresh.
                    mV2XRoadLiveCarScenario.setV2XWindow(new V2XRoadLiveCarWindow());
                    setV2XMessageEntity(v2XMessageEntity);
                    show();
                } else {// 关闭弹窗
                    close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        // Guards against a cleared message, since beforeViewRemoveAnim sets it to null.
        if (mV2XMessageEntity != null
                && mV2XMessageEntity.getContent() != null) {
            showWindow();
        }
    }

    @Override
    public void showWindow() {
        if (mV2XWindow != null) {
            // Added as a sub-view, with no layout parameters passed from this side.
            V2XServiceManager.getMogoTopViewManager().addSubView(mV2XWindow.getView(), this);
            mV2XWindow.show(mV2XMessageEntity.getContent());
            V2XServiceManager.getMoGoV2XStatusManager().setRoadLiveCarWindowShow(TAG, true);
        }
    }

    @Override
    public void closeWindow() {
        if (mV2XWindow != null) {
            mV2XWindow.close();
        }
        V2XServiceManager.getMoGoV2XStatusManager().setRoadLiveCarWindowShow(TAG, false);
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
        // Cleared here as well as in closeWindow, so the flag resets however the removal was
        // started.
        V2XServiceManager.getMoGoV2XStatusManager().setRoadLiveCarWindowShow(TAG, false);
    }

    @Override
    public void beforeViewAddAnim(View view) {
        Logger.d("V2X_UI", "展示 Window 开始");
    }

    @Override
    public void beforeViewRemoveAnim(View view) {
        Logger.d("V2X_UI", "关闭 Window 开始");
        // Needs the road event scenario to hold a V2XRoadEventWindow; another window type throws
        // ClassCastException here, and a null one throws at startCountDown.
        V2XRoadEventWindow window = (V2XRoadEventWindow) V2XRoadEventScenario.getInstance().getV2XWindow();
        window.startCountDown();
        // With the message gone, show() does nothing until init stores a new one.
        setV2XMessageEntity(null);
        clearPOI();
    }
}
