/*
 * Shows the card with REPORTS and checks two pages. The first page shows the real-time traffic
 * report from an online reporter: blue badge, address, distance, avatar URL, video URL and chat
 * icon. After scrolling to the second page, it checks the accident report: red badge, photo shown,
 * player and chat hidden.
 */
package com.pridator.module.tanlu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.pridator.host.HostChatProvider;
import com.pridator.host.HostImageLoader;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.Test;

/**
 * The card shows each report: type badge (blue for real-time traffic, red otherwise), address,
 * distance, avatar, the video through the player or the photo, and chat only for an online reporter.
 */
public class TanluCardTest extends TanluTestBase {

    @Test
    public void cardShowsTheReports() throws Exception {
        // Only this reporter is marked online before the card is built, so the chat icon is
        // expected on the first report and gone on the second.
        HostChatProvider.ONLINE_SNS.add("BJV2X0002");
        showCard(true, REPORTS);

        assertEquals("实时路况", text(R.id.tv_information_type));
        // The badge is compared by its fill colour, since the card's background and the freshly
        // loaded drawable are different objects.
        assertEquals(color(app.getDrawable(R.drawable.tanlu_type_button_blue_bg)), badgeColor());
        assertEquals("长安街", text(R.id.tv_information_media_content));
        // Together with the second report, this pins both distance formats: km with no space, and
        // m after a space.
        assertEquals("距离1.2km", text(R.id.tv_information_media_distance));
        assertTrue(HostImageLoader.INSTANCE.getUrls().contains("http://img.example.invalid/wang.png"));
        assertEquals("http://video.example.invalid/r1.mp4", GSYVideoManager.instance().getPlayUrl());
        assertEquals(View.VISIBLE, shown(R.id.tanlu_chat_imageView).getVisibility());

        // settle lets the main looper lay out and bind the second report before it is read.
        list.scrollToPosition(1);
        settle();
        assertEquals("交通事故", text(R.id.tv_information_type));
        assertEquals(color(app.getDrawable(R.drawable.tanlu_event_type_red_bg)), badgeColor());
        assertEquals("距离 350m", text(R.id.tv_information_media_distance));
        assertEquals(View.VISIBLE, shown(R.id.tanlu_photo_imageView).getVisibility());
        assertEquals(View.GONE, shown(R.id.video_player_main).getVisibility());
        assertEquals(View.GONE, shown(R.id.tanlu_chat_imageView).getVisibility());
    }

    private String text(int id) {
        return ((TextView) shown(id)).getText().toString();
    }

    private int badgeColor() {
        return color(shown(R.id.tv_information_type).getBackground());
    }

    private static int color(Drawable drawable) {
        // Throws ClassCastException if a background is not a GradientDrawable, which fails the
        // test.
        return ((GradientDrawable) drawable).getColor().getDefaultColor();
    }
}
