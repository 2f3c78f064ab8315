/*
 * Callback pair for a view being shown and being closed.
 */
package com.pridator.module.v2x.listener;

public interface V2XWindowStatusListener {

    void onViewShow();

    void onViewClose();

}
