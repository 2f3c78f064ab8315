/**
 * Stand-in for the host map SDK's view controller (the map SDK is not available here).
 */
package com.pridator.map.uicontroller;

import android.graphics.Rect;

import com.pridator.map.MogoLatLng;

import java.util.List;

public interface IMogoMapUIController {

    float getZoomLevel();

    void changeZoom(float zoom);

    void setLockZoom(int zoom);

    void recoverLockMode();

    void changeMapMode(EnumMapUI mode);

    MogoLatLng getWindowCenterLocation();

    void showBounds(String tag, MogoLatLng center, List<MogoLatLng> points, Rect insets, boolean animate);
}
