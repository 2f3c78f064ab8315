/**
 * Stand-in for the host map SDK's reverse geocoding result (the map SDK is not available here).
 */
package com.pridator.map.search.geo;

public class MogoRegeocodeResult {

    private final MogoRegeocodeAddress regeocodeAddress;

    public MogoRegeocodeResult(MogoRegeocodeAddress regeocodeAddress) {
        this.regeocodeAddress = regeocodeAddress;
    }

    public MogoRegeocodeAddress getRegeocodeAddress() {
        return regeocodeAddress;
    }
}
