/*
 * Marked deprecated. Draws special-vehicle markers and moves the map camera.
 * handlerV2XSpecialVehicleMarker redraws the whole special-car layer, and zoomMap fits the car and
 * one destination inside screen padding. changeMapZoomWithDistance picks a zoom level by distance
 * and applies it through resetMapZoom. All work goes through map controllers from
 * V2XServiceManager.
 */
package com.pridator.module.v2x.utils;

import android.content.Context;
import android.graphics.Rect;

import com.pridator.map.MogoLatLng;
import com.pridator.map.marker.IMogoMarkerClickListener;
import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.common.entity.MarkerShowEntity;
import com.pridator.module.common.utils.CarSeries;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.net.V2XSpecialCarRes;
import com.pridator.utils.WindowUtils;
import com.pridator.utils.logger.Logger;

import java.util.Collections;

/**
 * 已弃用
 */
@Deprecated
public class MarkerUtils {

    private static final String TAG = "MarkerUtils";

    /**
     * 处理特殊车辆
     *
     * @param specialCarRes
     * @param context
     * @param listener
     */
    public static void handlerV2XSpecialVehicleMarker(
            V2XSpecialCarRes specialCarRes, Context context, IMogoMarkerClickListener listener) {
        try {
            // All markers of this type are removed first, so each response replaces the previous
            // set instead of adding to it.
            V2XServiceManager.getMarkerManager()
                    .removeMarkers("V2X_MARKER_SPECIAL_CAR");

            for (V2XSpecialCarRes.V2XMarkerEntity specialCar :
                    specialCarRes.getCoordinates()) {
                // 20007 类型的目标不绘制
                if (specialCar.getTargetId() != 20007) {
                    MarkerLocation markerLocation = new MarkerLocation();
                    markerLocation.setLon(specialCar.getLon());
                    markerLocation.setLat(specialCar.getLat());

                    MarkerShowEntity markerShowEntity = new MarkerShowEntity();
                    markerShowEntity.setMarkerLocation(markerLocation);
                    markerShowEntity.setMarkerType("V2X_MARKER_SPECIAL_CAR");
                    // The raw car entity travels with the marker as its bound object.
                    markerShowEntity.setBindObj(specialCar);

                    // The loop sits inside the try, so an exception on one car stops drawing the
                    // remaining ones.
                    V2XServiceManager.getMoGoV2XMarkerManager()
                            .drawableMarker(context, markerShowEntity, listener);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 缩放地图，当前car和目的地
     *
     * @param endLatLng
     * @param context
     */
    public static void zoomMap(MogoLatLng endLatLng, Context context) {
        try {
            if (endLatLng == null) return;

            Rect boundRect = new Rect();
            int paddingTop;
            int paddingBottom;
            int paddingRight;
            int paddingLeft;
            // Padding values are dp converted to px; series 30 uses smaller top and left padding
            // (150/475 dp versus 170/575 dp).
            if (CarSeries.getSeries() == 30) {
                paddingTop = WindowUtils.dip2px(context, 150f);
                paddingBottom = WindowUtils.dip2px(context, 100f);
                paddingRight = WindowUtils.dip2px(context, 100f);
                paddingLeft = WindowUtils.dip2px(context, 475f);
            } else {
                paddingTop = WindowUtils.dip2px(context, 170f);
                paddingBottom = WindowUtils.dip2px(context, 100f);
                paddingRight = WindowUtils.dip2px(context, 100f);
                paddingLeft = WindowUtils.dip2px(context, 575f);
            }

            // The Rect carries four padding amounts, not a screen rectangle, so left can exceed
            // right.
            boundRect.bottom = paddingBottom;
            boundRect.top = paddingTop;
            boundRect.left = paddingLeft;
            boundRect.right = paddingRight;

            MogoLatLng carLatLng = V2XServiceManager.getNavi().getCarLocation();
            V2XServiceManager.getMapUIController().showBounds(
                    TAG,
                    carLatLng,
                    Collections.singletonList(endLatLng),
                    boundRect,
                    true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置地图缩放
     *
     * @param scale
     */
    public static void resetMapZoom(float scale) {
        V2XServiceManager.getMapUIController().changeZoom(scale);
        // The lock zoom is an int, so 16.5 locks at 16 and 17.5 at 17, while the current zoom
        // keeps the fraction.
        V2XServiceManager.getMapUIController().setLockZoom((int) scale);
        V2XServiceManager.getMapUIController().recoverLockMode();
    }

    /**
     * 根据距离调整地图的缩放比例
     *
     * @param distance
     */
    public static void changeMapZoomWithDistance(double distance) {
        Logger.d("V2X_UI", "根据距离调整地图的缩放比例:" + distance);
        // The bands are: above 500 gives 12; (400,500] gives 15; (300,400] gives 16; (200,300]
        // gives 16.5; (100,200] gives 17; [0,100] gives 17.5. Exactly 500 hits this first branch
        // and gets 15. A negative distance matches nothing and leaves the zoom unchanged.
        if (distance <= 500 && distance > 400) {
            resetMapZoom(15f);
        } else if (distance <= 400 && distance > 300) {
            resetMapZoom(16f);
        } else if (distance <= 300 && distance > 200) {
            resetMapZoom(16.5f);
        } else if (distance <= 200 && distance > 100) {
            resetMapZoom(17f);
        } else if (distance <= 100 && distance >= 0) {
            resetMapZoom(17.5f);
        } else if (distance >= 500) {
            resetMapZoom(12f);
        }
    }
}
