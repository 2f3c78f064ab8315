/**
 * Stand-in for the host map SDK's forward geocoding result (the map SDK is not available here);
 * the modules read none of it.
 */
package com.pridator.map.search.geo;

public class MogoGeocodeResult {
}
