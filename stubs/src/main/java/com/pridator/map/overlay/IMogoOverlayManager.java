package com.pridator.map.overlay;

/**
 * Stand-in for the host map SDK's overlay manager (the map SDK is not available here).
 */
public interface IMogoOverlayManager {

    IMogoPolyline addPolyline(MogoPolylineOptions options);
}
