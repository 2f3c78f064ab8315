/**
 * Stand-in for the host platform's floating windows (the platform is not available here).
 */
package com.pridator.service.windowview;

import android.view.View;

public interface IMogoWindowManager {

    void addView(View view, int x, int y, boolean focusable);

    void removeView(View view);
}
