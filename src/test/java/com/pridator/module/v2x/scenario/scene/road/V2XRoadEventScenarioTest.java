package com.pridator.module.v2x.scenario.scene.road;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pridator.commons.voice.AIAssist;
import com.pridator.host.HostTestBase;
import com.pridator.host.HostTopViewManager;
import com.pridator.host.map.HostMarkerManager;

import org.junit.Test;

import java.util.List;

/**
 * The car drives east towards the seed's road event E1001 (socket 401011 after the snapshot
 * request): the alarm shows, speaks, draws and fetches live cars once, "关闭" closes it, and the
 * next fix does not raise it again.
 */
public class V2XRoadEventScenarioTest extends HostTestBase {

    @Test
    public void approachingAnEventRaisesItsAlarmOnce() throws Exception {
        load("/v2x/ui", 1);
        gps(39.9087, 116.3960, 10);
        gps(39.9087, 116.3965, 10);

        assertEquals(List.of("[tts] 前方383米，道路拥堵"), lines("[tts]"));
        assertTrue(lines("[topview] add V2XRoadEventWindow").get(0).contains("texts=[道路拥堵, "));
        assertTrue(lines("[topview] add V2XRoadEventWindow").get(0).endsWith("东长安街, 距离 426M]"));
        assertEquals("V2X_EVENT_ALARM_POI", HostMarkerManager.INSTANCE.getMarkers().get(0).getTag());
        assertEquals(List.of("[line] add [39.9087,116.3965, 39.9087,116.401] width=10.0 colors=#fffa8c34,#ffbd6d36,#fffa8c34 gradient"),
                lines("[line] add"));
        assertFalse(lines("[http] POST /yycp-realtimeLocations/realTimeLocationServer/car/queryNearbyVehicleLiveByLocation").isEmpty());

        AIAssist.getInstance(app).hear("关闭");
        settle();
        assertTrue(HostTopViewManager.INSTANCE.getViews().isEmpty());
        assertTrue(HostMarkerManager.INSTANCE.getMarkers().isEmpty());

        gps(39.9087, 116.3970, 10);
        assertEquals(1, lines("[tts]").size());
        assertTrue(HostTopViewManager.INSTANCE.getViews().isEmpty());
    }
}
