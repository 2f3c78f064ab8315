/**
 * Stand-in for the host platform's strip of windows above the map (the platform is not available
 * here): top views and the sub views shown with them.
 */
package com.pridator.service.windowview;

import android.view.View;
import android.view.ViewGroup;

public interface IMogoTopViewManager {

    void addView(View view, ViewGroup.LayoutParams params, IMogoTopViewStatusListener listener);

    void addView(View view, ViewGroup.LayoutParams params);

    void removeView(View view);

    void addSubView(View view, IMogoTopViewStatusListener listener);

    void removeSubView(View view);

    boolean isViewAdded(View view);
}
