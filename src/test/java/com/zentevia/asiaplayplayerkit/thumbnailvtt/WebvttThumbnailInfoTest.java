/*
 * Builds thumbnail infos from cue payloads and parses a two-cue WebVTT track, checking the sprite
 * image and region each cue gives and the event times. Times are in microseconds; for example,
 * 5_000_000 is five seconds.
 */
package com.zentevia.asiaplayplayerkit.thumbnailvtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Rect;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebvttThumbnailInfoTest {
    @Test
    public void spriteRegionIsReadFromTheCuePath() {
        WebvttThumbnailInfo info = new WebvttThumbnailInfo("sprite.jpg#xywh=10,20,160,90", 0, 5_000_000);
        assertEquals("sprite.jpg", info.thumbnailCue.imageUrl);
        // xywh gives x, y, width and height, while Rect takes left, top, right and bottom, so
        // 10+160 = 170 and 20+90 = 110.
        assertEquals(new Rect(10, 20, 170, 110), info.thumbnailCue.rect);
    }

    @Test
    public void regionWithoutFourPositiveValuesIsDropped() {
        // A zero width, or only two values, gives no rect; a path with no fragment is kept whole
        // as the URL.
        assertNull(new WebvttThumbnailInfo("sprite.jpg#xywh=10,20,0,90", 0, 1).thumbnailCue.rect);
        assertNull(new WebvttThumbnailInfo("sprite.jpg#xywh=10,20", 0, 1).thumbnailCue.rect);
        assertEquals("plain.jpg", new WebvttThumbnailInfo("plain.jpg", 0, 1).thumbnailCue.imageUrl);
    }

    @Test
    public void thumbnailTrackIsParsedIntoTimedSpriteRegions() throws Exception {
        String vtt = "WEBVTT\n\nNOTE sprites of one minute\n\n"
                + "00:00:00.000 --> 00:00:05.000\nsprite.jpg#xywh=0,0,160,90\n\n"
                + "00:00:05.000 --> 00:00:10.000\nsprite.jpg#xywh=160,0,160,90\n";
        WebVttThumbnail thumbnail = new ThumbnailParser().load(vtt.getBytes(StandardCharsets.UTF_8));
        // The NOTE block is not a cue, so only two infos result, and the shared sprite URL appears
        // once in the URL list.
        assertEquals(2, thumbnail.getAllWebvttThumbnailInfo().size());
        assertEquals(java.util.Collections.singletonList("sprite.jpg"), thumbnail.getAllWebvttThumbnailImageUrl());
        // 7 s falls in the second cue, which runs from 5 to 10 s, and its region spans x 160 to
        // 320.
        ThumbnailCue second = thumbnail.getThumbnailCues(7_000_000).get(0);
        assertEquals(new Rect(160, 0, 320, 90), second.rect);
        // The next event after 6 s is the 10 s end; none follows it.
        assertEquals(10_000_000, thumbnail.getEventTime(thumbnail.getNextEventTimeIndex(6_000_000)));
        // -1 marks that no event lies after 10 s, the last cue's end.
        assertEquals(-1, thumbnail.getNextEventTimeIndex(10_000_000));
    }
}
