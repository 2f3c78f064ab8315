package com.pridator.map.location;

/**
 * Stand-in for the host map SDK's location client (the map SDK is not available here).
 */
public interface IMogoLocationClient {

    MogoLocation getLastKnowLocation();
}
