/*
 * Feeds socket 401005 coordinates. Two special vehicles give two map markers, then a help request
 * from an online car opens the seek-help window with its name and distance and speaks. From the
 * window it calls the requester with name, age and sex, and navigates to the request's position. A
 * second request while shown replaces the window, and after a late removal callback the window
 * still closes 20 s on.
 */
package com.pridator.module.v2x.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pridator.host.HostChatProvider;
import com.pridator.host.HostSocketManager;
import com.pridator.host.HostTestBase;
import com.pridator.host.HostTopViewManager;
import com.pridator.host.HostViews;
import com.pridator.host.map.HostMarkerManager;
import com.pridator.host.map.HostNavi;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.scenario.scene.seek.V2XSeekHelpScenario;

import org.junit.Test;

import java.util.Map;

/**
 * Socket 401005: special vehicles stay on the map; a car asking for help gets the seek-help window,
 * which closes 20 s after the last request.
 */
public class V2XMessageListener_401005Test extends HostTestBase {

    @Test
    public void specialCarsStayAndHelpRequestOpensTheWindow() throws Exception {
        load("/v2x/ui", 1);
        // Marks the requester's sn online before its help request arrives.
        HostChatProvider.ONLINE_SNS.add("BJV2X0004");

        HostSocketManager.INSTANCE.deliver(401005, "{\"coordinates\":[{\"targetId\":10002,\"lat\":39.902,\"lon\":116.401},"
                + "{\"targetId\":10003,\"lat\":39.903,\"lon\":116.399}]}");
        // The markers appear after delivery, so the loop settles up to 100 times until two marker
        // adds are recorded, then settles once more.
        for (int i = 0; i < 100 && lines("[marker] add").size() < 2; i++) {
            settle();
        }
        settle();
        assertEquals(2, HostMarkerManager.INSTANCE.getMarkers().size());

        HostSocketManager.INSTANCE.deliver(401005, "{\"coordinates\":[{\"targetId\":20007,\"lat\":39.905,\"lon\":116.401,"
                + "\"sn\":\"BJV2X0004\",\"distance\":560,\"userInfo\":{\"displayName\":\"李女士\",\"age\":29,\"sex\":\"女\"}}]}");
        // The same bounded wait, this time until the seek-help window is on the strip.
        for (int i = 0; i < 100 && HostTopViewManager.INSTANCE.getViews().isEmpty(); i++) {
            settle();
        }
        settle();
        View window = HostTopViewManager.INSTANCE.getViews().get(0);
        // The displayName and the distance of 560 from the request make up the window's text.
        assertTrue(HostViews.describe(window).contains("李女士, 距离560 m"));
        assertTrue(lines("[tts]").contains("[tts] 发现其他车主的求助信息"));
        window.findViewById(R.id.ivFaultHelpEventCall).performClick();
        advance(1000);
        Map<String, String> call = HostChatProvider.getCalls().get(0);
        // The call carries the sn and the userInfo name, age and sex, joined here into one string
        // for a single comparison.
        assertEquals("BJV2X0004|李女士|29|女", call.get("sn") + "|" + call.get("userName") + "|" + call.get("age") + "|" + call.get("gender"));
        window.findViewById(R.id.ivFaultHelpEventNavi).performClick();
        assertEquals(39.905, HostNavi.INSTANCE.getTarget().getLat(), 1e-9);

        // A second request while the window is shown closes and shows it again; the platform's
        // removal callback of the first close comes late, and the window still closes on time.
        HostSocketManager.INSTANCE.deliver(401005, "{\"coordinates\":[{\"targetId\":20007,\"lat\":39.906,\"lon\":116.401,"
                + "\"sn\":\"BJV2X0004\",\"distance\":600,\"userInfo\":{\"displayName\":\"李女士\"}}]}");
        settle();
        window = HostTopViewManager.INSTANCE.getViews().get(0);
        // The late callback is played by hand here, with the window shown after the second
        // request.
        V2XSeekHelpScenario.getInstance().onViewRemoved(window);
        advance(20000);
        assertTrue(HostTopViewManager.INSTANCE.getViews().isEmpty());
    }
}
