package com.pridator.service.module;

/**
 * Stand-in for the host platform's page action callback (the platform is not available here).
 */
public interface IMogoActionListener {

    void onActionDone(MogoAction action);
}
