/**
 * Stand-in for the host map SDK's navigation (route planning and guidance are not rebuilt here):
 * the car is at the last GPS fix; the target and the start of guidance are kept and printed. The
 * start fires route results on the navigation listeners of the register center.
 */
package com.pridator.host.map;

import android.location.Location;

import com.pridator.host.HostLog;
import com.pridator.map.MogoLatLng;
import com.pridator.map.location.MogoLocation;
import com.pridator.map.navi.IMogoNavi;

public class HostNavi implements IMogoNavi {

    public static final HostNavi INSTANCE = new HostNavi();

    private volatile MogoLatLng target;
    private volatile boolean navigating;

    @Override
    public MogoLatLng getCarLocation() {
        MogoLocation fix = HostLocationClient.INSTANCE.getLastKnowLocation();
        return fix == null ? null : new MogoLatLng(fix.getLatitude(), fix.getLongitude());
    }

    @Override
    public Location getCarLocation2() {
        MogoLocation fix = HostLocationClient.INSTANCE.getLastKnowLocation();
        if (fix == null) {
            return null;
        }
        Location location = new Location("gps");
        location.setLatitude(fix.getLatitude());
        location.setLongitude(fix.getLongitude());
        location.setBearing(fix.getBearing());
        return location;
    }

    @Override
    public void naviTo(MogoLatLng target) {
        this.target = target;
        navigating = false;
        HostLog.print("[navi] naviTo " + target);
    }

    @Override
    public void startNavi(boolean real) {
        navigating = true;
        HostLog.print("[navi] startNavi to " + target + (real ? "" : " (simulated)"));
    }

    public MogoLatLng getTarget() {
        return target;
    }

    public boolean isNavigating() {
        return navigating;
    }
}
