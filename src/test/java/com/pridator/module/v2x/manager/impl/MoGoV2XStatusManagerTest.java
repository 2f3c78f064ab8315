/*
 * Registers one listener for OtherSeekHelpPOI_UI and toggles two flags. Setting the
 * other-seek-help POI flag records it, tells the listener and sets the host's V2X-UI flag. The
 * push POI flag is kept but does not reach this listener, as the single-entry list shows. After
 * unregistering, clearing the flag turns the host flag off and adds nothing to the listener's
 * record.
 */
package com.pridator.module.v2x.manager.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.host.HostStatusManager;
import com.pridator.host.HostTestBase;
import com.pridator.module.v2x.manager.IMoGoV2XStatusChangedListener;
import com.pridator.module.v2x.manager.IMoGoV2XStatusManager;
import com.pridator.module.v2x.manager.V2XStatusDescriptor;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** "/v2xStatusManager/api": a flag is kept, its listeners told, and the POI flags set the platform's V2X-UI flag. */
public class MoGoV2XStatusManagerTest extends HostTestBase {

    @Test
    public void flagsAreKeptAndTold() throws Exception {
        load("/v2x/ui", 1);
        IMoGoV2XStatusManager status = (IMoGoV2XStatusManager) ARouter.getInstance().build("/v2xStatusManager/api").navigation(app);
        List<String> told = new ArrayList<>();
        // The listener writes "descriptor=show", so the one expected entry reads
        // "OtherSeekHelpPOI_UI=true".
        IMoGoV2XStatusChangedListener listener = (descriptor, show) -> told.add(descriptor + "=" + show);
        status.registerStatusChangedListener("test", V2XStatusDescriptor.OtherSeekHelpPOI_UI, listener);

        status.setOtherSeekHelpPOIShow("test", true);
        assertTrue(status.isOtherSeekHelpPOIShow());
        assertTrue(HostStatusManager.INSTANCE.isV2XUIShow());
        status.setPushPOIShow("test", true);
        assertTrue(status.isPushPOIShow());
        assertEquals(Collections.singletonList("OtherSeekHelpPOI_UI=true"), told);

        status.unregisterStatusChangedListener("test", V2XStatusDescriptor.OtherSeekHelpPOI_UI, listener);
        status.setOtherSeekHelpPOIShow("test", false);
        assertFalse(HostStatusManager.INSTANCE.isV2XUIShow());
        assertEquals(1, told.size());
    }
}
