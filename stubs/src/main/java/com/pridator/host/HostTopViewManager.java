/**
 * Stand-in for the host platform's strip of windows above the map (the platform's screen is not
 * available here): keeps the top views and sub views, stacks them on a strip the start can show,
 * tells each view's listener before and after it is added or removed (there is no animation), and
 * prints each added (with its texts) and removed view.
 */
package com.pridator.host;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pridator.service.windowview.IMogoTopViewManager;
import com.pridator.service.windowview.IMogoTopViewStatusListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HostTopViewManager implements IMogoTopViewManager {

    public static final HostTopViewManager INSTANCE = new HostTopViewManager();

    private final List<View> views = new ArrayList<>();
    private final List<View> subViews = new ArrayList<>();
    private final Map<View, IMogoTopViewStatusListener> listeners = new HashMap<>();
    private LinearLayout strip;

    /** The strip holding the views; null until the service directory has a context. */
    public synchronized LinearLayout getStrip() {
        Context context = HostServiceApis.getContext();
        if (strip == null && context != null) {
            strip = new LinearLayout(context);
            strip.setOrientation(LinearLayout.VERTICAL);
        }
        return strip;
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams params, IMogoTopViewStatusListener listener) {
        add(views, view, params, listener, "[topview] add");
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams params) {
        add(views, view, params, null, "[topview] add");
    }

    @Override
    public void removeView(View view) {
        remove(views, view, "[topview] remove ");
    }

    @Override
    public void addSubView(View view, IMogoTopViewStatusListener listener) {
        add(subViews, view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT), listener, "[topview] add sub");
    }

    @Override
    public void removeSubView(View view) {
        remove(subViews, view, "[topview] remove sub ");
    }

    @Override
    public synchronized boolean isViewAdded(View view) {
        return views.contains(view) || subViews.contains(view);
    }

    public synchronized List<View> getViews() {
        return new ArrayList<>(views);
    }

    public synchronized List<View> getSubViews() {
        return new ArrayList<>(subViews);
    }

    private void add(List<View> list, View view, ViewGroup.LayoutParams params,
                     IMogoTopViewStatusListener listener, String prefix) {
        synchronized (this) {
            if (isViewAdded(view)) {
                return;
            }
            list.add(view);
            if (listener != null) {
                listeners.put(view, listener);
            }
        }
        if (listener != null) {
            listener.beforeViewAddAnim(view);
        }
        LinearLayout parent = getStrip();
        if (parent != null) {
            parent.addView(view, params);
        }
        if (listener != null) {
            listener.onViewAdded(view);
        }
        HostViews.printLater(prefix, view);
    }

    /** The view leaves the lists first, so a listener that removes it again finds nothing. */
    private void remove(List<View> list, View view, String prefix) {
        IMogoTopViewStatusListener listener;
        synchronized (this) {
            if (!list.remove(view)) {
                return;
            }
            listener = listeners.remove(view);
        }
        if (listener != null) {
            listener.beforeViewRemoveAnim(view);
        }
        if (strip != null) {
            strip.removeView(view);
        }
        if (listener != null) {
            listener.onViewRemoved(view);
        }
        HostLog.print(prefix + view.getClass().getSimpleName());
    }
}
