/*
 * Shows the tanlu card with V2X loaded, taps the chat icon of the card at position 0 and checks
 * for exactly one chat call, carrying the first report's sn and location.
 */
package com.pridator.module.tanlu;

import static org.junit.Assert.assertEquals;

import com.pridator.host.HostChatProvider;

import org.junit.Test;

import java.util.Map;

/** The chat button calls the reporter through the car-chat app, with the report's location. */
public class TanluChatTest extends TanluTestBase {

    @Test
    public void chatCallsTheReporter() throws Exception {
        // Marks the first report's sn as online in the chat provider before the card is shown and
        // tapped.
        HostChatProvider.ONLINE_SNS.add("BJV2X0002");
        showCard(true, REPORTS);

        shown(R.id.tanlu_chat_imageView).performClick();
        assertEquals(1, HostChatProvider.getCalls().size());
        Map<String, String> call = HostChatProvider.getCalls().get(0);
        assertEquals("BJV2X0002", call.get("sn"));
        // 39.91 and 116.4 are the location of the first entry in REPORTS, the card the list shows
        // after showCard.
        assertEquals("39.91", call.get("lat"));
        assertEquals("116.4", call.get("lon"));
    }
}
