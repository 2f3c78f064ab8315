/**
 * Stand-in for the host map's view (the map renderer is not available here): keeps the zoom, the
 * mode and whether the view follows the car (lock mode) or shows bounds. Showing bounds centres
 * the view between the points and picks the zoom at which they fit; in lock mode the centre is
 * the car.
 */
package com.pridator.host.map;

import android.graphics.Rect;

import com.pridator.host.HostLog;
import com.pridator.map.MogoLatLng;
import com.pridator.map.uicontroller.EnumMapUI;
import com.pridator.map.uicontroller.IMogoMapUIController;

import java.util.ArrayList;
import java.util.List;

public class HostMapUIController implements IMogoMapUIController {

    public static final HostMapUIController INSTANCE = new HostMapUIController();

    private volatile float zoom = 16f;
    private volatile int lockZoom;
    private volatile boolean locked = true;
    private volatile EnumMapUI mode;
    private volatile MogoLatLng center;

    @Override
    public float getZoomLevel() {
        return zoom;
    }

    @Override
    public void changeZoom(float zoom) {
        this.zoom = zoom;
        HostLog.print("[map] zoom " + zoom);
    }

    @Override
    public void setLockZoom(int zoom) {
        lockZoom = zoom;
    }

    public int getLockZoom() {
        return lockZoom;
    }

    @Override
    public void recoverLockMode() {
        locked = true;
    }

    public boolean isLocked() {
        return locked;
    }

    @Override
    public void changeMapMode(EnumMapUI mode) {
        this.mode = mode;
        HostLog.print("[map] mode " + mode);
    }

    public EnumMapUI getMode() {
        return mode;
    }

    @Override
    public MogoLatLng getWindowCenterLocation() {
        return locked ? HostNavi.INSTANCE.getCarLocation() : center;
    }

    @Override
    public void showBounds(String tag, MogoLatLng center, List<MogoLatLng> points, Rect insets, boolean animate) {
        List<MogoLatLng> all = new ArrayList<>(points);
        all.add(center);
        double minLat = 90, maxLat = -90, minLon = 180, maxLon = -180;
        for (MogoLatLng p : all) {
            if (p != null) {
                minLat = Math.min(minLat, p.lat);
                maxLat = Math.max(maxLat, p.lat);
                minLon = Math.min(minLon, p.lon);
                maxLon = Math.max(maxLon, p.lon);
            }
        }
        if (minLat > maxLat) {
            return;
        }
        locked = false;
        this.center = new MogoLatLng((minLat + maxLat) / 2, (minLon + maxLon) / 2);
        double span = Math.max(Math.max(maxLat - minLat, maxLon - minLon), 1e-6);
        zoom = (float) Math.max(3, Math.min(20, Math.log(360 / span) / Math.log(2)));
        HostLog.print("[map] showBounds " + tag + " centre " + this.center + " zoom " + zoom);
    }
}
