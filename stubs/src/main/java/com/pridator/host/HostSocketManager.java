/**
 * Stand-in for the host platform's cloud socket (the platform is not available here): keeps the
 * listeners per message type; {@link #deliver(int, String)} parses a JSON payload with Gson into
 * each listener's target() and hands it on, as the socket would on a message from the cloud.
 */
package com.pridator.host;

import com.pridator.service.connection.IMogoOnMessageListener;
import com.pridator.service.connection.IMogoSocketManager;
import com.pridator.utils.network.utils.GsonUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HostSocketManager implements IMogoSocketManager {

    public static final HostSocketManager INSTANCE = new HostSocketManager();

    private final Map<Integer, List<IMogoOnMessageListener<?>>> listeners = new LinkedHashMap<>();

    @Override
    public synchronized void registerOnMessageListener(int msgType, IMogoOnMessageListener<?> listener) {
        List<IMogoOnMessageListener<?>> list = listeners.get(msgType);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(msgType, list);
        }
        list.add(listener);
    }

    @Override
    public synchronized void unregisterOnMessageListener(int msgType, IMogoOnMessageListener<?> listener) {
        List<IMogoOnMessageListener<?>> list = listeners.get(msgType);
        if (list != null) {
            list.remove(listener);
        }
    }

    public synchronized List<IMogoOnMessageListener<?>> getListeners(int msgType) {
        List<IMogoOnMessageListener<?>> list = listeners.get(msgType);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Returns how many listeners got the message. */
    public int deliver(int msgType, String json) {
        List<IMogoOnMessageListener<?>> list = getListeners(msgType);
        for (IMogoOnMessageListener<?> listener : list) {
            deliverTo(listener, json);
        }
        return list.size();
    }

    private static <T> void deliverTo(IMogoOnMessageListener<T> listener, String json) {
        listener.onMsgReceived(GsonUtil.getGson().fromJson(json, listener.target()));
    }
}
