/**
 * Stand-in for the host map SDK's address of a point (the map SDK is not available here).
 */
package com.pridator.map.search.geo;

public class MogoRegeocodeAddress {

    private final String formatAddress;

    public MogoRegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
