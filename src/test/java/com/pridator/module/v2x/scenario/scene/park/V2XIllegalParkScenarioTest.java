package com.pridator.module.v2x.scenario.scene.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pridator.host.HostTestBase;
import com.pridator.host.HostTopViewManager;
import com.pridator.host.map.HostMarker;
import com.pridator.host.map.HostMarkerManager;
import com.pridator.module.v2x.R;

import org.junit.Test;

import java.util.List;

/**
 * The car stops next to the seed's parking spots: their markers pop up, the spot within 50 m is
 * spoken and shown, "有用" sends the feedback and closes, a tap on the other spot's marker opens
 * its window, and the markers go after 30 s.
 */
public class V2XIllegalParkScenarioTest extends HostTestBase {

    @Test
    public void stoppingNearSpotsWarnsOfIllegalParking() throws Exception {
        load("/v2x/ui", 1);
        gps(39.9080, 116.3975, 10);
        for (int i = 0; i < 3; i++) {
            gps(39.9088, 116.3976, 0);
        }

        assertEquals(List.of("[tts] 南池子大街路边可能被罚违章停车，您可以说，有用或没用来帮助其它车友。"), lines("[tts]"));
        assertEquals(List.of("[topview] add V2XIllegalParkWindow texts=[南池子大街路边, 违章人数：12, 有用, 没用]"),
                lines("[topview] add V2XIllegalParkWindow"));
        advance(100);
        List<HostMarker> markers = HostMarkerManager.INSTANCE.getMarkers();
        assertEquals(2, markers.size());

        HostTopViewManager.INSTANCE.getViews().get(0).findViewById(R.id.llIllegalParkingLike).performClick();
        settle();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent feedback = sent.get(sent.size() - 1);
        assertEquals("com.zhidao.tanlu.dataerror", feedback.getAction());
        assertEquals("P2001", feedback.getStringExtra("id"));
        assertEquals("2", feedback.getStringExtra("updateType"));
        assertTrue(HostTopViewManager.INSTANCE.getViews().isEmpty());

        HostMarkerManager.INSTANCE.click(markers.get(1));
        settle();
        assertTrue(lines("[topview] add V2XIllegalParkWindow").get(1).contains("南长街路口"));
        advance(30000);
        assertTrue(HostMarkerManager.INSTANCE.getMarkers().isEmpty());
        assertEquals(1, HostTopViewManager.INSTANCE.getViews().size());
    }
}
