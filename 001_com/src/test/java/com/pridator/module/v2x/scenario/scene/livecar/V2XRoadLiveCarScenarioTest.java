package com.pridator.module.v2x.scenario.scene.livecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.pridator.host.HostChatProvider;
import com.pridator.host.HostTestBase;
import com.pridator.host.HostTopViewManager;
import com.pridator.module.v2x.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * "查看直播" on the road-event card opens the live cars near the event: the player is asked for
 * the car's stream after the live push, like and chat reach the car, and the window closes after
 * its 30 s countdown, stopping the push.
 */
public class V2XRoadLiveCarScenarioTest extends HostTestBase {

    @Test
    public void liveCarsOfTheEventPlayAndClose() throws Exception {
        load("/v2x/ui", 1);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(HostTopViewManager.INSTANCE.getStrip());
        HostChatProvider.ONLINE_SNS.add("BJV2X0002");
        gps(39.9087, 116.3960, 10);
        gps(39.9087, 116.3965, 10);

        HostTopViewManager.INSTANCE.getViews().get(0).findViewById(R.id.ivEventLive).performClick();
        settle();
        View live = HostTopViewManager.INSTANCE.getSubViews().get(0);
        assertEquals(0, cloud.livePush("BJV2X0002").intValue());
        assertEquals(1, lines("[video] play url=rtmp://live.example.invalid/v2x/BJV2X0002").size());

        live.findViewById(R.id.ivRoadCallChart).performClick();
        assertEquals("王师傅", HostChatProvider.getCalls().get(0).get("userName"));
        live.findViewById(R.id.ivRoadEventLike).performClick();
        settle();
        assertEquals(1, cloud.praises("BJV2X0002"));

        advance(31000);
        assertTrue(HostTopViewManager.INSTANCE.getSubViews().isEmpty());
        assertEquals(1, cloud.livePush("BJV2X0002").intValue());
    }
}
