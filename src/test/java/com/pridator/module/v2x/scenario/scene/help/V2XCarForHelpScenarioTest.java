/*
 * Takes the own car's help state through the host. A cloud request sets vehicle type 4, and the
 * SEEK_HELPING status shows button 2 as cancel-help. After 30 minutes a dialog asks for
 * confirmation and speaks its question; "取消" closes it with help kept. A tap reopens it, and the
 * left button ends help: the cloud type becomes 0, the button hides and "取消求助" then matches
 * nothing. With the cloud stopped, the phrase and "确定" leave the button and status as they were,
 * and a tap reopens the dialog.
 */
package com.pridator.module.v2x.scenario.scene.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pridator.commons.voice.AIAssist;
import com.pridator.host.HostEntranceButtons;
import com.pridator.host.HostSettings;
import com.pridator.host.HostStatusManager;
import com.pridator.host.HostTestBase;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.scenario.scene.seek.V2XSeekHelpDialog;
import com.pridator.service.entrance.ButtonIndex;
import com.pridator.service.statusmanager.StatusDescriptor;

import org.junit.Test;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.net.URL;
import java.net.URLEncoder;

/**
 * The own car's help state: the button, the 30-minute reminder, 取消 keeps helping, 确定 cancels it
 * on the server and the cancel phrase goes with it; a failed cancel request brings the button back,
 * and a tap on it asks again.
 */
public class V2XCarForHelpScenarioTest extends HostTestBase {

    @Test
    public void helpStateShowsButtonAndDialogCancelsIt() throws Exception {
        load("/v2x/ui", 1);
        // The data parameter is URL-encoded JSON with this unit's sn and vehicleType 4, sent
        // straight to the test cloud before the status is set.
        String help = URLEncoder.encode("{\"sn\":\"" + HostSettings.sn + "\",\"vehicleType\":4}", "UTF-8");
        new URL(HostSettings.cloudUrl + "yycp-realtimeLocations/vehicleTypeManage/car/updateVehicleType/v1?data=" + help)
                .openStream().close();
        TextView button = HostEntranceButtons.INSTANCE.getButton(ButtonIndex.BUTTON2);
        HostStatusManager.INSTANCE.setStatus("HOST", StatusDescriptor.SEEK_HELPING, true);
        settle();
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("取消\n求助", button.getText().toString());

        // 30 * 60 * 1000 is 1,800,000 ms; the dialog must be attached once the clock has moved
        // that far.
        advance(30 * 60 * 1000);
        assertEquals("确定解除求助状态？", ((TextView) dialog().findViewById(R.id.tvDialogContent)).getText().toString());
        assertTrue(AIAssist.getInstance(app).getSpoken().contains("确定要解除求助状态吗"));
        AIAssist.getInstance(app).hear("取消");
        settle();
        assertNull(dialog());
        assertTrue(HostStatusManager.INSTANCE.isSeekHelping());

        button.performClick();
        settle();
        // tvDialogLeft is the confirming button here: after it the cloud holds vehicle type 0 and
        // the host status is off.
        dialog().findViewById(R.id.tvDialogLeft).performClick();
        settle();
        assertNull(dialog());
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(0, (int) cloud.vehicleType(HostSettings.sn));
        assertFalse(HostStatusManager.INSTANCE.isSeekHelping());
        // hear returns 0 for the cancel phrase once help has ended.
        assertEquals(0, AIAssist.getInstance(app).hear("取消求助"));

        HostStatusManager.INSTANCE.setStatus("HOST", StatusDescriptor.SEEK_HELPING, true);
        settle();
        // With the cloud stopped, the cancel request below fails, which is the path the remaining
        // asserts cover.
        cloud.stop();
        cloud = null;
        AIAssist.getInstance(app).hear("取消求助");
        AIAssist.getInstance(app).hear("确定");
        settle();
        assertEquals(View.VISIBLE, button.getVisibility());
        assertTrue(HostStatusManager.INSTANCE.isSeekHelping());
        button.performClick();
        settle();
        assertNotNull(dialog());
    }

    /**
     * Searches the views held by Robolectric's window manager for the seek-help dialog and returns
     * null when none is attached, which is how the test checks that the dialog has closed.
     */
    private V2XSeekHelpDialog dialog() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) shadowOf(wm)).getViews()) {
            if (view instanceof V2XSeekHelpDialog) {
                return (V2XSeekHelpDialog) view;
            }
        }
        return null;
    }
}
