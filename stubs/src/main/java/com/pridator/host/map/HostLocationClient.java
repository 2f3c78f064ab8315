/**
 * Stand-in for the host map SDK's location client (the GPS is a device, not available here):
 * {@link #deliver(MogoLocation)} takes a fix from the start, keeps it as the last known one and
 * hands it to every location listener registered with the register center.
 */
package com.pridator.host.map;

import com.pridator.host.HostRegisterCenter;
import com.pridator.map.location.IMogoLocationClient;
import com.pridator.map.location.IMogoLocationListener;
import com.pridator.map.location.MogoLocation;

public class HostLocationClient implements IMogoLocationClient {

    public static final HostLocationClient INSTANCE = new HostLocationClient();

    private volatile MogoLocation last;

    @Override
    public MogoLocation getLastKnowLocation() {
        return last;
    }

    public void deliver(MogoLocation fix) {
        last = fix;
        for (IMogoLocationListener listener : HostRegisterCenter.INSTANCE.getLocationListeners().values()) {
            listener.onLocationChanged(fix);
        }
    }
}
