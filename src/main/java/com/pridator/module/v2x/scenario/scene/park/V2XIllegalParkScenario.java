/*
 * Drives the illegal-parking scenario as a singleton that ties a message to its marker and window.
 * init stores the message and calls show, which draws the markers only when the main page is
 * launched and then calls showWindow. showWindow asks V2XAlarmServer to pick one event from the
 * content using the current location, speaks a TTS prompt and logs a show event. On the main page
 * it also opens the window with auto-close. clearPOI, showButton and closeButton do nothing.
 */
package com.pridator.module.v2x.scenario.scene.park;

import androidx.annotation.Nullable;

import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.V2XMessageEntity;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.V2XStatusManager;
import com.pridator.module.v2x.alarm.V2XAlarmServer;
import com.pridator.module.v2x.scenario.impl.AbsV2XScenario;
import com.pridator.module.v2x.utils.TrackUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 违章停车
 */
public class V2XIllegalParkScenario extends AbsV2XScenario<List<MarkerExploreWay>> {

    private static final String TAG = "V2XILLegalParkScenario";
    /**
     * Lazy singleton. The window and marker are attached once, when the instance is first created,
     * before it is published.
     */
    private static volatile V2XIllegalParkScenario mV2XIllegalParkScenario;

    /**
     * Double-checked locking: the volatile read lets callers skip the lock once the instance
     * exists.
     */
    public static V2XIllegalParkScenario getInstance() {
        if (mV2XIllegalParkScenario == null) {
            synchronized (V2XIllegalParkScenario.class) {
                if (mV2XIllegalParkScenario == null) {
                    V2XIllegalParkScenario scenario = new V2XIllegalParkScenario();
                    scenario.setV2XWindow(new V2XIllegalParkWindow());
                    scenario.setV2XMarker(new V2XIllegalParkMarker());
                    mV2XIllegalParkScenario = scenario;
                }
            }
        }
        return mV2XIllegalParkScenario;
    }

    @Override
    public void init(@Nullable V2XMessageEntity<List<MarkerExploreWay>> v2XMessageEntity) {
        setV2XMessageEntity(v2XMessageEntity);
        show();
    }

    @Override
    public void show() {
        // 界面 POI 处理
        if (V2XServiceManager.getMoGoStatusManager().isMainPageLaunched()) {
            drawPOI();
        }
        // Window 结果界面
        showWindow();
    }

    @Override
    public void showWindow() {
        MarkerExploreWay markerExploreWay = null;
        if (mV2XMessageEntity != null && mV2XMessageEntity.getContent() != null) {
            // The content is cast to ArrayList, so any other List implementation throws
            // ClassCastException here.
            markerExploreWay = V2XAlarmServer.getIllegalParkAlarmEvent((ArrayList<MarkerExploreWay>) mV2XMessageEntity.getContent(), V2XStatusManager.getInstance().getLocation());
        }
        // With no message, no content or no event picked, nothing is spoken, shown or tracked.
        if (markerExploreWay != null) {
            // 判断是否在主界面
            if (V2XServiceManager.getMoGoStatusManager().isMainPageLaunched()) {
                String addresses = markerExploreWay.getAddr();
                // The longer prompt invites a spoken "useful" or "not useful" answer, which the
                // window's voice commands handle.
                speakTTSVoice(addresses + "可能被罚违章停车，您可以说，有用或没用来帮助其它车友。", null);
                ((V2XIllegalParkWindow) mV2XWindow).show(markerExploreWay, true);
                // The last argument is "1" when shown on the main page and "2" when only spoken.
                TrackUtils.trackV2xRoadShow(markerExploreWay.getInfoId(), "99992", "1");
            } else {
                String addresses = markerExploreWay.getAddr();
                speakTTSVoice(addresses + "可能被罚违章停车", null);
                TrackUtils.trackV2xRoadShow(markerExploreWay.getInfoId(), "99992", "2");
            }
        }
    }

    @Override
    public void closeWindow() {
        // The window's close removes it, drops its voice commands and stops its timer.
        mV2XWindow.close();
    }

    @Override
    public void showButton() {

    }

    @Override
    public void closeButton() {

    }

    @Override
    public void drawPOI() {
        // Without a message this does nothing. A null content list is passed on, and the marker
        // then draws nothing but still starts its timer.
        if (mV2XMessageEntity != null) {
            mV2XMarker.drawPOI(mV2XMessageEntity.getContent());
        }
    }

    /**
     * Left empty: markers are removed by the marker's own 30-second timer.
     */
    @Override
    public void clearPOI() {

    }
}
