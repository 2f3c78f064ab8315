/**
 * Stand-in for the host platform's card refresh timer (the platform is not available here): keeps
 * and prints the delay asked for; the platform's own refresh is not rebuilt.
 */
package com.pridator.host;

import com.pridator.service.strategy.IMogoRefreshStrategyController;

public class HostRefreshStrategy implements IMogoRefreshStrategyController {

    public static final HostRefreshStrategy INSTANCE = new HostRefreshStrategy();

    private volatile long lastDelay = -1;

    @Override
    public void restartAutoRefreshAtTime(long delayMillis) {
        lastDelay = delayMillis;
        HostLog.print("[refresh] restart in " + delayMillis + " ms");
    }

    /** -1 before any call. */
    public long getLastDelay() {
        return lastDelay;
    }
}
