package com.zentevia.asiaplay.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

/**
 * The simple player opened on a clip of the stand-in backend's media: it hands the clip's URI to its
 * video view and starts it, shows its controls on their button, and closes on its close button.
 */
@RunWith(RobolectricTestRunner.class)
public class SimplePlayerActivityTest {
    private static String base;

    @BeforeClass
    public static void startBackend() {
        base = BackendServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void playsTheClipItIsGivenAndClosesOnClose() {
        Uri clip = Uri.parse(base + "/media/clip/manifest-stream0.mp4");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SimplePlayerActivity.class)
                .putExtra("url", clip).putExtra("extra_title", "Paper Kites");
        ActivityController<SimplePlayerActivity> controller = Robolectric.buildActivity(SimplePlayerActivity.class, intent).setup();
        SimplePlayerActivity activity = controller.get();

        ShadowVideoView video = shadowOf(activity.videoView);
        assertEquals(clip.toString(), video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals("Paper Kites", activity.getTitle().toString());
        // The panel hides itself three seconds after it shows (on the main looper's clock, which on a
        // loaded machine has been seen to run past that delay during setup): hide it, then the show-controls button shows it.
        activity.setControlsVisible(false);
        activity.findViewById(R.id.showControl).performClick();
        assertEquals(View.VISIBLE, activity.controlPanel.getVisibility());

        activity.findViewById(R.id.button_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSeekBarFollowsTheClipAgainAfterPauseAndPlay() {
        Uri clip = Uri.parse(base + "/media/clip/manifest-stream0.mp4");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SimplePlayerActivity.class)
                .putExtra("url", clip).putExtra("extra_title", "Paper Kites");
        SimplePlayerActivity activity = Robolectric.buildActivity(SimplePlayerActivity.class, intent).setup().get();
        ShadowVideoView video = shadowOf(activity.videoView);
        video.setDuration(60000);
        video.getOnPreparedListener().onPrepared(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));

        // The viewer pauses on the play button, then plays on.
        activity.findViewById(R.id.play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        activity.findViewById(R.id.play).performClick();
        activity.videoView.seekTo(5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));

        assertEquals(5000, activity.progressSeekBar.getProgress());
    }
}
