package com.zentevia.asiaplay.activity

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.R
import androidx.media3.common.Player
import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment
import com.zentevia.asiaplay.mediarequest.handler.RequestMediaCompleteType
import com.zentevia.asiaplay.player.state.MediaBlockUIStatus
import com.zentevia.asiaplay.player.state.PlayerUiState
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The short-drama player: a portrait title that passes the play gate opens
 * ShortDramaPlayerActivity, which loads the drama, takes a play token for its first episode and
 * prepares that episode's stream; an episode the member's plan does not cover shows the subscribe
 * block instead of loading, whose button opens the payment page.
 */
@RunWith(RobolectricTestRunner::class)
class ShortDramaPlaybackTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    @Test
    fun aPortraitTitlePlaysItsFirstEpisodeAndBlocksAnUncoveredOne() {
        PlayChainSetup.signIn("0955777222", "red-umbrella-2", "Lan")
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PlayChainSetup.onWifiWithDevice(home)
        val result = PlayChainSetup.requestPlay(home, "short-red-umbrella", "SERIES")
        waitFor { result!!.value != null }
        assertEquals(RequestMediaCompleteType.LAUNCH_PORTRAIT_PLAY, result!!.value!!.completeType)
        val started = generateSequence { shadowOf(home).nextStartedActivity }.toList()
        val intent = started.firstOrNull { it.component?.className == ShortDramaPlayerActivity::class.java.name }
            ?: throw AssertionError("no short-drama player started; started: $started")

        val controller = Robolectric.buildActivity(ShortDramaPlayerActivity::class.java, intent).setup()
        val activity = controller.get()
        waitFor { activity.mPlayerKit.playerKit?.player?.mediaInfo != null }
        val player = activity.mPlayerKit.playerKit!!.player
        val exo = player.exoPlayer!!.player
        waitFor { exo.playbackState == Player.STATE_READY }

        assertEquals("red-umbrella-e1", activity.mDramaPlayerViewModel.currentProgramFlow.value!!.id)
        assertEquals("video-red-umbrella-e1", player.mediaInfo.videoId)
        assertTrue(exo.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/media/clip/manifest.mpd"))

        activity.mDramaPlayerViewModel.onPageSelectedMedia("red-umbrella-e3")
        waitFor { activity.mDramaPlayerViewModel.playScenarioUiStates.value?.mediaBlockUIStatus == MediaBlockUIStatus.PayRequiredBlock }
        waitFor { activity.binding.playScenarioBlock.root.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.portraitplayer_dialog_subscribetext),
            activity.binding.playScenarioBlock.playScenarioBlockDesc.text.toString())
        assertEquals(PlayerUiState.Initial, activity.mDramaPlayerViewModel.playerUiState.value)

        // The block's button opens the payment page for the episode.
        activity.binding.playScenarioBlock.buttonPlayScenarioBlock.performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is PaymentDialogFragment } }

        controller.pause().stop().destroy()
    }
}
