/*
 * Sends a socket 401009 message whose result is a plain string, and checks that the string is
 * spoken and that the latest toast is centred, long and contains the fixed text "收到一个赞".
 */
package com.pridator.module.v2x.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.Toast;

import com.pridator.host.HostSocketManager;
import com.pridator.host.HostTestBase;
import com.pridator.host.HostViews;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Socket 401009: a like received is spoken and shown as a centred toast. */
public class V2XMessageListener_401009Test extends HostTestBase {

    @Test
    public void likeIsSpokenAndToasted() throws Exception {
        load("/v2x/ui", 1);

        HostSocketManager.INSTANCE.deliver(401009, "{\"result\":\"有车友给你点了赞\"}");
        settle();

        assertTrue(lines("[tts]").contains("[tts] 有车友给你点了赞"));
        // getLatestToast returns the last toast shown, so this relies on no other toast appearing
        // during settle().
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(Gravity.CENTER, toast.getGravity());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        assertTrue(HostViews.describe(toast.getView()).contains("收到一个赞"));
    }
}
