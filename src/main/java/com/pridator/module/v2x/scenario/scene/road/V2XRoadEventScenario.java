/*
 * Singleton scenario that turns road event messages into speech, an ADAS broadcast, a map POI, a
 * top window and a fallback button. init sends each message either to show or to close. show
 * speaks and broadcasts, then draws the POI and opens the window only once the main page is
 * launched. The window's remove callbacks clear the message, the POI and the button, and the
 * status manager records whether the window and button are shown.
 */
package com.pridator.module.v2x.scenario.scene.road;

import android.view.View;
import android.view.ViewGroup;

import com.pridator.module.common.entity.V2XMessageEntity;
import com.pridator.module.common.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XConst;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.scenario.impl.AbsV2XScenario;
import com.pridator.module.v2x.scenario.scene.livecar.V2XRoadLiveCarScenario;
import com.pridator.module.v2x.scenario.view.IV2XButtonListener;
import com.pridator.module.v2x.scenario.view.IV2XWindow;
import com.pridator.module.v2x.utils.ADASUtils;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.service.windowview.IMogoTopViewStatusListener;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/***
 * 展示接管窗口场景
 */

public class V2XRoadEventScenario extends AbsV2XScenario<V2XRoadEventEntity> implements IMogoTopViewStatusListener {

    private static final String TAG = V2XRoadEventScenario.class.getSimpleName();
    private static volatile V2XRoadEventScenario mV2XRoadEventScenario;

    private V2XRoadEventScenario() {
    }

    /**
     * Uses double-checked locking on a volatile field. The button, marker and window are attached
     * before the instance is published, so no caller gets a scenario without them.
     */
    public static V2XRoadEventScenario getInstance() {
        if (mV2XRoadEventScenario == null) {
            synchronized (V2XRoadEventScenario.class) {
                if (mV2XRoadEventScenario == null) {
                    V2XRoadEventScenario scenario = new V2XRoadEventScenario();
                    scenario.setV2XButton(new V2XRoadEventButton());
                    scenario.setV2XMarker(new V2XRoadEventMarker());
                    scenario.setV2XWindow(new V2XRoadEventWindow());
                    mV2XRoadEventScenario = scenario;
                }
            }
        }
        return mV2XRoadEventScenario;
    }

    @Override
    public void init(V2XMessageEntity<V2XRoadEventEntity> v2XMessageEntity) {
        try {
            Logger.w(
                    "V2X_UI",
                    "v2XMessageEntity:" + GsonUtil.jsonFromObject(v2XMessageEntity)
            );
            // Messages with null content are ignored entirely, and any exception is printed and
            // swallowed.
            V2XRoadEventEntity v2XRoadEventEntity = v2XMessageEntity.getContent();
            if (v2XRoadEventEntity != null) {
                // A hide message closes the scenario. A show message for a scenario that is
                // already present only swaps in the new message and does not show again.
                if (v2XMessageEntity.isShowState()) {
                    if (!isSameScenario(v2XMessageEntity)) {
                        // 场景不存在，赋值并且切出窗口
                        setV2XMessageEntity(v2XMessageEntity);
                        show();
                    } else {
                        setV2XMessageEntity(v2XMessageEntity);
                        Logger.w("V2X_UI", "要处理的场景已经存在，丢弃这次初始化");
                    }
                } else {
                    // 关闭场景
                    close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void show() {
        // Without a message or content nothing is spoken or drawn. The ADAS broadcast below runs
        // whether or not the main page is launched, but the POI and the window need it to be
        // launched.
        if (mV2XMessageEntity == null || mV2XMessageEntity.getContent() == null) {
            return;
        }
        // 播放TTS
        if (mV2XMessageEntity.getContent().getDistance() < 50) {
            // 小于50米，带有反馈音报TTS
            mV2XMessageEntity.getContent().getTtsWithFeedback();
        } else {
            // A distance of 50 or more, e.g. 120, uses the plain TTS; a distance of 30 would take
            // the feedback branch above.
            mV2XMessageEntity.getContent().getTts(false);
        }
        //发送广播消息到ADAS
        ADASUtils.broadcastToADAS(V2XServiceManager.getContext(), mV2XMessageEntity.getContent());

        // 判断主页面是否已启动
        if (V2XServiceManager.getMoGoStatusManager().isMainPageLaunched()) {
            //绘制地图POI
            drawPOI();
            //展示Window
            showWindow();
        }
    }

    @Override
    public void showWindow() {
        if (mV2XWindow != null) {
            try {
                // The live-car scenario's window is removed first so the two top windows do not
                // stack. A failure there is printed, and the road window still opens.
                IV2XWindow liveWindow = V2XRoadLiveCarScenario.getInstance().getV2XWindow();
                if (liveWindow != null) {
                    V2XServiceManager.getMogoTopViewManager().removeSubView(liveWindow.getView());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            boolean isShowEventWindow = V2XServiceManager.getMoGoV2XStatusManager().isRoadEventWindowShow();
            // When the window is already shown, only its list is refreshed. It is not added again
            // and its countdown is not restarted.
            if (isShowEventWindow) {
                //道路事件窗口已展示时，只更新窗口内容
                ((V2XRoadEventWindow) mV2XWindow).updateTopWindowInfo(mV2XMessageEntity.getContent());
            } else {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) V2XUtils.getApp().getResources().getDimension(R.dimen.module_v2x_event_window_height)
                );
                // This scenario is passed as the status listener, so it receives the add and
                // remove callbacks below.
                V2XServiceManager.getMogoTopViewManager().addView(mV2XWindow.getView(), layoutParams, this);
                mV2XWindow.show(mV2XMessageEntity.getContent());
            }
            V2XServiceManager.getMoGoV2XStatusManager().setRoadEventWindowShow(TAG, true);
        }
        // 展示埋点
        String type = mV2XMessageEntity.getContent().getPoiType();
        // Tracking expects the content to carry a location and novelty info. It runs even when
        // mV2XWindow is null.
        String lat = String.valueOf(mV2XMessageEntity.getContent().getLocation().getLat());
        String lng = String.valueOf(mV2XMessageEntity.getContent().getLocation().getLon());
        String dbid = mV2XMessageEntity.getContent().getNoveltyInfo().getInfoId();
        String style = V2XServiceManager.getMoGoStatusManager().isMainPageOnResume() ? "1" : "2";
        Map<String, Object> params = new HashMap<>();
        params.put("dbid", dbid);
        params.put("type", type);
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("style", style);
        V2XServiceManager.getMogoAnalytics().track(
                V2XConst.V2X_ROAD_SHOW,
                params
        );
    }

    @Override
    public void closeWindow() {
        if (mV2XWindow != null) {
            mV2XWindow.close();
        }
        V2XServiceManager.getMoGoV2XStatusManager().setRoadEventWindowShow(TAG, false);
    }

    @Override
    public void showButton() {
        // 展示按钮
        if (mV2XButton != null) {
            // The button's action reopens the window for the message currently held.
            mV2XButton.setOnActionListener(new IV2XButtonListener() {
                @Override
                public void onAction() {
                    //接管窗口
                    showWindow();
                }
            });
            mV2XButton.show();
            V2XServiceManager.getMoGoV2XStatusManager().setRoadEventButtonShow(TAG, true);
        }
    }

    @Override
    public void closeButton() {
        if (mV2XButton != null) {
            mV2XButton.close();
        }
        V2XServiceManager.getMoGoV2XStatusManager().setRoadEventButtonShow(TAG, false);
    }

    @Override
    public void drawPOI() {
        if (mV2XMarker != null) {
            // Stores the event as the current alarm info before the marker draws it.
            V2XServiceManager.getV2XStatusManager().setAlarmInfo(mV2XMessageEntity.getContent());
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
        // The shown flag is reset here as well, because the window can be removed through the top
        // view manager, for example by its own timeout or a voice close, without closeWindow
        // running.
        V2XServiceManager.getMoGoV2XStatusManager().setRoadEventWindowShow(TAG, false);
    }

    @Override
    public void beforeViewAddAnim(View view) {
        Logger.d("V2X_UI", "展示 Window 开始");
    }

    @Override
    public void beforeViewRemoveAnim(View view) {
        Logger.d("V2X_UI", "关闭 Window 开始");
        // Before the remove animation, the message is dropped, the map is restored and the button
        // is hidden, which leaves the scenario empty.
        setV2XMessageEntity(null);
        clearPOI();
        closeButton();
    }

}
