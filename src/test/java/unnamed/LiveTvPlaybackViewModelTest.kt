package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.zentevia.asiaplay.cloud.apiservice2.ProgramApiService
import com.zentevia.asiaplay.cloud.NewServiceApiGenerator
import com.zentevia.asiaplay.cloud.apiparam.RequestPlayTokenParams
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.await
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
import com.zentevia.asiaplay.tool.RecordTool
import com.zentevia.asiaplay.viewmodel.livetv.LiveTvHostMode
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The live TV playback view model as the app builds it (LiveTvDependencyProvider.createProvider over
 * the application): it opens a channel of the stand-in backend and hands its access check to a
 * host. Here the test is the host (the player page's part): it claims the check and answers it.
 */
@RunWith(RobolectricTestRunner::class)
class LiveTvPlaybackViewModelTest {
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

    /** A member's free channel, granted with the play token the backend gives for it, plays. */
    @Test
    fun aFreeChannelPlays() {
        PlayChainSetup.signIn("0955777001", "harbour-news-1", "Lin")
        PlayChainSetup.onWifiWithDevice(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        val viewModel = createViewModel()
        val claim = openAwaitingHost(viewModel, "channel-news")
        assertEquals(true, claim.check.device.isLogin)
        assertEquals(RecordTool.getUserAccountId(), claim.check.device.userId)

        grantWithPlayToken(viewModel, claim)

        waitFor { viewModel.state.value.phase == PlaybackPhase.Playing || viewModel.state.value.phase is PlaybackPhase.Failed }
        assertEquals(PlaybackPhase.Playing, viewModel.state.value.phase)
        assertEquals("channel-news", (viewModel.state.value.entitlement as EntitlementState.Playable).channelId)
    }

    /** A visitor's pay-required channel, answered as a purchase the visitor lacks, ends at its entitlement block. */
    @Test
    fun aPayChannelForAVisitorEndsAtItsEntitlementBlock() {
        val viewModel = createViewModel()
        val claim = openAwaitingHost(viewModel, "channel-cinema")
        assertFalse(claim.check.device.isLogin)

        viewModel.onAccessOutcome(AccessOutcome(AccessResult.PurchaseRequired(claim.check.key, false), claim.generation, null))

        waitFor { viewModel.state.value.entitlement is EntitlementState.PayRequired }
        assertEquals(PlaybackPhase.Stopped, viewModel.state.value.phase)
        assertEquals("channel-cinema", (viewModel.state.value.entitlement as EntitlementState.PayRequired).channelId)
    }

    /** A session the member closed starts no channel afterwards: opening another one leaves playback stopped. */
    @Test
    fun aClosedSessionStartsNoChannelOnALaterOpen() {
        val viewModel = createViewModel()
        openAwaitingHost(viewModel, "channel-cinema")
        viewModel.submit(LiveTvPlaybackEvents.CloseSession.INSTANCE)

        viewModel.open(LiveTvPlaybackArgs("channel-news", null, null, null, null, null))
        // Reduced after the open, in order: the open has been handled once this answers.
        await { viewModel.acquireDialog("test-host") }
        assertEquals(PlaybackPhase.Stopped, viewModel.state.value.phase)
    }
}

/** The page's part for a channel opened on [viewModel]: the check awaiting a host, claimed by the test as host. */
internal fun openAwaitingHost(viewModel: LiveTvPlaybackViewModel, channelId: String): AccessClaim {
    // The page on screen, as the player page reports it when resumed.
    viewModel.submit(LiveTvPlaybackEvents.HostModeChanged(LiveTvHostMode.Resumed))
    viewModel.open(LiveTvPlaybackArgs(channelId, null, null, null, null, null))
    waitFor { viewModel.state.value.accessCheck is AccessCheckState.AwaitingHost }
    val check = (viewModel.state.value.accessCheck as AccessCheckState.AwaitingHost).check
    assertEquals(channelId, check.channel.id)
    assertEquals(PlaybackPhase.AccessChecking, viewModel.state.value.phase)
    return await { viewModel.claimAccessCheck("test-host", check.key.requestId) }!!
}

/** Answers [claim] as granted, with the play token the backend gives for its channel. */
internal fun grantWithPlayToken(viewModel: LiveTvPlaybackViewModel, claim: AccessClaim) {
    val play = await {
        NewServiceApiGenerator.createService(ProgramApiService::class.java).requestPlayTokenForMovie(
            RequestPlayTokenParams(claim.check.channel.id, "channel", "CHANNEL", RecordTool.getUserDeviceId(), null, null)
        ).execute().body()!!.data!!
    }
    val key = claim.check.key
    viewModel.onAccessOutcome(AccessOutcome(
        AccessResult.Granted(key, PlaybackToken(play.zenteviaVideoId, play.vcmsAccessToken, play.purchaseOrderId, play.reportId, play.playToken)),
        claim.generation, AccessStamp(key.sessionId, key.requestId, key.channelId)
    ))
}
