/*
 * Likes the card at position 0 and checks that its heart icon beats, a success toast follows and
 * the cloud counts one praise for BJV2X0002. Then it likes the second card, whose report has no
 * infoId, and checks for a failure toast and no second praise request.
 */
package com.pridator.module.tanlu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A like on a card: the heart of that card beats, then the praise by the reporter's sn; a report without an id is refused. */
public class TanluLikeTest extends TanluTestBase {

    private static final String PRAISE = "[http] POST /yycp-geo-fence-carService/restrictedRules/car/liveBroadcastPraise";

    @Test
    public void likeSendsThePraiseOfTheReport() throws Exception {
        showCard(false, REPORTS);
        // Scrolling to the second card and back leaves the list settled on position 0 again before
        // the click.
        list.scrollToPosition(1);
        settle();
        list.scrollToPosition(0);
        settle();

        // With the choreographer paused, six 50 ms steps of the main looper (300 ms in all) catch
        // the like animation while the icon is still scaled above 1.2.
        ShadowChoreographer.setPaused(true);
        shown(R.id.tanlu_like_layout).performClick();
        for (int frame = 0; frame < 6; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(shown(R.id.tanlu_like_imageView).getScaleX() > 1.2f);
        ShadowChoreographer.setPaused(false);
        advance(1000);
        // Settles up to 20 times until a toast appears, because the praise answer comes after the
        // click.
        for (int wait = 0; wait < 20 && ShadowToast.getLatestToast() == null; wait++) {
            settle();
        }
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, cloud.praises("BJV2X0002"));

        list.scrollToPosition(1);
        settle();
        shown(R.id.tanlu_like_layout).performClick();
        advance(1000);
        assertEquals("点赞失败", ShadowToast.getTextOfLatestToast());
        // The total stays at one praise request: the refused like on the report without an id sent
        // none.
        assertEquals(1, lines(PRAISE).size());
    }
}
