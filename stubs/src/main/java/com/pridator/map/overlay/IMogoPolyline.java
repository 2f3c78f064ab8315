/**
 * Stand-in for the host map SDK's line (the map SDK is not available here).
 */
package com.pridator.map.overlay;

import com.pridator.map.MogoLatLng;

import java.util.List;

public interface IMogoPolyline {

    void setPoints(List<MogoLatLng> points);

    void remove();
}
