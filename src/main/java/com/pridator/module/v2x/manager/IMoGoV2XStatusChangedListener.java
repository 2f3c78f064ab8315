package com.pridator.module.v2x.manager;

/**
 * Called when a V2X UI element this listener registered for is shown or hidden.
 */
public interface IMoGoV2XStatusChangedListener {

    void onStatusChanged(V2XStatusDescriptor descriptor, boolean show);
}
