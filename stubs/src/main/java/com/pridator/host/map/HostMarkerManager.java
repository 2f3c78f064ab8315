/**
 * Stand-in for the host map's markers (the map renderer is not available here): keeps the markers
 * in drawing order (last on top) and prints each one added or removed. removeMarkers(key) removes
 * the markers whose tag (the addMarker argument) or owner equals the key, since the modules remove
 * by either (MoGoV2XMarkerManager by owner, V2XIllegalParkMarker by the type it was drawn with).
 * {@link #click(IMogoMarker)} is a tap on a marker.
 */
package com.pridator.host.map;

import com.pridator.host.HostLog;
import com.pridator.host.HostRegisterCenter;
import com.pridator.map.marker.IMogoMarker;
import com.pridator.map.marker.IMogoMarkerClickListener;
import com.pridator.map.marker.IMogoMarkerManager;
import com.pridator.map.marker.MogoMarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class HostMarkerManager implements IMogoMarkerManager {

    public static final HostMarkerManager INSTANCE = new HostMarkerManager();

    private final List<HostMarker> markers = new ArrayList<>();

    @Override
    public IMogoMarker addMarker(String tag, MogoMarkerOptions options) {
        HostMarker marker = new HostMarker(tag, options);
        synchronized (this) {
            markers.add(marker);
        }
        print("add", marker);
        return marker;
    }

    @Override
    public void removeMarkers(String key) {
        int count = 0;
        for (HostMarker marker : getMarkers()) {
            if ((key.equals(marker.getTag()) || key.equals(marker.getOwner())) && forget(marker)) {
                count++;
            }
        }
        HostLog.print("[marker] remove " + count + " with key " + key);
    }

    @Override
    public void removeMarkers() {
        int count = 0;
        for (HostMarker marker : getMarkers()) {
            if (forget(marker)) {
                count++;
            }
        }
        HostLog.print("[marker] remove all " + count);
    }

    /** The markers on the map, bottom to top. */
    public synchronized List<HostMarker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /**
     * A tap on a marker: the click listener registered for its owner gets it, or else the one
     * registered for its tag. Returns whether a listener handled it.
     */
    public boolean click(IMogoMarker marker) {
        HostMarker m = (HostMarker) marker;
        HostLog.print("[marker] click " + m);
        IMogoMarkerClickListener listener = HostRegisterCenter.INSTANCE.getMarkerClickListeners().get(m.getOwner());
        if (listener == null) {
            listener = HostRegisterCenter.INSTANCE.getMarkerClickListeners().get(m.getTag());
        }
        return listener != null && listener.onMarkerClicked(m);
    }

    synchronized void toTop(HostMarker marker) {
        if (markers.remove(marker)) {
            markers.add(marker);
        }
    }

    /** Takes the marker off the map; false when it was not on it. */
    synchronized boolean forget(HostMarker marker) {
        marker.destroy();
        return markers.remove(marker);
    }

    static void print(String what, HostMarker marker) {
        HostLog.print("[marker] " + what + " " + marker);
    }
}
