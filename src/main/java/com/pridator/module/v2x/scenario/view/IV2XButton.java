/*
 * Contract for a V2X button: action listener, show/close, and voice registration.
 */
package com.pridator.module.v2x.scenario.view;

public interface IV2XButton {
    void setOnActionListener(IV2XButtonListener listener);

    void show();
    void close();

    void registerVoice();
    void unRegisterVoice();
}
