package unnamed

import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The live player page's media session as the page builds it (LiveTVPlayerActivity.onStart): its
 * callback hands a media controller's next and stop to the playback view model, and its state holder
 * publishes the player's state with the transport actions a controller may offer.
 */
@RunWith(RobolectricTestRunner::class)
class LiveTvMediaSessionTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.startWithVideoSite()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    // The view model as the player page holds it (its viewModels factory); clearing the store at the
    // end releases its player, whose callbacks would otherwise reach the next test's main looper.
    private val store = ViewModelStore()

    private fun createViewModel(): LiveTvPlaybackViewModel = ViewModelProvider(
        store, viewModelFactory { initializer { LiveTvDependencyProvider.INSTANCE.createProvider(RuntimeEnvironment.getApplication()) } }
    )[LiveTvPlaybackViewModel::class.java]

    @After
    fun releaseViewModel() = store.clear()

    /** A member's free channel plays; the controller's next picks the next channel of the list, its stop stops the player. */
    @Test
    fun aMediaControllersNextAndStopReachThePlayingChannel() {
        PlayChainSetup.signIn("0955777001", "harbour-news-1", "Lin")
        PlayChainSetup.onWifiWithDevice(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        val viewModel = createViewModel()
        grantWithPlayToken(viewModel, openAwaitingHost(viewModel, "channel-news"))
        waitFor { viewModel.state.value.phase == PlaybackPhase.Playing || viewModel.state.value.phase is PlaybackPhase.Failed }
        assertEquals(PlaybackPhase.Playing, viewModel.state.value.phase)

        val callback = LiveTvMediaSessionCallback(
            MediaSessionActionReference(
                1, viewModel, LiveTvPlaybackViewModel::class.java,
                "onMediaSessionAction",
                "onMediaSessionAction(Lcom/zentevia/asiaplay/player/livetv/LiveTvMediaSessionAction;)V",
                0
            )
        )
        // Next is the channel after this one in the list the guide shows (round to the first); the
        // list may still be loading after the channel plays.
        waitFor { viewModel.state.value.channelListState == ChannelListState.Loaded }
        val channels = viewModel.state.value.navigableChannels()
        val next = channels[(channels.indexOfFirst { it.id == "channel-news" } + 1) % channels.size].id
        assertNotEquals("channel-news", next)
        callback.onSkipToNext()
        waitFor { (viewModel.state.value.selectedChannel ?: viewModel.state.value.currentChannel)?.id == next }

        callback.onStop()
        waitFor { viewModel.state.value.phase == PlaybackPhase.Stopped }
        assertEquals(null, viewModel.state.value.selectedChannel)
    }

    /** Playing offers skipping only where the channel allows it; a stopped player offers no action. */
    @Test
    fun theSessionOffersChannelSkippingOnlyWhereTheChannelAllowsIt() {
        val holder = MediaSessionStateUpdater()
        val session = MediaSessionCompat(RuntimeEnvironment.getApplication(), "VideoSession", null, null)
        holder.mediaSession = session
        val skips = PlaybackStateCompat.ACTION_SKIP_TO_NEXT or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS

        holder.updateState(MediaSessionPlaybackState.Playing(1500L, 1.0f, true))
        val playing = session.controller.playbackState
        assertEquals(PlaybackStateCompat.STATE_PLAYING, playing.state)
        assertEquals(1500L, playing.position)
        assertEquals(skips, playing.actions and skips)

        holder.updateState(MediaSessionPlaybackState.Paused(2000L, false))
        val paused = session.controller.playbackState
        assertEquals(PlaybackStateCompat.STATE_PAUSED, paused.state)
        assertEquals(0.0f, paused.playbackSpeed)
        assertEquals(PlaybackStateCompat.ACTION_PLAY, paused.actions and PlaybackStateCompat.ACTION_PLAY)
        assertEquals(0L, paused.actions and skips)

        holder.updateState(MediaSessionPlaybackState.Stopped(2000L, true))
        assertEquals(PlaybackStateCompat.STATE_STOPPED, session.controller.playbackState.state)
        assertEquals(0L, session.controller.playbackState.actions)
        session.release()
    }
}
