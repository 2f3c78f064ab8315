/*
 * Takes the first window after load() as the debug console. For each button id it clicks the
 * button and checks the host log for the expected window-added line. The log is cleared before
 * each click, so a line left by an earlier button cannot satisfy the check, and the clock moves 31
 * s before the next button.
 */
package com.pridator.module.v2x.scenario.scene.test;

import static org.junit.Assert.assertFalse;

import android.view.View;

import com.pridator.host.HostLog;
import com.pridator.host.HostTestBase;
import com.pridator.host.HostWindowManager;
import com.pridator.module.v2x.R;

import org.junit.Test;

/** Each debug console button sends its sample message by the scene broadcast, and its scene shows. */
public class V2XTestConsoleWindowTest extends HostTestBase {

    @Test
    public void eachButtonShowsItsScene() throws Exception {
        load("/v2x/ui", 1);
        View console = HostWindowManager.INSTANCE.getViews().get(0);
        // Rows pair a view id with a log prefix; the push and push-live-car buttons both expect a
        // V2XPushEventWindow line.
        Object[][] buttons = {
                {R.id.btnTriggerRoadEvent, "[topview] add V2XRoadEventWindow"},
                {R.id.btnTriggerPushEvent, "[topview] add V2XPushEventWindow"},
                {R.id.btnTriggerPushLiveCarEvent, "[topview] add V2XPushEventWindow"},
                {R.id.btnTriggerAnimationEvent, "[window] add V2XAnimationWindow"},
                {R.id.btnTriggerFatigueDrivingEvent, "[topview] add V2XFatigueDrivingWindow"},
                {R.id.btnTriggerSeekHelpEvent, "[topview] add V2XSeekHelpWindow"},
                {R.id.btnTriggerParkEvent, "[topview] add V2XIllegalParkWindow"},
        };
        for (Object[] button : buttons) {
            HostLog.clear();
            console.findViewById((Integer) button[0]).performClick();
            settle();
            // The prefix doubles as the failure message, so a failing row names the window it
            // expected.
            assertFalse((String) button[1], lines((String) button[1]).isEmpty());
            advance(31000);
        }
    }
}
