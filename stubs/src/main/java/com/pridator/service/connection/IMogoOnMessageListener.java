package com.pridator.service.connection;

/**
 * Stand-in for the host platform's socket message callback (the platform is not available here):
 * the payload is parsed into target() before onMsgReceived.
 */
public interface IMogoOnMessageListener<T> {

    void onMsgReceived(T message);

    Class<T> target();
}
