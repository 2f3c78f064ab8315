package com.pridator.module.v2x.adapter.holder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.pridator.host.HostTestBase;
import com.pridator.module.common.entity.V2XEventShowEntity;
import com.pridator.module.common.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.R;

import org.junit.Test;

import java.util.List;

/** Feedback and like on the card of an event that no user reported (no userInfo) are sent. */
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
        card.initView(item);

        card.itemView.findViewById(R.id.ivEventReportErr).performClick();
        card.itemView.findViewById(R.id.ivEventZan).performClick();
        settle();
        Intent feedback = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.zhidao.tanlu.dataerror".equals(i.getAction())).findFirst().get();
        assertEquals("E1003", feedback.getStringExtra("id"));
        assertEquals(List.of("[analytics] v2x_road_event {dbid=E1003, sn=null, type=6}",
                "[analytics] v2x_road_event {dbid=E1003, sn=null, type=1}"), lines("[analytics] v2x_road_event"));
    }
}
