/**
 * Stand-in for the host map SDK's overlay manager (the map SDK is not available here).
 */
package com.pridator.map.overlay;

public interface IMogoOverlayManager {

    IMogoPolyline addPolyline(MogoPolylineOptions options);
}
