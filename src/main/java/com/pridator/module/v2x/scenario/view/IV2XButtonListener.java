package com.pridator.module.v2x.scenario.view;

/**
 * Called when a scene's button is pressed or confirmed by voice.
 */
public interface IV2XButtonListener {

    void onAction();
}
