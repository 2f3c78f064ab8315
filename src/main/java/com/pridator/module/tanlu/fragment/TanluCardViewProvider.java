/*
 * Supplies the road-condition card to the module framework. It creates the card fragment and hands
 * that same fragment out as map listener, location listener and card lifecycle, while the
 * navigation listener, marker-click listener and plain view are null. init sets up the service
 * manager, registers the shared data-set adapter under the module name, and builds the list
 * window. The getters that return the fragment yield null until createFragment has run, and each
 * later createFragment replaces the instance they return.
 */
package com.pridator.module.tanlu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pridator.map.listener.IMogoMapListener;
import com.pridator.map.location.IMogoLocationListener;
import com.pridator.map.marker.IMogoMarkerClickListener;
import com.pridator.map.navi.IMogoNaviListener;
import com.pridator.module.tanlu.callback.DataSetChangedAdapter;
import com.pridator.module.tanlu.constant.TanluConstants;
import com.pridator.service.module.IMogoModuleLifecycle;
import com.pridator.service.module.IMogoModuleProvider;
import com.pridator.utils.logger.Logger;

/**
 * Registered under TanluConstants.PATH_TANLU_UI; changing that constant changes the route this
 * provider is found by.
 */
@Route(path = TanluConstants.PATH_TANLU_UI)
public class TanluCardViewProvider implements IMogoModuleProvider {
    private static final String TAG = "TanluCardViewProvider";

    /**
     * Most recently created fragment; the listener and lifecycle getters return whatever instance
     * is held at the time they are called.
     */
    private TanluCardViewFragment fragment;

    @Override
    public Fragment createFragment(Context context, Bundle bundle) {
        fragment = new TanluCardViewFragment();
        // The caller's bundle is passed through unchanged as the fragment's arguments, including
        // when it is null.
        fragment.setArguments(bundle);
        Logger.i(TAG, "createFragment");
        return fragment;
    }

    @Override
    public IMogoMapListener getMapListener() {
        return fragment;
    }

    @Override
    public IMogoLocationListener getLocationListener() {
        return fragment;
    }

    @Override
    public IMogoNaviListener getNaviListener() {
        return null;
    }

    @Override
    public IMogoMarkerClickListener getMarkerClickListener() {
        return null;
    }

    @Override
    public String getModuleName() {
        return TanluConstants.MODULE_NAME;
    }

    @Override
    public IMogoModuleLifecycle getCardLifecycle() {
        return fragment;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public String getAppPackage() {
        return "";
    }

    @Override
    public String getAppName() {
        return "探路";
    }

    @Override
    public View createView(Context context) {
        return null;
    }

    @Override
    public void init(Context context) {
        Logger.d(TAG, "init --------------> 1");
        // Runs before the data manager is requested on the next statement, so the listener
        // registration goes through the freshly initialised service manager.
        TanluServiceManager.init(context);
        //注册事件
        TanluServiceManager.getDataManager().registerDataListener(TanluConstants.MODULE_NAME, DataSetChangedAdapter.getInstance());
        // The window is a local, so the provider keeps no reference to it once init returns, and
        // each init call builds and initialises a new one.
        TanluListWindow tanluListWindow = new TanluListWindow(context);
        tanluListWindow.initWindow();
    }
}
