package com.zentevia.asiaplay.media

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.zentevia.asiaplay.backend.BackendServer
import com.zentevia.asiaplay.testing.MainLooperWait
import com.zentevia.asiaplayplayerkit.PlayRequest
import com.zentevia.asiaplayplayerkit.uicontroller.UIState
import com.zentevia.asiaplayplayerkit.view.CPPlayerView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The item page's trailer preview: the controller starts with its poster up, hands the trailer of the
 * stand-in backend's media to its player when asked to play it, and takes the poster down once the
 * trailer can play.
 */
@RunWith(RobolectricTestRunner::class)
class ItemPagePreviewPlayerUIControllerTest {
    companion object {
        private lateinit var base: String

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            base = BackendServer.start(0)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            BackendServer.stop()
        }
    }

    @Test
    fun thePosterGivesWayToTheTrailerItIsGiven() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val poster = ImageView(activity).apply { visibility = View.GONE }
        val config = ItemPagePreviewPlayerUIController.ItemPagePreviewPlayerConfig(CPPlayerView(activity)).apply {
            posterCover = poster
            loadingIcon = ProgressBar(activity)
        }
        val controller = ItemPagePreviewPlayerUIController(config, null, null)
        ShadowLooper.idleMainLooper()
        assertEquals(UIState.Initial, controller.uiStateCoordinator.uiState)
        assertEquals(View.VISIBLE, poster.visibility)

        val trailer = "$base/media/clip/manifest-stream0.mp4"
        // The player is released even when the wait fails: a player left running posts to the next tests' main looper.
        try {
            controller.prepareAndPlay(PlayRequest.createVideoRequest(trailer, null), 0)
            assertEquals(trailer, controller.playRequest?.videoUrl)
            val player = controller.mediaUIController.playerKit!!
            assertTrue(player.exoPlayer!!.hasMediaItem())
            MainLooperWait.waitFor { poster.visibility != View.VISIBLE }
            assertEquals(View.GONE, poster.visibility)
        } finally {
            controller.destroy()
        }
    }

    @Test
    fun aNewTrailerStartsFromItsBeginningNotWhereTheLastOneWas() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val config = ItemPagePreviewPlayerUIController.ItemPagePreviewPlayerConfig(CPPlayerView(activity)).apply {
            posterCover = ImageView(activity)
            loadingIcon = ProgressBar(activity)
        }
        val controller = ItemPagePreviewPlayerUIController(config, null, null)
        try {
            controller.prepareAndPlay(PlayRequest.createVideoRequest("$base/media/clip/manifest-stream0.mp4", null), 0)
            // The first trailer has played on to 42 s of its 60 s.
            controller.status.maxPlayTime = 60
            controller.status.currentPlayTime = 42

            // The page hands the controller another title's trailer.
            val next = PlayRequest.createVideoRequest("$base/media/clip/manifest-stream0.mp4?title=2", null)
            val ownStart = next.elapseSecond
            controller.prepareAndPlay(next, 0)
            assertEquals(next, controller.playRequest)
            // It keeps its own start rather than taking the first trailer's 42 s.
            assertEquals(ownStart, next.elapseSecond)
        } finally {
            controller.destroy()
        }
    }
}
