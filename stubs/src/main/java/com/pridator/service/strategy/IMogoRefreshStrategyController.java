/**
 * Stand-in for the host platform's card refresh timer (the platform is not available here).
 */
package com.pridator.service.strategy;

public interface IMogoRefreshStrategyController {

    void restartAutoRefreshAtTime(long delayMillis);
}
