/*
 * Registers a wake command, an unwake phrase and a paging callback on the V2XVoiceManager
 * singleton in one chain, then drives each from its host source. The shared list must hold the
 * wake intent's action, the unwake command, then prev and next, in delivery order. After the
 * chained unregister calls, the same inputs add nothing, and the host action manager holds no
 * listeners.
 */
package com.pridator.module.v2x.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pridator.commons.voice.AIAssist;
import com.pridator.host.HostActionManager;
import com.pridator.host.HostIntentManager;
import com.pridator.host.HostTestBase;
import com.pridator.service.module.MogoAction;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Wake intents, unwake phrases and prev/next reach what is registered, and stop once unregistered. */
public class V2XVoiceManagerTest extends HostTestBase {

    /**
     * WAKE is both the registered command and the action of the delivered intent, so the wake
     * callback's recorded action equals it.
     */
    private static final String WAKE = "com.zhidao.commin.confirm";
    private static final String UNWAKE = "COMMAND_V2X_TO_CLOSE_WINDOW_UN_WAKEUP";

    @Test
    public void commandsReachTheirCallbacksUntilUnregistered() throws Exception {
        load("/v2x/ui", 1);
        List<String> got = new ArrayList<>();
        // Each register call returns the manager, which allows the chain; the unregister calls
        // below chain the same way.
        V2XVoiceManager.INSTANCE.registerWakeCmd(WAKE, (command, intent) -> got.add(intent.getAction()))
                .registerUnWakeVoice(UNWAKE, (command, intent) -> got.add(command))
                .registerPagingCallback(new V2XVoicePagingListener() {
                    @Override
                    public void onNextCallback() {
                        got.add("next");
                    }

                    @Override
                    public void onPrevCallback() {
                        got.add("prev");
                    }
                });

        HostIntentManager.INSTANCE.deliver(WAKE, new Intent(WAKE));
        // "关闭" reaches the unwake callback, which records the registered command UNWAKE rather
        // than the spoken phrase.
        AIAssist.getInstance(app).hear("关闭");
        HostActionManager.INSTANCE.deliver(MogoAction.Prev);
        HostActionManager.INSTANCE.deliver(MogoAction.Next);
        assertEquals(Arrays.asList(WAKE, UNWAKE, "prev", "next"), got);

        V2XVoiceManager.INSTANCE.unRegisterWakeCmd(WAKE).unRegisterUnWakeVoice(UNWAKE).unRegisterPagingCallback();
        HostIntentManager.INSTANCE.deliver(WAKE, new Intent(WAKE));
        AIAssist.getInstance(app).hear("关闭");
        HostActionManager.INSTANCE.deliver(MogoAction.Next);
        assertEquals(4, got.size());
        // Unregistering the paging callback leaves the host action manager with no listeners at
        // all.
        assertTrue(HostActionManager.INSTANCE.getListeners().isEmpty());
    }
}
