/*
 * Draws one gradient line on the map from the car to a target point and keeps its handle in a
 * static field, so every instance shares the same line. drawablePolyline always removes the
 * previous line first. It then draws only when the road-event POI or the other-seek-help POI is
 * shown and the status manager has a target coordinate. clearLine removes the line and resets the
 * alarm info. getMogoPolyline returns the current handle, or null when nothing is drawn.
 */
package com.pridator.module.v2x.manager.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pridator.map.MogoLatLng;
import com.pridator.map.overlay.IMogoPolyline;
import com.pridator.map.overlay.MogoPolylineOptions;
import com.pridator.module.common.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.MoGoV2XServicePaths;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.manager.IMoGoV2XPolylineManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = MoGoV2XServicePaths.PATH_V2X_POLYLINE_MANAGER)
public class MoGoV2XPolylineManager implements IMoGoV2XPolylineManager {
    private static final String TAG = "MoGoV2XPolylineManager";

    /**
     * Static and shared by all instances; null means no line is on the map.
     */
    private static IMogoPolyline mMogoPolyline;

    @Override
    public void init(Context context) {
    }


    /**
     * 绘制事故，拥堵，施工线路
     */
    @Override
    public void drawablePolyline(Context context, V2XRoadEventEntity res) {
        try {
            // Removal happens before the visibility check, so a call made while both POIs are
            // hidden still erases the old line.
            if (mMogoPolyline != null) {
                mMogoPolyline.remove();
                mMogoPolyline = null;
            }
            // For example, road-event POI hidden, seek-help POI shown and a target set gives true
            // || false, so drawing goes on; a null target returns here.
            if (!(V2XServiceManager.getMoGoV2XStatusManager().isRoadEventPOIShow() || V2XServiceManager.getMoGoV2XStatusManager().isOtherSeekHelpPOIShow())
                    || null == V2XServiceManager.getV2XStatusManager().getTargetMoGoLatLng()) {
                return;
            }
            MogoPolylineOptions options = new MogoPolylineOptions();


            List<Integer> colorList = new ArrayList<>();
            // The three listed codes get one three-colour gradient and every other code gets the
            // other; a null poi type makes the string switch throw NullPointerException, which the
            // catch absorbs, so nothing is drawn.
            switch (res.getPoiType()) {
                case "99997":
                case "99996":
                case "10007":
                    colorList.add(0xfffa8c34);
                    colorList.add(0xffbd6d36);
                    colorList.add(0xfffa8c34);
                    break;
                default:
                    colorList.add(0xfff95959);
                    colorList.add(0xff942b48);
                    colorList.add(0xffcb253a);
                    break;
            }

            options.width(10f)
                    .useGradient(true)
                    .colorValues(colorList);
            // The line has exactly two points: the navigation car location, or the status manager
            // location when that is null, followed by the target.
            MogoLatLng mogoLatLng = V2XServiceManager.getNavi().getCarLocation();
            if (mogoLatLng != null) {
                options.add(mogoLatLng);
            } else {
                options.add(V2XServiceManager.getV2XStatusManager().getLocation());
            }
            options.add(V2XServiceManager.getV2XStatusManager().getTargetMoGoLatLng());
            mMogoPolyline = V2XServiceManager.getMogoOverlayManager().addPolyline(options);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 清空当前绘制的线路
     */
    @Override
    public void clearLine() {
        if (mMogoPolyline != null) {
            mMogoPolyline.remove();
            mMogoPolyline = null;
            // Alarm info is reset only when a line was actually present.
            V2XServiceManager.getV2XStatusManager().setAlarmInfo(null);
        }
    }

    @Override
    public IMogoPolyline getMogoPolyline() {
        return mMogoPolyline;
    }
}
