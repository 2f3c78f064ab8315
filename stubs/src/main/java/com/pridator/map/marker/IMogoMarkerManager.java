/**
 * Stand-in for the host map SDK's marker manager (the map SDK is not available here).
 */
package com.pridator.map.marker;

public interface IMogoMarkerManager {

    IMogoMarker addMarker(String tag, MogoMarkerOptions options);

    /** Removes the markers whose tag or owner is the key. */
    void removeMarkers(String key);

    void removeMarkers();
}
