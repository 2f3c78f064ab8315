/*
 * Sends one alarm on socket 401007 through the loaded V2X UI module and checks three effects. The
 * last broadcast intent carries the alarm's tts text on the ADAS action, the speech log holds the
 * same text, and the analytics sink records a v2x_warning event with id 99998.
 */
package com.pridator.module.v2x.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pridator.host.HostAnalytics;
import com.pridator.host.HostSocketManager;
import com.pridator.host.HostTestBase;

import org.junit.Test;

import java.util.List;

/** Socket 401007: the alarm's text goes to ADAS for speech and the warning is tracked. */
public class V2XMessageListener_401007Test extends HostTestBase {

    @Test
    public void alarmIsSpokenThroughAdasAndTracked() throws Exception {
        load("/v2x/ui", 1);

        HostSocketManager.INSTANCE.deliver(401007,
                "{\"result\":{\"alarmInfo\":{\"tts\":\"前方路口有行人\",\"alarmContent\":\"行人\",\"poiType\":\"10001\"}}}");
        settle();

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The ADAS intent is taken as the last broadcast sent, so any broadcast issued after it
        // during settle() would make this pick a different intent.
        Intent adas = sent.get(sent.size() - 1);
        assertEquals("com.pridator.launcher.v2x.tts", adas.getAction());
        assertEquals("前方路口有行人", adas.getStringExtra("v2x_warning_tts"));
        assertTrue(lines("[tts]").contains("[tts] 前方路口有行人"));
        assertTrue(HostAnalytics.INSTANCE.getEvents().contains("v2x_warning {warning_id=99998}"));
    }
}
