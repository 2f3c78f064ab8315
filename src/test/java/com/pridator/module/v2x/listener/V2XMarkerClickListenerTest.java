/*
 * Draws a card result through the marker manager fetched by its route, then taps the drawn
 * markers. One online car, one road condition and two novelties go in, and three markers come out,
 * with text from the safe label, the address and the location address. The first tap on a marker
 * checks it and unchecks the other. A second tap on the checked car calls its sn, and a tap on the
 * road condition adds a road-event window with its address.
 */
package com.pridator.module.v2x.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.pridator.host.HostChatProvider;
import com.pridator.host.HostTestBase;
import com.pridator.host.map.HostMarker;
import com.pridator.host.map.HostMarkerManager;
import com.pridator.module.common.entity.MarkerCardResult;
import com.pridator.module.common.entity.MarkerShowEntity;
import com.pridator.module.v2x.manager.IMoGoV2XMarkerManager;

import org.junit.Test;

import java.util.List;

/**
 * The platform draws the card bubbles through "/v2xMarkerManager/api"; taps on them reach
 * V2XMarkerClickListener, and a tap on a road condition with a photo shows it as a road event.
 */
public class V2XMarkerClickListenerTest extends HostTestBase {

    /**
     * One entry of each card type plus a second novelty of poiType 10001, which is not drawn; the
     * road condition carries a photo item, which the last tap relies on.
     */
    private static final String CARD = "{\"onlineCar\":[{\"type\":\"CARD_TYPE_USER_DATA\",\"location\":{\"lat\":39.902,\"lon\":116.401},"
            + "\"userInfo\":{\"sn\":\"BJV2X0003\",\"userName\":\"张先生\",\"safeLabel\":\"安全驾驶达人\"},\"carInfo\":{}}],"
            + "\"exploreWay\":[{\"type\":\"CARD_TYPE_ROAD_CONDITION\",\"infoId\":\"R2001\",\"poiType\":\"10015\",\"addr\":\"长安街\","
            + "\"items\":[{\"url\":\"http://img.invalid/r.jpg\"}],\"location\":{\"lat\":39.91,\"lon\":116.4}}],"
            + "\"noveltyInfo\":[{\"type\":\"CARD_TYPE_NOVELTY\",\"poiType\":\"10002\",\"location\":{\"lat\":39.905,\"lon\":116.402,\"address\":\"王府井\"}},"
            + "{\"type\":\"CARD_TYPE_NOVELTY\",\"poiType\":\"10001\",\"location\":{\"lat\":39.906,\"lon\":116.402}}]}";

    @Test
    public void bubblesAreDrawnAndATapOpensOneAndCallsTheCar() throws Exception {
        load("/v2x/ui", 1);
        IMoGoV2XMarkerManager markers = (IMoGoV2XMarkerManager) ARouter.getInstance().build("/v2xMarkerManager/api").navigation(app);
        markers.drawableV2XMarker(new Gson().fromJson(CARD, MarkerCardResult.class));

        List<HostMarker> drawn = HostMarkerManager.INSTANCE.getMarkers();
        assertEquals(3, drawn.size()); // the novelty of type 10001 is not one to draw
        // Markers come out in the JSON's order: car, road condition, then the drawn novelty.
        HostMarker car = drawn.get(0);
        HostMarker novelty = drawn.get(2);
        assertEquals("V2X_CARD_TYPE_USER_DATA", car.getOwner());
        assertEquals("安全驾驶达人", entity(car).getTextContent());
        assertEquals("长安街", entity(drawn.get(1)).getTextContent());
        assertEquals("王府井", entity(novelty).getTextContent());

        assertTrue(HostMarkerManager.INSTANCE.click(novelty));
        assertTrue(entity(novelty).isChecked());
        HostMarkerManager.INSTANCE.click(car);
        assertFalse(entity(novelty).isChecked());
        assertTrue(entity(car).isChecked());
        // After its tap the car marker sits last, at index 2, in the manager's list.
        assertSame(car, HostMarkerManager.INSTANCE.getMarkers().get(2));
        // A first tap on a marker only checks it; no call is made yet.
        assertTrue(HostChatProvider.getCalls().isEmpty());

        // A tap on the marker that is already checked calls the car, with the marker's latitude.
        HostMarkerManager.INSTANCE.click(car);
        assertEquals("BJV2X0003", HostChatProvider.getCalls().get(0).get("sn"));
        assertEquals("39.902", HostChatProvider.getCalls().get(0).get("lat"));

        HostMarkerManager.INSTANCE.click(drawn.get(1));
        settle();
        assertTrue(lines("[topview] add V2XRoadEventWindow").get(0).contains("长安街"));
    }

    private static MarkerShowEntity entity(HostMarker marker) {
        return (MarkerShowEntity) marker.getObject();
    }
}
