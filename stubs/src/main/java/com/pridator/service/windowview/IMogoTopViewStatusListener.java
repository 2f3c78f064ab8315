/**
 * Stand-in for the host platform's top strip callback (the platform is not available here).
 */
package com.pridator.service.windowview;

import android.view.View;

public interface IMogoTopViewStatusListener {

    void beforeViewAddAnim(View view);

    void onViewAdded(View view);

    void beforeViewRemoveAnim(View view);

    void onViewRemoved(View view);
}
