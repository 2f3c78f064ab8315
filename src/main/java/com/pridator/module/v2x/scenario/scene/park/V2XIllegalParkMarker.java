/*
 * Shows a list of illegal-parking locations as map markers and clears them again after a timeout.
 * drawPOI clears the existing V2X POIs, builds a MarkerShowEntity for each entry and posts each
 * marker draw to a work thread, staggered by 100 ms, where the marker pops in with a two-step
 * scale animation. Each drawPOI call restarts a 30-second timer on a Handler. When the timer
 * fires, clearPOI recenters and re-zooms the map and removes the markers, lines and alarm POIs.
 */
package com.pridator.module.v2x.scenario.scene.park;

import android.os.Handler;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.pridator.map.marker.IMogoMarker;
import com.pridator.map.marker.anim.OnMarkerAnimationListener;
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerShowEntity;
import com.pridator.module.common.map.MapCenterPointStrategy;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.scenario.view.IV2XMarker;
import com.pridator.module.v2x.utils.MarkerUtils;
import com.pridator.utils.WorkThreadHandler;
import com.pridator.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 违章停车 Marker
 */
public class V2XIllegalParkMarker implements IV2XMarker<List<MarkerExploreWay>> {

    /**
     * Filled only by the delayed posts in drawPOI, so it keeps growing after drawPOI returns. Each
     * drawPOI call starts a new list, and the posts of a call fill that call's list.
     */
    public ArrayList<IMogoMarker> mIllegalParkMarkerList;

    private Handler handlerV2XEvent = new Handler();
    private Runnable runnableV2XEvent;
    /**
     * 30000 ms, the delay after which countDownV2XEvent runs clearPOI.
     */
    private int mExpireTime = 30 * 1000;

    @Override
    public void drawPOI(List<MarkerExploreWay> entityList) {

        try {
            // The delayed lambdas capture the local variable, not the field.
            ArrayList<IMogoMarker> markerList = mIllegalParkMarkerList = new ArrayList<>();
            // Removes what is on the map so the new set replaces it rather than adding to it.
            V2XServiceManager.getMoGoV2XMarkerManager().clearALLPOI();
            // A null list draws nothing, but the countdown below still starts, so the map is still
            // cleared 30 s later.
            if (entityList != null) {
                for (int i = 0; i < entityList.size(); i++) {
                    MarkerExploreWay markerExploreWay = entityList.get(i);
                    MarkerShowEntity markerShowEntity = new MarkerShowEntity();
                    markerShowEntity.setBindObj(markerExploreWay);
                    markerShowEntity.setChecked(false);     //默认效果
                    markerShowEntity.setTextContent(markerExploreWay.getAddr());
                    markerShowEntity.setMarkerLocation(markerExploreWay.getLocation());
                    // clearPOI removes markers by this type string, so it must match the value
                    // passed to removeMarkers there.
                    markerShowEntity.setMarkerType("CARD_TYPE_NOVELTY");
                    // 逐个延迟绘制，形成依次弹出的效果
                    int wait = i * 100;
                    WorkThreadHandler.getInstance().postDelayed(() -> {
                        // When drawMarker returns null, nothing is animated and nothing is added
                        // to the list.
                        IMogoMarker mogoMarker = V2XServiceManager.getIMogoMarkerService().drawMarker(markerShowEntity);
                        if (mogoMarker != null) {
                            // Grows from 0 to 1.2 over 300 ms while speeding up, then onAnimEnd
                            // settles it from 1.2 back to 1 over 100 ms, giving an overshoot pop.
                            mogoMarker.startScaleAnimation(0, 1.2f, 0, 1.2f, 300, new AccelerateInterpolator(), new OnMarkerAnimationListener() {
                                @Override
                                public void onAnimStart() {
                                    Logger.d("V2X_UI", " onAnimStart ---1----> ");
                                }

                                @Override
                                public void onAnimEnd() {
                                    // The marker can be destroyed during the first 300 ms, for
                                    // example by a clear, so the second animation is skipped for
                                    // it.
                                    if (mogoMarker.isDestroyed()) {
                                        return;
                                    }
                                    mogoMarker.startScaleAnimation(1.2f, 1, 1.2f, 1, 100, new LinearInterpolator(), null);
                                }
                            });
                            mogoMarker.setOwner("V2X_UI");
                            // Attaches the display entity, whose bound object is the original
                            // MarkerExploreWay.
                            mogoMarker.setObject(markerShowEntity);
                            markerList.add(mogoMarker);
                        }
                    }, wait);
                }
            }
            // Runs on every successful call, so each redraw pushes the clear back by a full 30 s.
            countDownV2XEvent();
        } catch (Exception ex) {
            // Any exception while building the markers resets the zoom to 16 without starting the
            // countdown.
            MarkerUtils.resetMapZoom(16.0f);
            ex.printStackTrace();
        }
    }

    @Override
    public void clearPOI() {
        // Restores the map center and zoom 16 before removing the markers, route line and alarm
        // POIs.
        MapCenterPointStrategy.setMapCenterPointByScene(V2XServiceManager.getMapUIController(), 3);
        MarkerUtils.resetMapZoom(16.0f);
        V2XServiceManager.getMarkerManager().removeMarkers("CARD_TYPE_NOVELTY");
        V2XServiceManager.getMoGoV2XPolylineManager().clearLine();
        V2XServiceManager.getMoGoV2XMarkerManager().clearAlarmPOI();
    }

    /**
     * Creates the runnable once; later calls cancel the pending post and post it again, so only
     * the latest call counts. For example, draws at t=0 and t=10 s clear the map at t=40 s.
     */
    public void countDownV2XEvent() {
        if (runnableV2XEvent == null) {
            runnableV2XEvent = () -> {
                Logger.d("V2X_UI", "V2X===违章停车 30秒倒计时结束。。。");
                clearPOI();
            };
        } else {
            handlerV2XEvent.removeCallbacks(runnableV2XEvent);
        }
        Logger.d("V2X_UI", "V2X===违章停车 POI 展示开始倒计时：" + mExpireTime);
        handlerV2XEvent.postDelayed(runnableV2XEvent, mExpireTime);
    }

}
