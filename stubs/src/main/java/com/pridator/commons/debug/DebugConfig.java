/**
 * Stand-in for the host platform's debug configuration (the platform is not available here): the
 * values come from HostSettings.
 */
package com.pridator.commons.debug;

import com.pridator.host.HostSettings;

public final class DebugConfig {

    private DebugConfig() {
    }

    public static int getNetMode() {
        return HostSettings.netMode;
    }

    public static int getCarMachineType() {
        return HostSettings.carMachineType;
    }
}
