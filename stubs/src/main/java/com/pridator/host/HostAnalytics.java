/**
 * Stand-in for the host platform's analytics (the platform is not available here): records and
 * prints each event with its properties.
 */
package com.pridator.host;

import com.pridator.service.analytics.IMogoAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HostAnalytics implements IMogoAnalytics {

    public static final HostAnalytics INSTANCE = new HostAnalytics();

    private final List<String> events = new ArrayList<>();

    @Override
    public synchronized void track(String event, Map<String, Object> properties) {
        String line = event + " " + properties;
        events.add(line);
        HostLog.print("[analytics] " + line);
    }

    /** "event {properties}" per call. */
    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
