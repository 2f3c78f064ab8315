/*
 * Loads the V2X module as a start with ACC on and checks the start-up sync: the ACC flag is
 * written true, only the on time is stored, the vehicle type is queried, and the push strategy
 * from the server is saved.
 */
package com.pridator.module.v2x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pridator.host.HostTestBase;
import com.pridator.utils.storage.SharedPrefsMgr;

import org.junit.Test;

/** init with ACC on stores the ACC flag and on-time and pulls the help state and the strategy. */
public class V2XStartUpSyncTest extends HostTestBase {

    @Test
    public void accOnStartSyncsStateWithTheServer() throws Exception {
        load("/v2x/ui", 1);
        SharedPrefsMgr prefs = SharedPrefsMgr.getInstance(app);

        assertTrue(lines("[prefs] descriptor_ACC_STATUS=").contains("[prefs] descriptor_ACC_STATUS=true"));
        assertFalse(prefs.getString("v2x_acc_on_time_str").isEmpty());
        assertEquals("", prefs.getString("v2x_acc_off_time_str"));
        assertFalse(lines("[http] POST /yycp-realtimeLocations/vehicleTypeManage/car/queryVehicleType/v1").isEmpty());
        // Only the restIgnoreMinutes value of 20 is checked in the saved strategy JSON.
        assertTrue(prefs.getString("v2x_strategy_push").contains("\"restIgnoreMinutes\":20"));
    }
}
