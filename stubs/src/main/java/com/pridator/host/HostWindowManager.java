/**
 * Stand-in for the host platform's floating windows (the platform's screen is not available
 * here): keeps the added views, puts them at their position on a layer the start can show, and
 * prints each added (with its texts) and removed view.
 */
package com.pridator.host;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pridator.service.windowview.IMogoWindowManager;

import java.util.ArrayList;
import java.util.List;

public class HostWindowManager implements IMogoWindowManager {

    public static final HostWindowManager INSTANCE = new HostWindowManager();

    private final List<View> views = new ArrayList<>();
    private FrameLayout layer;

    /** The layer holding the windows; null until the service directory has a context. */
    public synchronized FrameLayout getLayer() {
        Context context = HostServiceApis.getContext();
        if (layer == null && context != null) {
            layer = new FrameLayout(context);
        }
        return layer;
    }

    @Override
    public void addView(View view, int x, int y, boolean focusable) {
        synchronized (this) {
            views.add(view);
        }
        FrameLayout parent = getLayer();
        if (parent != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = x;
            params.topMargin = y;
            parent.addView(view, params);
        }
        HostViews.printLater("[window] add", view);
    }

    @Override
    public void removeView(View view) {
        synchronized (this) {
            if (!views.remove(view)) {
                return;
            }
        }
        if (layer != null) {
            layer.removeView(view);
        }
        HostLog.print("[window] remove " + view.getClass().getSimpleName());
    }

    public synchronized List<View> getViews() {
        return new ArrayList<>(views);
    }
}
