package com.zentevia.asiaplayplayerkit.thumbnailvtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Rect;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebvttThumbnailInfoTest {
    @Test
    public void spriteRegionIsReadFromTheCuePath() {
        WebvttThumbnailInfo info = new WebvttThumbnailInfo("sprite.jpg#xywh=10,20,160,90", 0, 5_000_000);
        assertEquals("sprite.jpg", info.thumbnailCue.imageUrl);
        assertEquals(new Rect(10, 20, 170, 110), info.thumbnailCue.rect);
    }

    @Test
    public void regionWithoutFourPositiveValuesIsDropped() {
        assertNull(new WebvttThumbnailInfo("sprite.jpg#xywh=10,20,0,90", 0, 1).thumbnailCue.rect);
        assertNull(new WebvttThumbnailInfo("sprite.jpg#xywh=10,20", 0, 1).thumbnailCue.rect);
        assertEquals("plain.jpg", new WebvttThumbnailInfo("plain.jpg", 0, 1).thumbnailCue.imageUrl);
    }
}
