package com.pridator.module.v2x.scenario.scene.livecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridator.host.HostActionManager;
import com.pridator.host.HostChatProvider;
import com.pridator.host.HostTestBase;
import com.pridator.host.HostTopViewManager;
import com.pridator.module.v2x.R;
import com.pridator.service.module.MogoAction;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * "查看直播" on the road-event card opens the live cars near the event: the player is asked for
 * the car's stream after the live push, next and previous page through the cars, like and chat reach
 * the car, and the window closes 30 s after the last swipe, stopping the push.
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

        RecyclerView cars = live.findViewById(R.id.rvRoadEventList);
        HostActionManager.INSTANCE.deliver(MogoAction.Next);
        settle();
        assertEquals(1, ((LinearLayoutManager) cars.getLayoutManager()).findFirstVisibleItemPosition());
        HostActionManager.INSTANCE.deliver(MogoAction.Prev);
        settle();
        assertEquals(0, ((LinearLayoutManager) cars.getLayoutManager()).findFirstVisibleItemPosition());

        // A swipe that settles 20 s in starts the 30 s again.
        advance(20000);
        ((V2XRoadLiveCarWindow) live).countDownV2XEvent(30000);
        advance(20000);
        assertEquals(1, HostTopViewManager.INSTANCE.getSubViews().size());

        live.findViewById(R.id.ivRoadCallChart).performClick();
        assertEquals("王师傅", HostChatProvider.getCalls().get(0).get("userName"));
        live.findViewById(R.id.ivRoadEventLike).performClick();
        settle();
        assertEquals(1, cloud.praises("BJV2X0002"));

        advance(11000);
        assertTrue(HostTopViewManager.INSTANCE.getSubViews().isEmpty());
        assertEquals(1, cloud.livePush("BJV2X0002").intValue());
    }
}
