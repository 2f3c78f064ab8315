/*
 * Exercises the marker and status managers obtained through ARouter against the host's fake map. A
 * novelty card is drawn while the road-event window flag is on. Then an alarm POI and a special
 * car are each drawn, tapped and cleared, and are checked against the marker list, the single
 * polyline's end point and the status flags. Finally drawableLastAllPOI is checked to leave no
 * lines and to record a 500 ms refresh delay, and a car bubble view is built for a car whose
 * carInfo is empty.
 */
package com.pridator.module.v2x.manager.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.pridator.host.HostRefreshStrategy;
import com.pridator.host.HostStatusManager;
import com.pridator.host.HostTestBase;
import com.pridator.host.map.HostMarker;
import com.pridator.host.map.HostMarkerManager;
import com.pridator.host.map.HostOverlayManager;
import com.pridator.map.MogoLatLng;
import com.pridator.map.marker.IMogoMarker;
import com.pridator.module.common.entity.MarkerCardResult;
import com.pridator.module.common.entity.MarkerOnlineCar;
import com.pridator.module.common.entity.MarkerShowEntity;
import com.pridator.module.common.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.entity.net.V2XSpecialCarRes;
import com.pridator.module.v2x.manager.IMoGoV2XMarkerManager;
import com.pridator.module.v2x.manager.IMoGoV2XStatusManager;
import com.pridator.module.v2x.marker.V2XMarkerAdapter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The alarm and special-car markers of "/v2xMarkerManager/api", their lines, taps and clears; the
 * opened car bubble of a car without user info.
 */
public class MoGoV2XMarkerManagerTest extends HostTestBase {

    @Test
    public void alarmAndSpecialCarMarkersComeWithTheirLineAndGo() throws Exception {
        load("/v2x/ui", 1);
        Gson gson = new Gson();
        // Both managers come from ARouter paths registered during load(); the casts throw
        // ClassCastException if a path maps to another type.
        IMoGoV2XMarkerManager markers = (IMoGoV2XMarkerManager) ARouter.getInstance().build("/v2xMarkerManager/api").navigation(app);
        IMoGoV2XStatusManager status = (IMoGoV2XStatusManager) ARouter.getInstance().build("/v2xStatusManager/api").navigation(app);

        // With the road-event window flag on, drawableV2XMarker adds no marker for the novelty
        // card, as the empty marker list shows; the flag is turned off again before the alarm
        // draw.
        status.setRoadEventWindowShow("test", true);
        markers.drawableV2XMarker(gson.fromJson("{\"noveltyInfo\":[{\"type\":\"CARD_TYPE_NOVELTY\",\"poiType\":\"10002\","
                + "\"location\":{\"lat\":39.9,\"lon\":116.4,\"address\":\"a\"}}]}", MarkerCardResult.class));
        assertTrue(HostMarkerManager.INSTANCE.getMarkers().isEmpty());
        status.setRoadEventWindowShow("test", false);

        List<IMogoMarker> tapped = new ArrayList<>();
        // The click callback only records the marker it is given, so the later assertSame proves
        // that the tapped marker reaches the callback.
        markers.drawableAlarmPOI(app, gson.fromJson("{\"poiType\":\"10001\",\"location\":{\"lat\":39.92,\"lon\":116.4}}",
                V2XRoadEventEntity.class), m -> tapped.add(m));
        HostMarker alarm = HostMarkerManager.INSTANCE.getMarkers().get(0);
        assertEquals("V2X_EVENT_ALARM_POI", alarm.getTag());
        // Drawing the alarm POI sets both the module's road-event POI flag and the host's V2X-UI
        // flag, and the single line ends at the alarm location 39.92,116.4.
        assertTrue(status.isRoadEventPOIShow() && HostStatusManager.INSTANCE.isV2XUIShow());
        assertEquals(new MogoLatLng(39.92, 116.4).toString(), lineEnd());
        HostMarkerManager.INSTANCE.click(alarm);
        assertSame(alarm, tapped.get(0));
        // clearAlarmPOI removes the marker and turns the road-event POI flag off, checked just
        // below.
        markers.clearAlarmPOI();
        assertTrue(HostMarkerManager.INSTANCE.getMarkers().isEmpty());
        assertFalse(status.isRoadEventPOIShow());

        V2XSpecialCarRes.V2XMarkerEntity car = gson.fromJson("{\"targetId\":20007,\"lat\":39.905,\"lon\":116.401}",
                V2XSpecialCarRes.V2XMarkerEntity.class);
        // The same list records taps, so the special car's tap must land at index 1, after the
        // alarm's tap at index 0.
        markers.drawableSpecialCarPOI(app, car, m -> tapped.add(m));
        HostMarker special = HostMarkerManager.INSTANCE.getMarkers().get(0);
        assertEquals(new MogoLatLng(39.905, 116.401).toString(), lineEnd());
        HostMarkerManager.INSTANCE.click(special);
        assertSame(special, tapped.get(1));
        // After the special car is cleared, the marker list is empty and the other-seek-help POI
        // flag reads false.
        markers.clearSpecialCarPOI();
        assertTrue(HostMarkerManager.INSTANCE.getMarkers().isEmpty());
        assertFalse(status.isOtherSeekHelpPOIShow());

        // With nothing drawn, this leaves no polyline and records 500 as the host refresh
        // strategy's last delay.
        markers.drawableLastAllPOI();
        assertTrue(HostOverlayManager.INSTANCE.getLines().isEmpty());
        assertEquals(500, HostRefreshStrategy.INSTANCE.getLastDelay());

        // An opened car bubble whose car has no user info shows the placeholder owner.
        MarkerShowEntity noUser = gson.fromJson("{\"markerType\":\"CARD_TYPE_USER_DATA\",\"markerLocation\":{\"lat\":39.9,\"lon\":116.4}}",
                MarkerShowEntity.class);
        // The bubble is built in its checked state, with a bind object whose carInfo has no
        // fields; the test asserts only that a view comes back.
        noUser.setChecked(true);
        noUser.setBindObj(gson.fromJson("{\"carInfo\":{}}", MarkerOnlineCar.class));
        assertNotNull(V2XMarkerAdapter.getV2XCarMarkerView(app, noUser));
    }

    /**
     * Asserts that exactly one polyline exists and returns the text of its second point, the end
     * the tests compare with the target location. It fails with an index error if that line has
     * fewer than two points.
     */
    private static String lineEnd() {
        List<HostOverlayManager.HostPolyline> lines = HostOverlayManager.INSTANCE.getLines();
        assertEquals(1, lines.size());
        return lines.get(0).getPoints().get(1).toString();
    }
}
