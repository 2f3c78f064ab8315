/*
 * Follows the stored ACC values through a start with ACC off and two ACC changes from the
 * platform. The start writes only the off time. ACC on writes the status flag true and the on
 * time, and the help state re-read then shows entrance button 2. ACC off writes the flag false and
 * the off time again.
 */
package com.pridator.module.v2x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.pridator.host.HostEntranceButtons;
import com.pridator.host.HostSettings;
import com.pridator.host.HostStatusManager;
import com.pridator.host.HostTestBase;
import com.pridator.service.entrance.ButtonIndex;
import com.pridator.service.statusmanager.StatusDescriptor;
import com.pridator.utils.storage.SharedPrefsMgr;

import org.junit.Test;

import java.net.URL;
import java.net.URLEncoder;

/**
 * A start with ACC off stores the off time; the platform's ACC on then stores the flag, starts the
 * driving clock and re-reads the help state (the server says helping: the button shows); ACC off
 * stores the off time.
 */
public class V2XAccStatusTest extends HostTestBase {

    @Test
    public void accChangesStoreTimesAndReReadHelpState() throws Exception {
        load("/v2x/ui", 0);
        SharedPrefsMgr prefs = SharedPrefsMgr.getInstance(app);
        assertFalse(prefs.getString("v2x_acc_off_time_str").isEmpty());
        assertEquals("", prefs.getString("v2x_acc_on_time_str"));

        // Stores vehicleType 4 for this car's sn on the cloud before ACC on, so the help state
        // re-read on ACC on is the one the visible button below reflects.
        String help = URLEncoder.encode("{\"sn\":\"" + HostSettings.sn + "\",\"vehicleType\":4}", "UTF-8");
        new URL(HostSettings.cloudUrl + "yycp-realtimeLocations/vehicleTypeManage/car/updateVehicleType/v1?data=" + help)
                .openStream().close();
        HostStatusManager.INSTANCE.setStatus("HOST", StatusDescriptor.ACC_STATUS, true);
        settle();
        assertEquals("[prefs] descriptor_ACC_STATUS=true", last("[prefs] descriptor_ACC_STATUS="));
        assertFalse(prefs.getString("v2x_acc_on_time_str").isEmpty());
        assertEquals(View.VISIBLE, HostEntranceButtons.INSTANCE.getButton(ButtonIndex.BUTTON2).getVisibility());

        // Clearing the off time first makes the non-empty check below prove that ACC off wrote it,
        // not that the start's value was left over.
        prefs.putString("v2x_acc_off_time_str", "");
        HostStatusManager.INSTANCE.setStatus("HOST", StatusDescriptor.ACC_STATUS, false);
        assertEquals("[prefs] descriptor_ACC_STATUS=false", last("[prefs] descriptor_ACC_STATUS="));
        assertFalse(prefs.getString("v2x_acc_off_time_str").isEmpty());
    }

    /**
     * Returns the newest recorded line for the tag; at least one line must exist, since an empty
     * result makes the index -1.
     */
    private static String last(String tag) {
        return lines(tag).get(lines(tag).size() - 1);
    }
}
