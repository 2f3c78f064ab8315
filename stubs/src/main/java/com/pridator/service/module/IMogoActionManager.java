/**
 * Stand-in for the host platform's page actions (previous / next, the platform is not available
 * here).
 */
package com.pridator.service.module;

public interface IMogoActionManager {

    void registerActionListener(String tag, IMogoActionListener listener);

    void unregisterActionListener(String tag, IMogoActionListener listener);
}
