package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.zentevia.asiaplayplayerkit.player.CPPlayer2;
import com.zentevia.asiaplayplayerkit.thumbnailvtt.WebVttThumbnail;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A thumbnail track that arrives after the player dropped its track (a new title, or the preview's
 * view detached) is stale and kept off the player; one for the current title is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class ThumbnailListenerTest {
    @Test
    public void aTrackArrivingAfterThePlayerMovedOnIsDropped() {
        CPPlayer2 player = new CPPlayer2();
        player.videoId = "video-a";
        WebVttThumbnail track = new WebVttThumbnail(Collections.emptyList());

        ThumbnailListener late = new ThumbnailListener(player, player.generation, "video-a");
        player.detachThumbnailDisplay();
        late.onThumbnail(track);
        assertNull(player.webVttThumbnail);

        new ThumbnailListener(player, player.generation, "video-b").onThumbnail(track);
        assertNull(player.webVttThumbnail);

        new ThumbnailListener(player, player.generation, "video-a").onThumbnail(track);
        assertSame(track, player.webVttThumbnail);
    }
}
