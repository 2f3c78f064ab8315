/**
 * Stand-in for the host platform's card data manager (the platform is not available here): one
 * listener per module name; {@link #deliver(String, String)} hands card data to it as the host
 * would when the cloud sends data for that card.
 */
package com.pridator.host;

import com.pridator.service.data.IMogoDataListener;
import com.pridator.service.data.IMogoDataManager;

import java.util.LinkedHashMap;
import java.util.Map;

public class HostDataManager implements IMogoDataManager {

    public static final HostDataManager INSTANCE = new HostDataManager();

    private final Map<String, IMogoDataListener> listeners = new LinkedHashMap<>();

    @Override
    public synchronized void registerDataListener(String moduleName, IMogoDataListener listener) {
        listeners.put(moduleName, listener);
    }

    /** Returns false when no listener is registered under the name. */
    public boolean deliver(String moduleName, String json) {
        IMogoDataListener listener;
        synchronized (this) {
            listener = listeners.get(moduleName);
        }
        if (listener == null) {
            return false;
        }
        listener.onDataChanged(moduleName, json);
        return true;
    }
}
