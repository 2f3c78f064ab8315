/*
 * Checks what loading the V2X module with init leaves behind. It expects one socket listener for
 * each of four message types, a snapshot query already sent and the test console as the first
 * window. A scene-handler broadcast of an undefined type must be answered by a toast.
 */
package com.pridator.module.v2x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pridator.host.HostSocketManager;
import com.pridator.host.HostTestBase;
import com.pridator.host.HostWindowManager;
import com.pridator.module.common.entity.V2XMessageEntity;
import com.pridator.module.v2x.scenario.scene.test.V2XTestConsoleWindow;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The platform's call of V2XModuleProvider.init, through the stand-ins, runs to its end. */
public class V2XModuleProviderTest extends HostTestBase {

    @Test
    public void initJoinsTheModuleToThePlatform() throws Exception {
        load("/v2x/ui", 1);

        // Exactly one listener per type is required, so a listener registered twice for a type
        // also fails here.
        for (int type : new int[]{401005, 401007, 401009, 401011}) {
            assertEquals("listener for " + type, 1, HostSocketManager.INSTANCE.getListeners(type).size());
        }
        assertFalse(lines("[http] POST /yycp-launcherSnapshot/launcherSnapshot/querySnapshotAsync").isEmpty());
        assertTrue(HostWindowManager.INSTANCE.getViews().get(0) instanceof V2XTestConsoleWindow);

        // 4242 is used only as a type that no scene handles; the expected toast is the module's
        // message for an undefined V2X type.
        V2XMessageEntity<String> undefined = new V2XMessageEntity<>();
        undefined.setType(4242);
        Intent intent = new Intent("com.v2x.scene_handler_broadcast").putExtra("V2XMessageEntity", undefined);
        LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
        settle();
        assertEquals("当前V2X消息类型未定义。", ShadowToast.getTextOfLatestToast());
    }
}
