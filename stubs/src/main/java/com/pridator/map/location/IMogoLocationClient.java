/**
 * Stand-in for the host map SDK's location client (the map SDK is not available here).
 */
package com.pridator.map.location;

public interface IMogoLocationClient {

    MogoLocation getLastKnowLocation();
}
