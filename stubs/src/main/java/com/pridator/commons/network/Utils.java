/**
 * Stand-in for the host platform's network helper (the platform is not available here): the car's
 * sn from HostSettings.
 */
package com.pridator.commons.network;

import com.pridator.host.HostSettings;

public final class Utils {

    private Utils() {
    }

    public static String getSn() {
        return HostSettings.sn;
    }
}
