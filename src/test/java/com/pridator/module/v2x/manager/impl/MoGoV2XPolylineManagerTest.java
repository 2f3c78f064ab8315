/*
 * Checks that drawablePolyline draws nothing while the road-event POI flag is off. With the flag
 * on, it keeps one line to the target, with gradient colours that follow the target's poiType.
 * Before any draw, the target is stored as the status manager's alarm info. After clearLine,
 * drawing the same target again gives no line.
 */
package com.pridator.module.v2x.manager.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.pridator.host.HostTestBase;
import com.pridator.host.map.HostOverlayManager;
import com.pridator.module.common.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.manager.IMoGoV2XPolylineManager;
import com.pridator.module.v2x.manager.IMoGoV2XStatusManager;

import org.junit.Test;

import java.util.List;

/** "/v2xPolylineManager/api": one line to the alarm target while an alarm POI shows, coloured by the event type. */
public class MoGoV2XPolylineManagerTest extends HostTestBase {

    @Test
    public void theLineRunsToTheTargetInTheColoursOfItsType() throws Exception {
        load("/v2x/ui", 1);
        IMoGoV2XPolylineManager line = (IMoGoV2XPolylineManager) ARouter.getInstance().build("/v2xPolylineManager/api").navigation(app);
        IMoGoV2XStatusManager status = (IMoGoV2XStatusManager) ARouter.getInstance().build("/v2xStatusManager/api").navigation(app);
        V2XRoadEventEntity target = new Gson().fromJson("{\"poiType\":\"10007\",\"location\":{\"lat\":39.92,\"lon\":116.4}}",
                V2XRoadEventEntity.class);
        // The alarm info is set before the first draw, and no other call sets it again in this
        // test.
        V2XServiceManager.getV2XStatusManager().setAlarmInfo(target);

        line.drawablePolyline(app, target);
        assertTrue(HostOverlayManager.INSTANCE.getLines().isEmpty()); // no alarm POI shown

        status.setRoadEventPOIShow("test", true);
        line.drawablePolyline(app, target);
        // lastAdd() also asserts that one line is on the map, so each redraw must replace the
        // earlier line rather than add a second one.
        assertTrue(lastAdd().endsWith("width=10.0 colors=#fffa8c34,#ffbd6d36,#fffa8c34 gradient"));
        target.setPoiType("10001");
        line.drawablePolyline(app, target);
        // Changing poiType from 10007 to 10001 on the same entity changes only the colour stops of
        // the next draw; the width is not rechecked.
        assertTrue(lastAdd().endsWith("colors=#fff95959,#ff942b48,#ffcb253a gradient"));
        // Point 1 of the line is the target location 39.92,116.4.
        assertEquals("39.92,116.4", HostOverlayManager.INSTANCE.getLines().get(0).getPoints().get(1).toString());

        line.clearLine();
        line.drawablePolyline(app, target); // the target went with the line
        assertTrue(HostOverlayManager.INSTANCE.getLines().isEmpty());
    }

    /**
     * Returns the newest "[line] add" log entry and asserts that exactly one line is on the map;
     * it throws if no add was logged.
     */
    private static String lastAdd() {
        List<String> adds = lines("[line] add");
        assertEquals(1, HostOverlayManager.INSTANCE.getLines().size());
        return adds.get(adds.size() - 1);
    }
}
