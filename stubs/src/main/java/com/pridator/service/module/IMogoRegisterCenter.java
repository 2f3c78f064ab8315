/**
 * Stand-in for the host platform's listener registry (the platform is not available here): one
 * listener per key.
 */
package com.pridator.service.module;

import com.pridator.map.location.IMogoLocationListener;
import com.pridator.map.marker.IMogoMarkerClickListener;
import com.pridator.map.navi.IMogoNaviListener;

public interface IMogoRegisterCenter {

    /** Clicks on markers whose owner is the given one. */
    void registerMogoMarkerClickListener(String owner, IMogoMarkerClickListener listener);

    void registerMogoLocationListener(String key, IMogoLocationListener listener);

    void unregisterMogoLocationListener(String key);

    void registerMogoNaviListener(String key, IMogoNaviListener listener);

    void unregisterMogoNaviListener(String key);
}
