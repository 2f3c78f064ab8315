/**
 * Stand-in for the host platform's module entry (the platform is not available here): the
 * platform finds a module by its ARouter path, calls init, and asks it for its card and listeners.
 */
package com.pridator.service.module;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.pridator.map.listener.IMogoMapListener;
import com.pridator.map.location.IMogoLocationListener;
import com.pridator.map.marker.IMogoMarkerClickListener;
import com.pridator.map.navi.IMogoNaviListener;

public interface IMogoModuleProvider extends IProvider {

    String getAppPackage();

    int getType();

    String getAppName();

    String getModuleName();

    View createView(Context context);

    Fragment createFragment(Context context, Bundle bundle);

    IMogoModuleLifecycle getCardLifecycle();

    IMogoMapListener getMapListener();

    IMogoNaviListener getNaviListener();

    IMogoLocationListener getLocationListener();

    IMogoMarkerClickListener getMarkerClickListener();
}
