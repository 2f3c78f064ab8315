/**
 * Stand-in for the host platform's listener registry (the platform is not available here): keeps
 * one listener per key; the map stand-ins (location client, marker manager) and the start read
 * them back to deliver fixes, marker clicks and navigation events.
 */
package com.pridator.host;

import com.pridator.map.location.IMogoLocationListener;
import com.pridator.map.marker.IMogoMarkerClickListener;
import com.pridator.map.navi.IMogoNaviListener;
import com.pridator.service.module.IMogoRegisterCenter;

import java.util.LinkedHashMap;
import java.util.Map;

public class HostRegisterCenter implements IMogoRegisterCenter {

    public static final HostRegisterCenter INSTANCE = new HostRegisterCenter();

    private final Map<String, IMogoMarkerClickListener> markerClickListeners = new LinkedHashMap<>();
    private final Map<String, IMogoLocationListener> locationListeners = new LinkedHashMap<>();
    private final Map<String, IMogoNaviListener> naviListeners = new LinkedHashMap<>();

    @Override
    public synchronized void registerMogoMarkerClickListener(String owner, IMogoMarkerClickListener listener) {
        markerClickListeners.put(owner, listener);
    }

    @Override
    public synchronized void registerMogoLocationListener(String key, IMogoLocationListener listener) {
        locationListeners.put(key, listener);
    }

    @Override
    public synchronized void unregisterMogoLocationListener(String key) {
        locationListeners.remove(key);
    }

    @Override
    public synchronized void registerMogoNaviListener(String key, IMogoNaviListener listener) {
        naviListeners.put(key, listener);
    }

    @Override
    public synchronized void unregisterMogoNaviListener(String key) {
        naviListeners.remove(key);
    }

    /** By marker owner. */
    public synchronized Map<String, IMogoMarkerClickListener> getMarkerClickListeners() {
        return new LinkedHashMap<>(markerClickListeners);
    }

    public synchronized Map<String, IMogoLocationListener> getLocationListeners() {
        return new LinkedHashMap<>(locationListeners);
    }

    public synchronized Map<String, IMogoNaviListener> getNaviListeners() {
        return new LinkedHashMap<>(naviListeners);
    }
}
