/*
 * Builds a road-event detail holder by hand and binds it to an event whose noveltyInfo has an id
 * but which has no userInfo. The report-error and like taps must send the data-error broadcast
 * with that id and two analytics events with a null sn. Binding an event with a live car and then
 * the first event again leaves the view-live phrase with nothing to open.
 */
package com.pridator.module.v2x.adapter.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.pridator.commons.voice.AIAssist;
import com.pridator.host.HostChatProvider;
import com.pridator.host.HostTestBase;
import com.pridator.host.HostTopViewManager;
import com.pridator.module.common.entity.V2XEventShowEntity;
import com.pridator.module.common.entity.V2XLiveCarInfoEntity;
import com.pridator.module.common.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/**
 * Feedback and like on the card of an event that no user reported (no userInfo) are sent; the
 * chat phrase before any event is bound does nothing; a card bound again does not open the live
 * view of its earlier event.
 */
public class V2XRoadEventDetailVHTest extends HostTestBase {

    @Test
    public void feedbackOnAnEventWithoutReporterIsSent() throws Exception {
        load("/v2x/ui", 1);
        V2XEventShowEntity item = new V2XEventShowEntity();
        item.setViewType(2);
        item.setV2XRoadEventEntity(new Gson().fromJson("{\"poiType\":\"10006\",\"distance\":40,\"location\":{\"lat\":39.915,"
                + "\"lon\":116.411},\"noveltyInfo\":{\"infoId\":\"E1003\",\"poiType\":\"10006\",\"addr\":\"王府井大街\"}}",
                V2XRoadEventEntity.class));
        V2XRoadEventDetailVH card = new V2XRoadEventDetailVH(new FrameLayout(app));
        // Making the item view an activity's content attaches it to a window before the taps
        // below.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(card.itemView);
        // Heard before initView, while the holder has no event, so the chat phrase must not start
        // any call.
        AIAssist.getInstance(app).hear("和他通话");
        assertTrue(HostChatProvider.getCalls().isEmpty());
        card.initView(item);

        card.itemView.findViewById(R.id.ivEventReportErr).performClick();
        card.itemView.findViewById(R.id.ivEventZan).performClick();
        settle();
        Intent feedback = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.zhidao.tanlu.dataerror".equals(i.getAction())).findFirst().get();
        assertEquals("E1003", feedback.getStringExtra("id"));
        // Type 6 is logged for the report-error tap and type 1 for the like, in click order; sn is
        // null because the event has no userInfo.
        assertEquals(List.of("[analytics] v2x_road_event {dbid=E1003, sn=null, type=6}",
                "[analytics] v2x_road_event {dbid=E1003, sn=null, type=1}"), lines("[analytics] v2x_road_event"));

        V2XEventShowEntity far = new V2XEventShowEntity();
        far.setViewType(2);
        far.setV2XRoadEventEntity(new Gson().fromJson("{\"poiType\":\"10007\",\"distance\":300,\"location\":{\"lat\":39.9087,"
                + "\"lon\":116.401},\"noveltyInfo\":{\"infoId\":\"E1001\",\"poiType\":\"10007\"}}",
                V2XRoadEventEntity.class));
        // This live car with sn BJV2X0003 gives the far event a live view that a later binding
        // could wrongly keep.
        far.setV2XLiveCarList(List.of(new Gson().fromJson("{\"sn\":\"BJV2X0003\"}", V2XLiveCarInfoEntity.class)));
        card.initView(far);
        settle();
        // Rebinding to the first event must drop the far event's live car, so 查看直播 below adds no
        // sub view.
        card.initView(item);
        AIAssist.getInstance(app).hear("查看直播");
        assertTrue(HostTopViewManager.INSTANCE.getSubViews().isEmpty());
    }
}
