/**
 * Stand-in for the host platform's page action callback (the platform is not available here).
 */
package com.pridator.service.module;

public interface IMogoActionListener {

    void onActionDone(MogoAction action);
}
