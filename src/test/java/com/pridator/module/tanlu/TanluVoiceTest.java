/*
 * Speaks the next and previous phrases to the voice assistant and checks the first visible
 * position after each. With two reports, next from 1 stays at 1. It then checks that 播放路况 stops
 * and restarts the first report's video.
 */
package com.pridator.module.tanlu;

import static org.junit.Assert.assertEquals;

import com.pridator.commons.voice.AIAssist;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** 下一条 and 上一条 move the list, and it stays at its ends; 播放路况 plays the current video again. */
public class TanluVoiceTest extends TanluTestBase {

    @Test
    public void voiceMovesTheListAndPlaysAgain() throws Exception {
        showCard(false, REPORTS);
        AIAssist voice = AIAssist.getInstance(app);

        voice.hear("下一条");
        settle();
        assertEquals(1, position());
        voice.hear("下一条");
        settle();
        assertEquals(1, position());
        voice.hear("上一条");
        settle();
        assertEquals(0, position());

        // Only the video lines added after this snapshot are compared, so lines from showing the
        // card do not count.
        List<String> before = lines("[video]");
        voice.hear("播放路况");
        settle();
        List<String> after = lines("[video]");
        assertEquals(Arrays.asList("[video] stop url=http://video.example.invalid/r1.mp4",
                "[video] play url=http://video.example.invalid/r1.mp4"), after.subList(before.size(), after.size()));
    }
}
