package com.pridator.module.v2x.scenario.scene.fatigue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pridator.commons.voice.AIAssist;
import com.pridator.host.HostRegisterCenter;
import com.pridator.host.HostTestBase;
import com.pridator.host.HostTopViewManager;
import com.pridator.host.map.HostNavi;
import com.pridator.map.navi.IMogoNaviListener;
import com.pridator.module.common.entity.V2XMessageEntity;
import com.pridator.module.common.entity.V2XPushMessageEntity;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.scenario.impl.V2XScenarioManager;
import com.pridator.utils.storage.SharedPrefsMgr;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * With the server's strategy, 2 hours of driving speaks the slight reminder; 3 hours finds the
 * car park ahead and shows it for the strategy's 20 seconds; "导航前往" navigates there and
 * guidance starts when the route is calculated. Once the platform has taken the window away, the
 * phrase does nothing.
 */
public class V2XFatigueDrivingScenarioTest extends HostTestBase {

    @Test
    public void drivingTimeRemindsAndLeadsToARestArea() throws Exception {
        load("/v2x/ui", 1);
        drivenFor(130);
        gps(39.9050, 116.4010, 10);
        assertEquals(List.of("[tts] 您已连续驾驶2小时，请注意休息"), lines("[tts]"));

        drivenFor(190);
        gps(39.9050, 116.4010, 10);
        assertTrue(lines("[topview] add V2XFatigueDrivingWindow").get(0).endsWith("texts=[500M, 南池子停车场]"));
        advance(1000);
        HostTopViewManager.INSTANCE.getViews().get(0).findViewById(R.id.ivToNav).performClick();
        assertEquals("39.9095,116.401", HostNavi.INSTANCE.getTarget().toString());
        assertTrue(HostTopViewManager.INSTANCE.getViews().isEmpty());

        for (IMogoNaviListener listener : HostRegisterCenter.INSTANCE.getNaviListeners().values()) {
            listener.onCalculateSuccess();
        }
        assertTrue(HostNavi.INSTANCE.isNavigating());

        // Shown again and then taken away by the platform: its navigation phrase finds no event.
        V2XPushMessageEntity park = new V2XPushMessageEntity();
        park.setLat(39.9095);
        park.setLon(116.401);
        park.setExpireTime(20000);
        V2XMessageEntity<V2XPushMessageEntity> message = new V2XMessageEntity<>();
        message.setType(1002);
        message.setContent(park);
        message.setShowState(true);
        V2XScenarioManager.getInstance().handlerMessage(message);
        settle();
        HostTopViewManager.INSTANCE.removeView(HostTopViewManager.INSTANCE.getViews().get(0));
        int naviTo = lines("[navi] naviTo").size();
        AIAssist.getInstance(app).hear("导航前往");
        assertEquals(naviTo, lines("[navi] naviTo").size());
    }

    private void drivenFor(int minutes) {
        SharedPrefsMgr.getInstance(app).putString("v2x_acc_on_time_str", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.getDefault()).format(new Date(System.currentTimeMillis() - minutes * 60000L)));
    }
}
