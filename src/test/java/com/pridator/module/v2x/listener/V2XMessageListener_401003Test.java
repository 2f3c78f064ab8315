/*
 * Sends socket 401003 messages of several scene ids and checks that each reaches its scene. It
 * covers a pushed road event with its marker, speech, image and zoom, and navigation from that
 * push. It also covers live video by sn or by url, a toast when no car can stream, a centred
 * toast, and speech for another id. Each delivery must find exactly one listener.
 */
package com.pridator.module.v2x.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.pridator.commons.voice.AIAssist;
import com.pridator.host.HostRegisterCenter;
import com.pridator.host.HostSocketManager;
import com.pridator.host.HostTestBase;
import com.pridator.host.HostTopViewManager;
import com.pridator.host.HostViews;
import com.pridator.host.map.HostMarkerManager;
import com.pridator.host.map.HostNavi;
import com.pridator.map.navi.IMogoNaviListener;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.scenario.scene.livecar.V2XPushLiveCarWindow;
import com.pridator.module.v2x.scenario.scene.push.V2XPushEventWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Socket 401003: each group of scene ids reaches its scene; navigation from the pushed card starts
 * guidance once the route comes, after the card has gone with its navigation phrase.
 */
public class V2XMessageListener_401003Test extends HostTestBase {

    @Test
    public void activeWarningsReachTheirScenes() throws Exception {
        load("/v2x/ui", 1);
        // On screen, as in the start, so that windows are attached when added.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(HostTopViewManager.INSTANCE.getStrip());

        socket("{\"sceneId\":\"100015\",\"tts\":\"前方道路拥堵\",\"lat\":39.91,\"lon\":116.4,"
                + "\"msgImgUrl\":\"http://img.invalid/1.jpg\",\"expireTime\":20000,\"zoomScale\":15.5}");
        View push = HostTopViewManager.INSTANCE.getViews().get(0);
        assertTrue(push instanceof V2XPushEventWindow);
        assertEquals(39.91, HostMarkerManager.INSTANCE.getMarkers().get(0).getPosition().getLat(), 1e-9);
        assertTrue(lines("[tts]").contains("[tts] 前方道路拥堵"));
        assertTrue(lines("[image]").contains("[image] http://img.invalid/1.jpg"));
        assertTrue(lines("[map] zoom").contains("[map] zoom 15.5"));
        // The tap sets the navigation target to the event's latitude at once; guidance waits for
        // the route.
        push.findViewById(R.id.ivRoadEventNav).performClick();
        assertEquals(39.91, HostNavi.INSTANCE.getTarget().getLat(), 1e-9);
        // The card closes after a second; the route comes later and guidance still starts.
        advance(2000);
        assertTrue(HostTopViewManager.INSTANCE.getViews().isEmpty());
        // Every registered navi listener gets onCalculateSuccess, as a finished route calculation
        // would give, after the card is already gone.
        for (IMogoNaviListener listener : HostRegisterCenter.INSTANCE.getNaviListeners().values()) {
            listener.onCalculateSuccess();
        }
        assertTrue(HostNavi.INSTANCE.isNavigating());
        // hear gives 0 for 导航前往 now that the card has gone with its navigation phrase.
        assertEquals(0, AIAssist.getInstance(app).hear("导航前往"));
        // 21 s runs past the first push's expireTime of 20000 ms before the next scene arrives.
        advance(21000);

        // Scene 100002 plays the live stream for videoSn, whose url contains that sn.
        socket("{\"sceneId\":\"100002\",\"videoSn\":\"BJV2X0002\",\"videoChannel\":\"1\",\"expireTime\":30000}");
        assertTrue(HostTopViewManager.INSTANCE.getViews().get(0) instanceof V2XPushLiveCarWindow);
        assertTrue(lines("[video] play").get(0).contains("rtmp://live.example.invalid/v2x/BJV2X0002"));
        // Scene 100004 plays the given videoUrl, checked as the latest play.
        socket("{\"sceneId\":\"100004\",\"videoUrl\":\"rtmp://cam.invalid/3\",\"expireTime\":30000}");
        List<String> played = lines("[video] play");
        assertTrue(played.get(played.size() - 1).contains("rtmp://cam.invalid/3"));

        // Scene 100003 answers with a toast when no car can stream.
        socket("{\"sceneId\":\"100003\",\"expireTime\":30000}");
        assertEquals("附近没有可直播车机", ShadowToast.getTextOfLatestToast());

        // Scene 100014 shows its tts text in a centred toast with a custom view.
        socket("{\"sceneId\":\"100014\",\"tts\":\"前方学校，请减速\"}");
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        assertTrue(HostViews.describe(ShadowToast.getLatestToast().getView()).contains("前方学校，请减速"));

        // For scene 100099 only the spoken tts is checked.
        socket("{\"sceneId\":\"100099\",\"tts\":\"前方交通管制\"}");
        assertTrue(lines("[tts]").contains("[tts] 前方交通管制"));
    }

    /**
     * Each delivery must reach exactly one listener for 401003, then the test settles before its
     * checks.
     */
    private static void socket(String json) throws Exception {
        assertEquals(1, HostSocketManager.INSTANCE.deliver(401003, json));
        settle();
    }
}
