package com.pridator.service.strategy;

/**
 * Stand-in for the host platform's card refresh timer (the platform is not available here).
 */
public interface IMogoRefreshStrategyController {

    void restartAutoRefreshAtTime(long delayMillis);
}
