/**
 * Stand-in for the host platform's cloud client configuration (the platform is not available
 * here): the car's sn comes from HostSettings.
 */
package com.pridator.cloud.passport;

import com.pridator.host.HostSettings;

public final class MoGoAiCloudClientConfig {

    private static final MoGoAiCloudClientConfig INSTANCE = new MoGoAiCloudClientConfig();

    private MoGoAiCloudClientConfig() {
    }

    public static MoGoAiCloudClientConfig getInstance() {
        return INSTANCE;
    }

    public String getSn() {
        return HostSettings.sn;
    }
}
