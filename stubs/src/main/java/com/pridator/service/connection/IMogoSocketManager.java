/**
 * Stand-in for the host platform's cloud socket (the platform is not available here): listeners
 * per message type.
 */
package com.pridator.service.connection;

public interface IMogoSocketManager {

    void registerOnMessageListener(int msgType, IMogoOnMessageListener<?> listener);

    void unregisterOnMessageListener(int msgType, IMogoOnMessageListener<?> listener);
}
