package com.pridator.module.v2x;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.pridator.host.HostChatProvider;
import com.pridator.host.HostIntentManager;
import com.pridator.host.HostTestBase;

import org.junit.Test;

/**
 * The demo call: after initData has the mock users, the call-front-car intent calls the scene-1
 * user, or the scene-2 user when its data names an address; release removes the command.
 */
public class V2XDemoManagerTest extends HostTestBase {

    private static final String CALL = "com.zhidao.imdemo.chat.callFrontCar";

    @Test
    public void callFrontCarCallsTheMockUserOfTheScene() throws Exception {
        load("/v2x/ui", 1);
        V2XDemoManager.getInstance().initData();
        settle();

        HostIntentManager.INSTANCE.deliver(CALL, new Intent(CALL));
        HostIntentManager.INSTANCE.deliver(CALL, new Intent(CALL).putExtra("data", "{\"address\":\"东长安街\"}"));
        assertEquals(2, HostChatProvider.getCalls().size());
        assertEquals("BJV2X0002", HostChatProvider.getCalls().get(0).get("sn"));
        assertEquals("BJV2X0003", HostChatProvider.getCalls().get(1).get("sn"));

        V2XDemoManager.getInstance().release();
        assertEquals(0, HostIntentManager.INSTANCE.deliver(CALL, new Intent(CALL)));
    }
}
