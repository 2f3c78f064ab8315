/**
 * Stand-in for the host map SDK's navigation (the map SDK is not available here).
 */
package com.pridator.map.navi;

import android.location.Location;

import com.pridator.map.MogoLatLng;

public interface IMogoNavi {

    MogoLatLng getCarLocation();

    Location getCarLocation2();

    void naviTo(MogoLatLng target);

    void startNavi(boolean real);
}
