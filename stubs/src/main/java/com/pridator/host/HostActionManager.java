/**
 * Stand-in for the host platform's page actions (the steering-wheel and voice previous / next are
 * a device, not available here): one listener per tag; {@link #deliver(MogoAction)} hands an
 * action to all of them.
 */
package com.pridator.host;

import com.pridator.service.module.IMogoActionListener;
import com.pridator.service.module.IMogoActionManager;
import com.pridator.service.module.MogoAction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HostActionManager implements IMogoActionManager {

    public static final HostActionManager INSTANCE = new HostActionManager();

    private final Map<String, IMogoActionListener> listeners = new LinkedHashMap<>();

    @Override
    public synchronized void registerActionListener(String tag, IMogoActionListener listener) {
        listeners.put(tag, listener);
    }

    @Override
    public synchronized void unregisterActionListener(String tag, IMogoActionListener listener) {
        listeners.remove(tag, listener);
    }

    public synchronized Map<String, IMogoActionListener> getListeners() {
        return new LinkedHashMap<>(listeners);
    }

    /** Returns how many listeners got the action. */
    public int deliver(MogoAction action) {
        List<IMogoActionListener> list;
        synchronized (this) {
            list = new ArrayList<>(listeners.values());
        }
        for (IMogoActionListener l : list) {
            l.onActionDone(action);
        }
        return list.size();
    }
}
