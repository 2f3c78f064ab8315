/**
 * The host platform's settings, as plain fields the start and the tests set before the modules run
 * (the platform keeps them in its own configuration, which is not available here).
 */
package com.pridator.host;

public final class HostSettings {

    /** Base URL every Retrofit service of IMogoNetwork is made against (the replacement cloud); null keeps the module's own. */
    public static volatile String cloudUrl;
    /** The car's serial number (MoGoAiCloudClientConfig, commons.network.Utils, ParamsProvider). */
    public static volatile String sn = "";
    /** DebugConfig.getNetMode(): 1, 2 test, 4 demo, other production. */
    public static volatile int netMode;
    /** DebugConfig.getCarMachineType(): 0 is a head unit. */
    public static volatile int carMachineType;

    private HostSettings() {
    }
}
