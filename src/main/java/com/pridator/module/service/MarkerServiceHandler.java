package com.pridator.module.service;

import com.pridator.module.common.MogoApisHandler;
import com.pridator.service.analytics.IMogoAnalytics;

/**
 * The platform services the marker code reports through, taken from the shared MogoApisHandler.
 */
public class MarkerServiceHandler {

    public static IMogoAnalytics getMogoAnalytics() {
        return MogoApisHandler.getInstance().getApis().getAnalyticsApi();
    }
}
