/**
 * Stand-in for the host map's lines (the map renderer is not available here): keeps the lines
 * drawn and prints each one added, moved or removed.
 */
package com.pridator.host.map;

import com.pridator.host.HostLog;
import com.pridator.map.MogoLatLng;
import com.pridator.map.overlay.IMogoOverlayManager;
import com.pridator.map.overlay.IMogoPolyline;
import com.pridator.map.overlay.MogoPolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class HostOverlayManager implements IMogoOverlayManager {

    public static final HostOverlayManager INSTANCE = new HostOverlayManager();

    private final List<HostPolyline> lines = new ArrayList<>();

    @Override
    public IMogoPolyline addPolyline(MogoPolylineOptions options) {
        HostPolyline line = new HostPolyline(options);
        synchronized (this) {
            lines.add(line);
        }
        StringBuilder colors = new StringBuilder();
        for (Integer c : options.getColors()) {
            colors.append(colors.length() == 0 ? "" : ",").append(String.format("#%08x", c));
        }
        HostLog.print("[line] add " + line.getPoints() + " width=" + options.getWidth() + " colors=" + colors
                + (options.isGradient() ? " gradient" : ""));
        return line;
    }

    public synchronized List<HostPolyline> getLines() {
        return new ArrayList<>(lines);
    }

    /** One line on the map. */
    public static class HostPolyline implements IMogoPolyline {

        private volatile List<MogoLatLng> points;

        HostPolyline(MogoPolylineOptions options) {
            points = new ArrayList<>(options.getPoints());
        }

        public List<MogoLatLng> getPoints() {
            return points;
        }

        @Override
        public void setPoints(List<MogoLatLng> points) {
            this.points = new ArrayList<>(points);
            HostLog.print("[line] move " + this.points);
        }

        @Override
        public void remove() {
            boolean removed;
            synchronized (INSTANCE) {
                removed = INSTANCE.lines.remove(this);
            }
            if (removed) {
                HostLog.print("[line] remove " + points);
            }
        }
    }
}
