/**
 * Stand-in for the host platform's voice intents said after the wake word (speech recognition is a
 * device, not available here): keeps the listeners per command; {@link #deliver(String, Intent)}
 * hands a recognised command to them.
 */
package com.pridator.host;

import android.content.Intent;

import com.pridator.service.intent.IMogoIntentListener;
import com.pridator.service.intent.IMogoIntentManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HostIntentManager implements IMogoIntentManager {

    public static final HostIntentManager INSTANCE = new HostIntentManager();

    private final Map<String, List<IMogoIntentListener>> listeners = new LinkedHashMap<>();

    @Override
    public synchronized void registerIntentListener(String command, IMogoIntentListener listener) {
        List<IMogoIntentListener> list = listeners.get(command);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(command, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    @Override
    public synchronized void unregisterIntentListener(String command, IMogoIntentListener listener) {
        List<IMogoIntentListener> list = listeners.get(command);
        if (list != null) {
            list.remove(listener);
            if (list.isEmpty()) {
                listeners.remove(command);
            }
        }
    }

    /** The commands that have a listener now. */
    public synchronized List<String> getCommands() {
        return new ArrayList<>(listeners.keySet());
    }

    /** Returns how many listeners got the command. */
    public int deliver(String command, Intent intent) {
        List<IMogoIntentListener> list;
        synchronized (this) {
            List<IMogoIntentListener> registered = listeners.get(command);
            list = registered == null ? new ArrayList<>() : new ArrayList<>(registered);
        }
        for (IMogoIntentListener l : list) {
            l.onIntentReceived(command, intent);
        }
        return list.size();
    }
}
