/**
 * Stand-in for the host map SDK's location callback (the map SDK is not available here).
 */
package com.pridator.map.location;

public interface IMogoLocationListener {

    void onLocationChanged(MogoLocation location);
}
