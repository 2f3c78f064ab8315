/**
 * Stand-in for the host platform's analytics (the platform is not available here).
 */
package com.pridator.service.analytics;

import java.util.Map;

public interface IMogoAnalytics {

    void track(String event, Map<String, Object> properties);
}
