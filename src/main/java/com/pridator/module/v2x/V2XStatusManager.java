/*
 * Holds one shared instance that carries the current road alarm event and a location, created on
 * the first call to getInstance. Callers store an event with setAlarmInfo and read its coordinates
 * back as a map point. The location getter creates an empty location when none was set, so it
 * never returns null.
 */
package com.pridator.module.v2x;

import com.pridator.map.MogoLatLng;
import com.pridator.map.location.MogoLocation;
import com.pridator.module.common.entity.V2XRoadEventEntity;

@Deprecated
public class V2XStatusManager {
    private static V2XStatusManager mV2XStatusManager;
    private V2XRoadEventEntity mAlarmInfo;
    private MogoLocation mLocation;

    private V2XStatusManager() {

    }


    public static synchronized V2XStatusManager getInstance() {
        synchronized (V2XStatusManager.class) {
            if (null == mV2XStatusManager) {
                mV2XStatusManager = new V2XStatusManager();
            }
        }
        return mV2XStatusManager;
    }

    public void setAlarmInfo(V2XRoadEventEntity eventEntity) {
        mAlarmInfo = eventEntity;
    }

    /**
     * Returns null until an event is stored; otherwise it builds a new point from the event's
     * latitude and longitude on every call.
     */
    public MogoLatLng getTargetMoGoLatLng() {
        if (mAlarmInfo != null) {
            return new MogoLatLng(mAlarmInfo.getLocation().getLat(), mAlarmInfo.getLocation().getLon());
        }
        return null;
    }


    public MogoLocation getLocation() {
        if (mLocation == null) {
            mLocation = new MogoLocation();
        }
        return mLocation;
    }

    public void setLocation(MogoLocation mLocation) {
        this.mLocation = mLocation;
    }
}
