/*
 * Registers a 3000 ms duration for the emergency-braking video, then sends a type-1006 push for
 * scene 100005 through the local scene broadcast. It checks that the last system broadcast carries
 * the scene id as v2x_warning_type, that an animation window is added as the second window, and
 * that moving past the video's end leaves one window. The same message with scene id 100099 adds
 * no window.
 */
package com.pridator.module.v2x.scenario.scene.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pridator.host.HostTestBase;
import com.pridator.host.HostWindowManager;
import com.pridator.module.common.entity.V2XMessageEntity;
import com.pridator.module.common.entity.V2XPushMessageEntity;
import com.pridator.module.v2x.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

/**
 * A driving-situation animation plays its video, sends its alert to ADAS as it starts and closes at
 * its end; a scene without an animation closes at once.
 */
public class V2XAnimationScenarioTest extends HostTestBase {

    @Test
    public void animationAlertsAdasAndClosesAtItsEnd() throws Exception {
        load("/v2x/ui", 1);
        String video = "android.resource://" + app.getPackageName() + "/raw/" + R.raw.video_emergency_braking;
        // MediaInfo(3000, 0) gives this data source a 3000 ms duration and no preparation delay,
        // which is why advancing 3500 ms below passes the video's end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(3000, 0));

        V2XPushMessageEntity push = new V2XPushMessageEntity();
        push.setSceneId("100005");
        push.setTts("前车紧急刹车");
        V2XMessageEntity<V2XPushMessageEntity> message = new V2XMessageEntity<>();
        message.setType(1006);
        message.setContent(push);
        message.setShowState(true);
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("com.v2x.scene_handler_broadcast").putExtra("V2XMessageEntity", message));
        settle();

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("100005", sent.get(sent.size() - 1).getStringExtra("v2x_warning_type"));
        // Index 1 holds the animation window because one window is already attached after load(),
        // the one that remains afterwards.
        assertTrue(HostWindowManager.INSTANCE.getViews().get(1) instanceof V2XAnimationWindow);
        advance(3500);
        assertEquals(1, HostWindowManager.INSTANCE.getViews().size());

        // A scene with no animation of its own has nothing to play and leaves at once.
        push.setSceneId("100099");
        // The same message object is sent again, so only its scene id differs from the first send.
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("com.v2x.scene_handler_broadcast").putExtra("V2XMessageEntity", message));
        settle();
        assertEquals(1, HostWindowManager.INSTANCE.getViews().size());
    }
}
