/**
 * Stand-in for the host platform's socket message callback (the platform is not available here):
 * the payload is parsed into target() before onMsgReceived.
 */
package com.pridator.service.connection;

public interface IMogoOnMessageListener<T> {

    void onMsgReceived(T message);

    Class<T> target();
}
