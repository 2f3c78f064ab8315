/**
 * Stand-in for the host platform's shared status (the platform is not available here): ACC and
 * seek-help flags with their listeners (one per tag and status, told on a change), the main page
 * state (launched and resumed unless the start says otherwise) and the flags modules report.
 */
package com.pridator.host;

import com.pridator.service.statusmanager.IMogoStatusChangedListener;
import com.pridator.service.statusmanager.IMogoStatusManager;
import com.pridator.service.statusmanager.StatusDescriptor;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HostStatusManager implements IMogoStatusManager {

    public static final HostStatusManager INSTANCE = new HostStatusManager();

    private final Map<StatusDescriptor, Boolean> status = new EnumMap<>(StatusDescriptor.class);
    private final Map<StatusDescriptor, Map<String, IMogoStatusChangedListener>> listeners = new EnumMap<>(StatusDescriptor.class);
    private volatile boolean mainPageLaunched = true;
    private volatile boolean mainPageOnResume = true;
    private volatile boolean v2xUIShow;
    private volatile boolean userInteracting;

    @Override
    public synchronized void registerStatusChangedListener(String tag, StatusDescriptor descriptor, IMogoStatusChangedListener listener) {
        Map<String, IMogoStatusChangedListener> map = listeners.get(descriptor);
        if (map == null) {
            map = new LinkedHashMap<>();
            listeners.put(descriptor, map);
        }
        map.put(tag, listener);
    }

    /** Stores the status and, when it changed, tells the listeners of that status. */
    public void setStatus(String tag, StatusDescriptor descriptor, boolean value) {
        List<IMogoStatusChangedListener> toTell = new ArrayList<>();
        synchronized (this) {
            if (getStatus(descriptor) == value) {
                return;
            }
            status.put(descriptor, value);
            Map<String, IMogoStatusChangedListener> map = listeners.get(descriptor);
            if (map != null) {
                toTell.addAll(map.values());
            }
        }
        HostLog.print("[status] " + descriptor + "=" + value + " by " + tag);
        for (IMogoStatusChangedListener l : toTell) {
            l.onStatusChanged(descriptor, value);
        }
    }

    public synchronized boolean getStatus(StatusDescriptor descriptor) {
        Boolean value = status.get(descriptor);
        return value != null && value;
    }

    @Override
    public boolean isSeekHelping() {
        return getStatus(StatusDescriptor.SEEK_HELPING);
    }

    @Override
    public void setSeekHelping(String tag, boolean seekHelping) {
        setStatus(tag, StatusDescriptor.SEEK_HELPING, seekHelping);
    }

    @Override
    public boolean isMainPageLaunched() {
        return mainPageLaunched;
    }

    public void setMainPageLaunched(boolean launched) {
        mainPageLaunched = launched;
    }

    @Override
    public boolean isMainPageOnResume() {
        return mainPageOnResume;
    }

    public void setMainPageOnResume(boolean onResume) {
        mainPageOnResume = onResume;
    }

    @Override
    public void setUserInteractionStatus(String tag, boolean interacting, boolean zoom) {
        userInteracting = interacting;
        HostLog.print("[status] user interaction=" + interacting + " zoom=" + zoom + " by " + tag);
    }

    public boolean isUserInteracting() {
        return userInteracting;
    }

    @Override
    public void setV2XUIShow(String tag, boolean show) {
        v2xUIShow = show;
        HostLog.print("[status] V2X UI shown=" + show + " by " + tag);
    }

    public boolean isV2XUIShow() {
        return v2xUIShow;
    }
}
