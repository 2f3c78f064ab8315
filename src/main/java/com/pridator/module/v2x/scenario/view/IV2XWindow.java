/*
 * Contract for a popup window shown with data of type T, exposing its View and reporting status
 * changes to a listener.
 */
package com.pridator.module.v2x.scenario.view;

import android.view.View;

import com.pridator.module.v2x.listener.V2XWindowStatusListener;

public interface IV2XWindow<T> {

    void show(T t);

    void close();

    View getView();

    void setWindowStatusListener(V2XWindowStatusListener listener);
}
