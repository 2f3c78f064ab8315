/*
 * Calls the forward-alarm selection with one-event lists against a car heading 354 degrees. It
 * checks rejection by heading, by lying behind the car and by distance. It then checks that a
 * raised event is held back and is raised once more within 50 m.
 */
package com.pridator.module.v2x.alarm;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.gson.Gson;
import com.pridator.map.location.MogoLocation;
import com.pridator.module.common.entity.V2XRoadEventEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The forward alarm's rules: the event's heading within 10 degrees of the car's (across north),
 * ahead of the car, at most 500 m away; a raised event is held back, except once within 50 m.
 */
@RunWith(RobolectricTestRunner.class)
public class V2XAlarmServerTest {

    @Test
    public void eventAheadOnTheCarsHeadingIsRaisedThenHeldBack() {
        MogoLocation car = new MogoLocation();
        car.setLatitude(39.9125);
        car.setLongitude(116.411339);
        // Event angle 0 against bearing 354 differs by 6 degrees across north, inside the
        // 10-degree rule; angle 180 is 174 degrees off and is rejected.
        car.setBearing(354);
        V2XRoadEventEntity ahead = event(39.915, 0, 279);
        assertNull(V2XAlarmServer.getDriveFrontAlarmEvent(list(event(39.915, 180, 279)), car));
        // Latitude 39.910 is south of the car at 39.9125, so on a northward heading the event lies
        // behind it.
        assertNull(V2XAlarmServer.getDriveFrontAlarmEvent(list(event(39.910, 0, 279)), car));
        // 501 m is just past the 500 m limit.
        assertNull(V2XAlarmServer.getDriveFrontAlarmEvent(list(event(39.917, 0, 501)), car));

        assertSame(ahead, V2XAlarmServer.getDriveFrontAlarmEvent(list(ahead), car));
        assertNull(V2XAlarmServer.getDriveFrontAlarmEvent(list(ahead), car));
        // At 40 m, inside 50 m, the held-back event is raised one more time, and the next call
        // holds it back again.
        ahead.setDistance(40);
        assertSame(ahead, V2XAlarmServer.getDriveFrontAlarmEvent(list(ahead), car));
        assertNull(V2XAlarmServer.getDriveFrontAlarmEvent(list(ahead), car));
    }

    /**
     * Longitude is fixed at 116.411, near the car's 116.411339, so ahead or behind is decided by
     * the latitude alone.
     */
    private static V2XRoadEventEntity event(double lat, int angle, double distance) {
        return new Gson().fromJson("{\"poiType\":\"10006\",\"distance\":" + distance + ",\"location\":{\"lat\":" + lat
                + ",\"lon\":116.411,\"angle\":" + angle + "}}", V2XRoadEventEntity.class);
    }

    private static CopyOnWriteArrayList<V2XRoadEventEntity> list(V2XRoadEventEntity event) {
        return new CopyOnWriteArrayList<>(List.of(event));
    }
}
