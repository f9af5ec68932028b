package com.zentevia.asiaplay.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.ui.AccountFlowDialog
import com.zentevia.asiaplay.backend.BackendServer
import com.zentevia.asiaplay.cache.CommonCache
import com.zentevia.asiaplay.chat.ChatRoomUIState
import com.zentevia.asiaplay.chat.ui.ChatMessageAdapter
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessageType
import com.zentevia.asiaplay.fragment.LiveTvEpgFragment
import com.zentevia.asiaplay.fragment.livetv.ChannelEpgFragment
import com.zentevia.asiaplay.navigation.LiveTVNavigation
import com.zentevia.asiaplay.testing.HomeLauncher
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration
import unnamed.ApiHeaderProvider
import unnamed.EntitlementState
import unnamed.InactivityState
import unnamed.PanelState
import unnamed.PlaybackPhase

/**
 * The live channel player: a channel tapped in the guide opens LiveTVPlayerActivity, which plays
 * the channel's stream from the stand-in backend; a visitor's pay channel stops at its block.
 */
@RunWith(RobolectricTestRunner::class)
class LiveTvPlayerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.startWithVideoSite()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    private fun FragmentManager.findGuide(): LiveTvEpgFragment? =
        fragments.firstNotNullOfOrNull { it as? LiveTvEpgFragment ?: it.childFragmentManager.findGuide() }

    /** The channel player the activity started, built as the system would start it. */
    private fun startedPlayer(from: Activity): ActivityController<LiveTVPlayerActivity> {
        val started = generateSequence { shadowOf(from).nextStartedActivity }.toList()
        val intent = started.firstOrNull { it.component?.className == LiveTVPlayerActivity::class.java.name }
            ?: throw AssertionError("no live TV player started; started: $started")
        return Robolectric.buildActivity(LiveTVPlayerActivity::class.java, intent).setup()
    }

    @Test
    fun aChannelTappedInTheGuidePlaysItsStream() {
        PlayChainSetup.signIn("0955777301", "live-player-1", "Kai")
        val home = HomeLauncher.launch()
        PlayChainSetup.onWifiWithDevice(home)
        LiveTVNavigation.navigateToLiveTvEpg(home, LiveTVNavigation.NavigateToLiveTvEpgArguments(null), null)
        waitFor { home.supportFragmentManager.findGuide()?.view != null }
        val column = home.supportFragmentManager.findGuide()!!.requireView().findViewById<RecyclerView>(R.id.listEpgColumnHeader)
        waitFor { column.adapter?.itemCount == 1 }
        column.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        column.layout(0, 0, 400, 1200)
        column.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val controller = startedPlayer(home)
        val page = controller.get()
        val playback = page.hostViewModel
        waitFor { playback.state.value.phase == PlaybackPhase.Playing || playback.state.value.phase is PlaybackPhase.Failed }
        assertEquals(PlaybackPhase.Playing, playback.state.value.phase)
        assertEquals("channel-news", playback.state.value.currentChannel!!.id)
        // The channel's stream is prepared on the page's player.
        val exo = playback.playerController.playerHolder!!.player.exoPlayer!!.player
        waitFor { exo.playbackState == Player.STATE_READY }
        assertTrue(exo.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/manifest.mpd"))

        controller.pause().stop().destroy()
    }

    /** The channel page's guide panel lists the channel's programmes (its list is laid out by a layout manager). */
    @Test
    fun theChannelPagesGuidePanelShowsTheChannelsProgrammes() {
        PlayChainSetup.signIn("0955777306", "live-player-6", "Ann")
        val home = HomeLauncher.launch()
        PlayChainSetup.onWifiWithDevice(home)
        LiveTVNavigation.navigateToChannelPlayer(home, "channel-news", null)
        val controller = startedPlayer(home)
        val page = controller.get()
        val panel = page.supportFragmentManager.fragments.filterIsInstance<ChannelEpgFragment>().single()
        val list = panel.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }

        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 1200)
        assertTrue(list.childCount > 0)
        controller.pause().stop().destroy()
    }

    /** The player section's down button switches the playing channel to the next one, and its title follows. */
    @Test
    fun theDownButtonSwitchesThePlayingChannelAndItsTitle() {
        val controller = newsPageOfAMember("0955777309", "live-player-9", "Dan")
        val playback = controller.get().hostViewModel
        waitFor { playback.state.value.channels.size > 1 }
        val section = controller.get().getChannelPlayerFragment()!!.binding!!
        assertEquals("Harbour News 24", section.channelPlayerPortraitChannelTitle.text.toString())

        section.channelPlayerPortraitChannelSwitchDown.performClick()
        waitFor { playback.state.value.currentChannel?.id == "channel-cinema" }
        waitFor { section.channelPlayerPortraitChannelTitle.text.toString() == "Cinema Plus" }
        controller.pause().stop().destroy()
    }

    /** The channel page of a member, the client configuration's live chat on, has the guide and chat tabs; the chat tab shows the chat. */
    @Test
    fun aMemberReachesTheChatTab() {
        val page = newsPageOfAMember("0955777310", "live-player-10", "Eva")
        val tabs = page.get().binding.layoutPortrait.tabLayout
        assertEquals(View.VISIBLE, tabs.visibility)
        assertEquals(2, tabs.tabCount)

        tabs.getTabAt(0)!!.select()
        tabs.getTabAt(1)!!.select()
        waitFor { page.get().chatRoomSection()?.view?.isShown == true }
        page.pause().stop().destroy()
    }

    /** The page's sticker picker holds the stickers the backend has for the channel. */
    @Test
    fun theStickerPickerHoldsTheChannelsStickers() {
        val page = newsPageOfAMember("0955777311", "live-player-11", "Fei")
        val stickers = page.get().binding.stickerContainer.binding.recyclerViewStickers
        waitFor { stickers.adapter?.itemCount == 3 }
        page.pause().stop().destroy()
    }

    /**
     * The live chat runs against the chat service the backend names by default: a member's message
     * typed in the chat tab comes back from the room as sent; a blank one is not sent.
     */
    @Test
    fun aMembersChatMessageComesBackFromTheRoom() {
        val page = newsPageOfAMember("0955777312", "live-player-12", "Gao")
        val chat = page.get().chatRoomSection()!!
        waitFor { chat.chatViewModel.inputControlFlow.value.chatInputEnabled && chat.chatViewModel.uiStateFlow.value is ChatRoomUIState.Ready }
        // The send throttle counts from the device's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val views = chat.getBinding()
        val sent = { (chat.chatViewModel.uiStateFlow.value as ChatRoomUIState.Ready).messages.filter { it.type == ChatRoomMessageType.MESSAGE } }

        views.chatInput.setText("   ")
        views.imgSend.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        views.chatInput.setText("hello room")
        views.imgSend.performClick()
        waitFor { sent().any { !it.isUnSent } }
        assertEquals(listOf("hello room"), sent().map { it.content })
        page.pause().stop().destroy()
    }

    /** The channel's picture carries the page's own controls: a tap on it brings up no on-demand seek and skip controls. */
    @Test
    fun aTapOnTheChannelsPictureBringsUpNoOnDemandControls() {
        val page = newsPageOfAMember("0955777313", "live-player-13", "Hana")
        val video = page.get().getChannelPlayerFragment()!!.playerVideoView!!
        video.performClick()
        assertFalse(video.findViewById<View>(R.id.exo_controller).isShown)
        page.pause().stop().destroy()
    }

    /** A member's chat tab opens on the room's welcome from its history. */
    @Test
    fun theChatOpensOnTheRoomsWelcome() {
        val page = newsPageOfAMember("0955777314", "live-player-14", "Ivo")
        val list = page.get().chatRoomSection()!!.getBinding().recyclerView
        waitFor { (list.adapter as ChatMessageAdapter).currentList.any { it.type == ChatRoomMessageType.WELCOME } }
        assertEquals("Welcome to Harbour News 24!", (list.adapter as ChatMessageAdapter).currentList.first().content)
        page.pause().stop().destroy()
    }

    /** A chat row sets the sender's name and the message beside the avatar, not under it. */
    @Test
    fun aChatRowSetsTheMessageBesideTheAvatar() {
        val page = newsPageOfAMember("0955777317", "live-player-17", "Lou")
        val list = page.get().chatRoomSection()!!.getBinding().recyclerView
        waitFor { list.childCount > 0 && list.getChildAt(0).height > 0 }
        val row = list.getChildAt(0)
        val avatar = row.findViewById<View>(R.id.imgAvatar)
        assertTrue(row.findViewById<View>(R.id.textMessage).left >= avatar.right)
        assertTrue(row.findViewById<View>(R.id.textUser).top < avatar.bottom)
        page.pause().stop().destroy()
    }

    /** The panel's sign button stands over the picture while the channel asks for a plan, and is hidden while it plays. */
    @Test
    fun theSignButtonStandsOverThePictureWhileTheChannelAsksForAPlan() {
        val page = newsPageOfAMember("0955777315", "live-player-15", "Jun")
        val section = page.get().getChannelPlayerFragment()!!.binding!!
        val sign = section.channelPlayerPanelSignButtonPortrait
        waitFor { !sign.isShown && page.get().hostViewModel.state.value.channels.size > 1 }

        section.channelPlayerPortraitChannelSwitchDown.performClick()
        waitFor { sign.isShown && sign.height > 0 }
        assertTrue(sign.bottom <= section.channelPlayerChannelVideoView.bottom)
        page.pause().stop().destroy()
    }

    /** With nothing above to scroll back from, the chat offers no scroll-to-bottom button. */
    @Test
    fun theChatOffersNoScrollToBottomBeforeTheMemberScrollsUp() {
        val page = newsPageOfAMember("0955777316", "live-player-16", "Kim")
        val chat = page.get().chatRoomSection()!!
        waitFor { chat.chatViewModel.uiStateFlow.value is ChatRoomUIState.Ready }
        assertFalse(chat.getBinding().fabScrollToBottom.isShown)
        page.pause().stop().destroy()
    }

    /** A signed-in member's page of Harbour News, opened once the app has loaded its client configuration. */
    private fun newsPageOfAMember(phone: String, password: String, name: String): ActivityController<LiveTVPlayerActivity> {
        PlayChainSetup.signIn(phone, password, name)
        val earlier = CommonCache.getInstance().getAppInitializedInfo()
        val home = HomeLauncher.launch()
        PlayChainSetup.onWifiWithDevice(home)
        waitFor { CommonCache.getInstance().getAppInitializedInfo().let { it != null && it !== earlier } }
        LiveTVNavigation.navigateToChannelPlayer(home, "channel-news", null)
        val controller = startedPlayer(home)
        waitFor { controller.get().hostViewModel.state.value.phase == PlaybackPhase.Playing }
        return controller
    }

    /** A visitor's page of [channel], opened from the home on Wi-Fi. */
    private fun visitorsPage(channel: String): ActivityController<LiveTVPlayerActivity> {
        val home = HomeLauncher.launch()
        shadowOf(home.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        LiveTVNavigation.navigateToChannelPlayer(home, channel, null)
        return startedPlayer(home)
    }

    @Test
    fun aVisitorsPayChannelStopsAtItsBlock() {
        val controller = visitorsPage("channel-cinema")
        val page = controller.get()
        val playback = page.hostViewModel
        // A visitor is asked to sign in: playback stops and the page's chrome shows its panel.
        waitFor { playback.state.value.entitlement is EntitlementState.SignInRequired }
        assertEquals(PlaybackPhase.Stopped, playback.state.value.phase)
        waitFor { page.playerViewModel.uiStateFlow.value.panelState == PanelState.Visible }
        assertEquals(null, playback.playerController.playerHolder!!.player.exoPlayer?.player?.currentMediaItem)

        controller.pause().stop().destroy()
    }

    /**
     * The app's event bus finds its subscribers through the generated index: the sign-in the app
     * posts reaches the open page, whose chat section joins the room as the member (a visitor's is
     * unavailable).
     */
    @Test
    fun aSignInReachesTheOpenPageThroughTheIndex() {
        val indexes = EventBus::class.java.getDeclaredField("indexCount").apply { isAccessible = true }
        assertEquals(1, indexes.getInt(EventBus.getDefault()))
        val controller = visitorsPage("channel-news")
        val page = controller.get()
        val playback = page.hostViewModel
        waitFor { playback.state.value.entitlement is EntitlementState.SignInRequired }
        val chat = page.chatRoomSection()!!.chatViewModel
        waitFor { chat.uiStateFlow.value == ChatRoomUIState.Unavailable }

        PlayChainSetup.signIn("0955777303", "live-player-3", "Mei")
        waitFor { chat.uiStateFlow.value != ChatRoomUIState.Unavailable }

        controller.pause().stop().destroy()
    }

    /** A visitor's chat offers the channel's recommended stickers (its input is off): a tap on one opens the sign-in over the page. */
    @Test
    fun aVisitorsTapOnARecommendedStickerOpensTheSignIn() {
        val controller = visitorsPage("channel-news")
        val page = controller.get()
        page.binding.layoutPortrait.tabLayout.getTabAt(1)!!.select()
        val strip = page.chatRoomSection()!!.getBinding().stickersRecommendationView
        waitFor { strip.isShown && strip.adapter?.itemCount == 3 && strip.childCount > 0 && strip.getChildAt(0).height > 0 }

        strip.getChildAt(0).performClick()
        waitFor { page.supportFragmentManager.findFragmentByTag(AccountFlowDialog::class.java.name)?.view != null }
        controller.pause().stop().destroy()
    }

    /**
     * A visitor taps the sign button of a channel that asks them to sign in: the sign-in dialog opens
     * over the page, and once they have signed in there the channel is checked again and plays (the
     * check registers this device to them first, as the sign-in's own registration may not have
     * answered yet).
     */
    @Test
    fun aVisitorSignsInFromTheChannelsSignButtonAndTheChannelPlays() {
        LocalBackend.signUpAndSignIn("0955777304", "live-player-4", "Yu")
        ApiHeaderProvider.reset()
        val controller = visitorsPage("channel-news")
        val page = controller.get()
        val playback = page.hostViewModel
        waitFor { playback.state.value.entitlement is EntitlementState.SignInRequired }

        page.getChannelPlayerFragment()!!.binding!!.channelPlayerPanelSignButtonPortrait.performClick()
        var mobile: EditText? = null
        waitFor {
            mobile = page.supportFragmentManager.findFragmentByTag(AccountFlowDialog::class.java.name)?.view?.findViewById(R.id.et_mobile_number)
            mobile?.isShown == true
        }
        mobile!!.setText("0955777304")
        mobile!!.rootView.findViewById<EditText>(R.id.et_password_input).setText("live-player-4")
        mobile!!.rootView.findViewById<View>(R.id.btn_continue).performClick()

        waitFor { playback.state.value.phase == PlaybackPhase.Playing || playback.state.value.entitlement is EntitlementState.DeviceNotRegistered }
        assertEquals(EntitlementState.Playable("channel-news", unnamed.PreviewState.Full.INSTANCE), playback.state.value.entitlement)
        assertEquals(PlaybackPhase.Playing, playback.state.value.phase)

        controller.pause().stop().destroy()
    }

    /** A member without a plan taps the sign button of a pay channel: the page tells them the channel needs a plan. */
    @Test
    fun aMembersSignButtonOnAPayChannelTellsThatItNeedsAPlan() {
        PlayChainSetup.signIn("0955777305", "live-player-5", "Hui")
        val home = HomeLauncher.launch()
        PlayChainSetup.onWifiWithDevice(home)
        LiveTVNavigation.navigateToChannelPlayer(home, "channel-cinema", null)
        val controller = startedPlayer(home)
        val page = controller.get()
        waitFor { page.hostViewModel.state.value.entitlement is EntitlementState.PayRequired }

        page.getChannelPlayerFragment()!!.binding!!.channelPlayerPanelSignButtonPortrait.performClick()
        // The prompt is the page's alert; a dialog the home behind it shows meanwhile is not it.
        val prompt = { ShadowDialog.getShownDialogs().lastOrNull { it is AlertDialog && it.isShowing } as AlertDialog? }
        waitFor { prompt() != null }
        assertEquals(page.getString(R.string.Channel_Watch_Program_Pay_Required), prompt()!!.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())

        controller.pause().stop().destroy()
    }

    /**
     * The still-watching check of a channel that sets one (Kite Kids: two seconds without a touch, then
     * a two-second countdown, within the stand-in's ten-second clip): its prompt shows; "continue"
     * keeps the channel playing and the check starts over, and a prompt left to run out stops
     * playback and closes the page.
     */
    @Test
    fun theStillWatchingPromptKeepsPlayingOnContinueAndClosesThePageWhenItRunsOut() {
        PlayChainSetup.signIn("0955777306", "live-player-6", "Ren")
        val home = HomeLauncher.launch()
        PlayChainSetup.onWifiWithDevice(home)
        LiveTVNavigation.navigateToChannelPlayer(home, "channel-kids", null)
        val controller = startedPlayer(home)
        val page = controller.get()
        val playback = page.hostViewModel
        val section = page.getChannelPlayerFragment()!!
        waitFor { section.idleWarningDialog?.dialog?.isShowing == true }
        val prompt = section.idleWarningDialog!!
        assertEquals(page.getString(R.string.Channel_Close_Window, "2"), prompt.binding!!.channelWarningCounterTextView.text.toString())

        prompt.binding!!.channelContinueWatchingButton.performClick()
        waitFor { playback.state.value.inactivity is InactivityState.Monitoring }
        assertEquals(null, section.idleWarningDialog)
        assertEquals(PlaybackPhase.Playing, playback.state.value.phase)

        waitFor { section.idleWarningDialog != null }
        waitFor { page.isFinishing }
        assertTrue(playback.state.value.inactivity is InactivityState.TimedOut)
        assertEquals(PlaybackPhase.Stopped, playback.state.value.phase)

        controller.pause().stop().destroy()
    }

    /**
     * Picture-in-picture, where the client configuration turns it on for live TV and the device has
     * it (with a launcher app as its home, the page asks for PiP itself): the member leaving the page
     * takes the playing channel into the PiP window, on the page's PiP view; the window's pause
     * action pauses the channel, and closing the window closes the page.
     */
    @Test
    fun leavingAPlayingChannelTakesItIntoPictureInPicture() {
        BackendServer.pipConfig(mapOf("livetv" to true))
        try {
            PlayChainSetup.signIn("0955777307", "live-player-7", "An")
            val home = HomeLauncher.launch()
            PlayChainSetup.onWifiWithDevice(home)
            val device = shadowOf(home.packageManager)
            device.setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
            device.addResolveInfoForIntent(
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.launcher"; name = "Home"; applicationInfo = ApplicationInfo() } }
            )
            LiveTVNavigation.navigateToChannelPlayer(home, "channel-news", null)
            val controller = startedPlayer(home)
            val page = controller.get()
            val playback = page.hostViewModel
            waitFor { playback.state.value.phase == PlaybackPhase.Playing }

            controller.userLeaving()
            assertTrue(page.isInPictureInPictureMode)
            controller.pause()
            page.onPictureInPictureModeChanged(true, page.resources.configuration)
            assertEquals(View.VISIBLE, page.binding.liveTvPipPlayerView.visibility)
            assertEquals(page.binding.liveTvPipPlayerView, playback.playerController.playerHolder!!.playerView)

            // The system sends the window's action as the page published it: pause while playing.
            val params = LiveTvPipHelper.buildPipParams(page, page.buildPipSnapshot(), page.pipRect, page.entryModeLazy.value)
            params.actions.single().actionIntent.send()
            waitFor { playback.state.value.phase == PlaybackPhase.Paused }

            controller.stop()
            page.onPictureInPictureModeChanged(false, page.resources.configuration)
            waitFor { page.isFinishing }
            controller.destroy()
        } finally {
            BackendServer.pipConfig(null)
        }
    }

    /**
     * The PiP window opens from where the player stands: the source rectangle the page publishes
     * follows the player as the device turns (the new mode laid out) and as the window is resized
     * (the player laid out anew).
     */
    @Test
    fun thePipSourceFollowsThePlayer() {
        BackendServer.pipConfig(mapOf("livetv" to true))
        try {
            PlayChainSetup.signIn("0955777308", "live-player-8", "Bo")
            val home = HomeLauncher.launch()
            PlayChainSetup.onWifiWithDevice(home)
            shadowOf(home.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
            LiveTVNavigation.navigateToChannelPlayer(home, "channel-news", null)
            val controller = startedPlayer(home)
            val page = controller.get()
            waitFor { page.hostViewModel.state.value.phase == PlaybackPhase.Playing }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertEquals(Rect(0, 0, 320, 180), page.pipRect)

            RuntimeEnvironment.setQualifiers("land")
            controller.configurationChange(page.application.resources.configuration)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertEquals(Rect(0, 0, 470, 320), page.pipRect)

            RuntimeEnvironment.setQualifiers("w600dp-h320dp")
            controller.configurationChange(page.application.resources.configuration)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertEquals(Rect(0, 0, 600, 320), page.pipRect)

            controller.pause().stop().destroy()
        } finally {
            BackendServer.pipConfig(null)
        }
    }
}
