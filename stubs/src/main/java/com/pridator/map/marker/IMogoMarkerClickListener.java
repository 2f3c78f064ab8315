/**
 * Stand-in for the host map SDK's marker click callback (the map SDK is not available here):
 * true when the click was handled.
 */
package com.pridator.map.marker;

public interface IMogoMarkerClickListener {

    boolean onMarkerClicked(IMogoMarker marker);
}
