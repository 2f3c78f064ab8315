package com.pridator.module.common.mock;

import com.pridator.map.location.IMogoLocationListener;
import com.pridator.map.location.MogoLocation;
import com.pridator.module.common.MogoApisHandler;

/**
 * The car's latest position, heading, speed and fix time, read once a second by
 * SpiRealTimeProvider for the uplink message. The first getInstance registers it with the
 * platform as a location listener, so every fix the platform delivers updates it; until the first
 * fix lat and lon stay 0 and no uplink message is built.
 */
public class RealTimeData implements IMogoLocationListener {

    private static volatile RealTimeData sInstance;

    private volatile double lat;
    private volatile double lon;
    private volatile double heading;
    private volatile int speed;
    private volatile long satelliteTime;

    private RealTimeData() {
    }

    public static RealTimeData getInstance() {
        if (sInstance == null) {
            synchronized (RealTimeData.class) {
                if (sInstance == null) {
                    RealTimeData data = new RealTimeData();
                    MogoApisHandler.getInstance().getApis().getRegisterCenterApi()
                            .registerMogoLocationListener("REAL_TIME_DATA", data);
                    sInstance = data;
                }
            }
        }
        return sInstance;
    }

    /**
     * The fix time is taken when the fix arrives.
     */
    @Override
    public void onLocationChanged(MogoLocation location) {
        setLat(location.getLatitude());
        setLon(location.getLongitude());
        setHeading(location.getBearing());
        setSpeed((int) location.getSpeed());
        setSatelliteTime(System.currentTimeMillis());
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getHeading() {
        return heading;
    }

    public void setHeading(double heading) {
        this.heading = heading;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public long getSatelliteTime() {
        return satelliteTime;
    }

    public void setSatelliteTime(long satelliteTime) {
        this.satelliteTime = satelliteTime;
    }
}
