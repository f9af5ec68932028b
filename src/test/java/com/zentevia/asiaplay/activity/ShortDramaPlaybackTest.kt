package com.zentevia.asiaplay.activity

import android.graphics.Rect
import android.os.Looper
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.R
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import androidx.media3.exoplayer.ExoPlayer
import com.zentevia.asiaplay.appconfig.AppInitializationManager
import com.zentevia.asiaplay.cache.CommonCache
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice.PaymentApiService
import com.zentevia.asiaplay.cloud.model.RedeemPromoCodeParam
import com.zentevia.asiaplay.commonlib.widget.CheckedTextLayout
import com.zentevia.asiaplay.commonlib.helper.AdvancedUserRecommendationMediaRecordHelper
import com.zentevia.asiaplay.commonlib.room.CommonLibRoomDatabase
import com.zentevia.asiaplay.fragment.VerticalDramaPlayerBottomSheetFragment
import com.zentevia.asiaplay.fragment.GenericItemPageFragment
import com.zentevia.asiaplay.fragment.GenericSearchSeeAllProgramFragment
import com.zentevia.asiaplay.fragment.GenericSeeAllProgramFragment
import com.zentevia.asiaplay.fragment.VerticalItemPageFragment
import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment
import com.zentevia.asiaplay.player.PayAndPlayerHelper
import com.zentevia.asiaplay.player.SubtitleAudioPickerFragment
import com.zentevia.asiaplay.player.domain.usecase.SkipControlUIState
import com.zentevia.asiaplay.player.ShortDramaEpisodePickerFragment
import com.zentevia.asiaplay.mediarequest.handler.RequestMediaCompleteType
import com.zentevia.asiaplay.player.state.MediaBlockUIStatus
import com.zentevia.asiaplay.player.state.PlayerUiState
import com.zentevia.asiaplay.query.MyListQuery
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
import com.zentevia.asiaplay.testing.texts
import com.zentevia.asiaplay.tool.RecordTool
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference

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

    /**
     * The audio track picked is saved in the app's Room database, which its helper keeps for the
     * process: each test starts from its own files (a handle on an earlier test's files crashed a
     * later test's JVM).
     */
    @After
    fun forgetDatabase() {
        val helper = Class.forName("com.zentevia.asiaplay.commonlib.room.CommonLibRoomDatabaseHelper")
        val instance = helper.getDeclaredField("INSTANCE").get(null)
        val field = helper.getDeclaredField("database")
        field.isAccessible = true
        (field.get(instance) as CommonLibRoomDatabase?)?.let {
            it.close()
            field.set(instance, null)
        }
    }

    /** Opens the short drama The Red Umbrella as the app does (the play gate's LAUNCH_PORTRAIT_PLAY), for a member of its own. */
    private fun openRedUmbrella(phone: String, password: String) = openDrama("daf9fcb3-c1a5-5eab-b634-2566996f7662", phone, password)

    private fun openDrama(programId: String, phone: String, password: String): ActivityController<ShortDramaPlayerActivity> {
        PlayChainSetup.signIn(phone, password, "Lan")
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PlayChainSetup.onWifiWithDevice(home)
        val result = PlayChainSetup.requestPlay(home, programId, "SERIES")
        waitFor { result!!.value != null }
        assertEquals(RequestMediaCompleteType.LAUNCH_PORTRAIT_PLAY, result!!.value!!.completeType)
        val started = generateSequence { shadowOf(home).nextStartedActivity }.toList()
        val intent = started.firstOrNull { it.component?.className == ShortDramaPlayerActivity::class.java.name }
            ?: throw AssertionError("no short-drama player started; started: $started")

        return Robolectric.buildActivity(ShortDramaPlayerActivity::class.java, intent).setup()
    }

    /** The player's exo player, once it prepares the episode on screen. */
    private fun readyPlayer(activity: ShortDramaPlayerActivity): ExoPlayer {
        waitFor { activity.mPlayerKit.playerKit?.player?.exoPlayer?.player != null }
        val exo = activity.mPlayerKit.playerKit!!.player.exoPlayer!!.player
        waitFor { exo.playbackState == Player.STATE_READY }
        return exo
    }

    /** The episode the player has loaded. */
    private fun loadedVideo(activity: ShortDramaPlayerActivity) = activity.mPlayerKit.playerKit?.player?.mediaInfo?.videoId

    @Test
    fun aPortraitTitlePlaysItsFirstEpisodeAndBlocksAnUncoveredOne() {
        val controller = openRedUmbrella("0955777222", "red-umbrella-2")
        val activity = controller.get()
        waitFor { activity.mPlayerKit.playerKit?.player?.mediaInfo != null }
        val player = activity.mPlayerKit.playerKit!!.player
        val exo = player.exoPlayer!!.player
        waitFor { exo.playbackState == Player.STATE_READY }

        assertEquals("d9f2348e-9d47-5eed-8341-f7f0cd8d35c8", activity.mDramaPlayerViewModel.currentProgramFlow.value!!.id)
        assertEquals("video-d9f2348e-9d47-5eed-8341-f7f0cd8d35c8", player.mediaInfo.videoId)
        assertTrue(exo.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/media/clip/manifest.mpd"))
        // The screen stays on while the episode plays.
        waitFor { exo.isPlaying }
        waitFor { activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0 }

        activity.mDramaPlayerViewModel.onPageSelectedMedia("6aa992bc-5966-5f9a-805f-0906844a230c")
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

    @Test
    fun swipingToTheNextPagePlaysItsEpisodeOnThatPage() {
        val controller = openRedUmbrella("0955777223", "red-umbrella-3")
        val activity = controller.get()
        readyPlayer(activity)
        val pager = activity.binding.viewPagerEpisodes
        waitFor { pager.adapter?.itemCount == 3 }

        pager.currentItem = 1
        waitFor { loadedVideo(activity) == "video-ec0313bc-bbea-5ac5-acf5-2c0c161ac4b9" }
        assertEquals("ec0313bc-bbea-5ac5-acf5-2c0c161ac4b9", activity.mDramaPlayerViewModel.currentProgramFlow.value!!.id)
        readyPlayer(activity)
        // The player shows on the page now on screen.
        waitFor { activity.mediaPagerAdapter.getFragmentAt(1)?.view != null }
        val page = activity.mediaPagerAdapter.getFragmentAt(1)!!.requireView()
        assertEquals(page.findViewById<View>(R.id.playerView), activity.mPagePlayerView)

        controller.pause().stop().destroy()
    }

    @Test
    fun draggingThePagesSeekBarSeeksThereAndPlaybackResumes() {
        val controller = openRedUmbrella("0955777290", "red-umbrella-seek")
        val activity = controller.get()
        val exo = readyPlayer(activity)
        waitFor { exo.isPlaying && activity.mediaPagerAdapter.getFragmentAt(0)?.view != null }
        val page = activity.mediaPagerAdapter.getFragmentAt(0)!!.requireView()
        val seekBar = page.findViewById<SeekBar>(R.id.seekBar)
        // The bar follows playback: its end is the episode's length.
        waitFor { seekBar.max > 5_000 }
        val player = activity.mPlayerKit.playerKit!!.player
        waitFor { player.webVttThumbnail != null }

        // A drag pauses playback, and the time label follows the thumb.
        val drag = shadowOf(seekBar).onSeekBarChangeListener
        drag.onStartTrackingTouch(seekBar)
        waitFor { !exo.playWhenReady }
        seekBar.progress = 4_000
        drag.onProgressChanged(seekBar, 4_000, true)
        assertTrue(page.findViewById<TextView>(R.id.currentTimeOfDuration).text.startsWith("00:04 / "))
        // The preview above the thumb shows the tile the thumbnail track names for 4 s.
        waitFor { player.currentThumbnailCue != null }
        assertEquals(Rect(0, 0, 160, 90), player.currentThumbnailCue!!.rect)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.thumbnailContainer).visibility)

        // Dropped there, the player seeks to it and plays on.
        drag.onStopTrackingTouch(seekBar)
        waitFor { exo.isPlaying }
        assertTrue("at ${exo.currentPosition}", exo.currentPosition in 4_000..5_500)
        assertEquals(View.INVISIBLE, page.findViewById<View>(R.id.thumbnailContainer).visibility)

        controller.pause().stop().destroy()
    }

    @Test
    fun anEpisodeAtItsEndGoesOnToTheNextOne() {
        val controller = openRedUmbrella("0955777224", "red-umbrella-4")
        val activity = controller.get()
        val exo = readyPlayer(activity)
        waitFor { activity.binding.viewPagerEpisodes.adapter?.itemCount == 3 }
        waitFor { exo.isPlaying }

        exo.seekTo(exo.duration - 200)
        waitFor { loadedVideo(activity) == "video-ec0313bc-bbea-5ac5-acf5-2c0c161ac4b9" }
        assertEquals(1, activity.binding.viewPagerEpisodes.currentItem)

        controller.pause().stop().destroy()
    }

    /**
     * The drama's last episode at its end shows the end cover over the player: its Replay plays the
     * drama again from the first episode, its close leaves the player.
     */
    @Test
    fun theEndCoversReplayPlaysTheDramaAgainAndItsCloseLeaves() {
        val controller = openRedUmbrella("0911000980", "red-umbrella-end")
        val activity = controller.get()
        // Setup: a free month of the monthly pass, which covers the plan-only episode 3.
        ServiceGenerator.createService(PaymentApiService::class.java)
            .redeemPromoCode("WELCOME100", RedeemPromoCodeParam().apply { svodPricePlanId = "plan-monthly" }).execute()
        readyPlayer(activity)
        val cover = activity.binding.dramaEndCover
        fun playToTheEnd() {
            activity.binding.viewPagerEpisodes.currentItem = 2
            waitFor { loadedVideo(activity) == "video-6aa992bc-5966-5f9a-805f-0906844a230c" }
            val exo = readyPlayer(activity)
            waitFor { exo.isPlaying }
            exo.seekTo(exo.duration - 200)
            waitFor { cover.root.isShown }
        }

        playToTheEnd()
        cover.replayContainer.performClick()
        waitFor { loadedVideo(activity) == "video-d9f2348e-9d47-5eed-8341-f7f0cd8d35c8" }
        val exo = readyPlayer(activity)
        waitFor { exo.isPlaying }
        assertEquals(0, activity.binding.viewPagerEpisodes.currentItem)
        assertFalse(cover.root.isShown)

        playToTheEnd()
        cover.btnCloseDramaEnd.performClick()
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
    }

    @Test
    fun theEpisodePickerPlaysThePickedEpisodeAndBlocksALockedOne() {
        val controller = openRedUmbrella("0955777225", "red-umbrella-5")
        val activity = controller.get()
        readyPlayer(activity)
        waitFor { activity.mediaPagerAdapter.getFragmentAt(0)?.view != null }

        fun pick(position: Int) {
            activity.mediaPagerAdapter.getFragmentAt(activity.currentEpisodeIndex)!!.requireView()
                .findViewById<View>(R.id.btnSelectEpisodeContainer).performClick()
            // It opens in the player's bottom sheet, titled; a pick closes the sheet.
            val sheet = { activity.supportFragmentManager.findFragmentByTag(VerticalDramaPlayerBottomSheetFragment.TAG) as? VerticalDramaPlayerBottomSheetFragment }
            waitFor { sheet()?.childFragmentManager?.fragments.orEmpty().any { it is ShortDramaEpisodePickerFragment && it.view != null } }
            val picker = sheet()!!.childFragmentManager.fragments.filterIsInstance<ShortDramaEpisodePickerFragment>().single()
            assertEquals(activity.getString(R.string.portraitplayer_infotitle_seasonepisodes), sheet()!!.binding!!.txtBottomSheetTitle.text.toString())
            waitFor { picker.binding?.episodeGrid?.findViewHolderForAdapterPosition(position) != null }
            picker.binding!!.episodeGrid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            waitFor { sheet() == null }
        }

        pick(1)
        waitFor { loadedVideo(activity) == "video-ec0313bc-bbea-5ac5-acf5-2c0c161ac4b9" }
        assertEquals(1, activity.binding.viewPagerEpisodes.currentItem)

        // The plan-only episode 3 shows the subscribe block and loads nothing.
        pick(2)
        waitFor { activity.mDramaPlayerViewModel.playScenarioUiStates.value?.mediaBlockUIStatus == MediaBlockUIStatus.PayRequiredBlock }
        waitFor { activity.binding.playScenarioBlock.root.visibility == View.VISIBLE }
        assertEquals(2, activity.binding.viewPagerEpisodes.currentItem)
        assertEquals("video-ec0313bc-bbea-5ac5-acf5-2c0c161ac4b9", loadedVideo(activity))

        controller.pause().stop().destroy()
    }

    @Test
    fun aSpeedChosenInTheDropdownReachesThePlayer() {
        // The app's start loads the client configuration, whose speeds the dropdown offers.
        AppInitializationManager.startInitialization(RuntimeEnvironment.getApplication(), null)
        waitFor { CommonCache.getInstance().getAppInitializedInfo()?.playSpeedRates != null }
        val controller = openRedUmbrella("0955777226", "red-umbrella-6")
        val activity = controller.get()
        val exo = readyPlayer(activity)
        waitFor { activity.binding.playbackSpeedBtnContainer.visibility == View.VISIBLE }

        activity.binding.playbackSpeedBtnContainer.performClick()
        val dropdown = activity.binding.playbackSpeedDropdown
        waitFor { dropdown.visibility == View.VISIBLE && dropdown.findViewHolderForAdapterPosition(1) != null }
        dropdown.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        waitFor { exo.playbackParameters.speed == 1.5f }
        assertEquals("1.5x", activity.binding.playbackSpeedText.text.toString())

        controller.pause().stop().destroy()
    }

    @Test
    fun theComingSoonBlockSetsAndCancelsANoticeWithAToast() {
        val controller = openDrama("7d9aa177-dd0e-54e9-a329-9cf0282c96c5", "0955777227", "paper-kites-7")
        val activity = controller.get()
        readyPlayer(activity)
        val pager = activity.binding.viewPagerEpisodes
        waitFor { pager.adapter?.itemCount == 2 }

        // Season 2 is still to come: its episode shows the coming-soon block, no notice set yet.
        pager.currentItem = 1
        val notice = { (activity.mDramaPlayerViewModel.playScenarioUiStates.value?.mediaBlockUIStatus as? MediaBlockUIStatus.ComingSoonBlock)?.comingSoonInfo?.isNotifyMe }
        waitFor { notice() == false }
        val button = activity.binding.playScenarioBlock.buttonPlayScenarioBlock
        waitFor { activity.binding.playScenarioBlock.root.visibility == View.VISIBLE }
        assertFalse(button.isChecked)

        button.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.ComingSoon_setnotifymeok) }
        // The block, asked again, shows the notice the backend now keeps.
        waitFor { notice() == true }
        assertTrue(button.isChecked)

        // Tapped again (the button takes one tap in half a second), the notice is cancelled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        button.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.ComingSoon_cancelnotifymeok) }
        waitFor { notice() == false }
        assertFalse(button.isChecked)

        // The member's session ended meanwhile (its tokens revoked): no notice can be set. The toast
        // says so, and the button stays unset.
        ServiceGenerator.getOAuthService().revokeAccessToken(RecordTool.getAccessToken()).execute()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        button.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.ComingSoon_notifymefaile) }
        assertFalse(button.isChecked)

        controller.pause().stop().destroy()
    }

    @Test
    fun anAudioTrackPickedInTheSubtitleAudioPickerReachesThePlayer() {
        val controller = openRedUmbrella("0955777230", "red-umbrella-10")
        val activity = controller.get()
        val exo = readyPlayer(activity)
        waitFor { activity.mediaPagerAdapter.getFragmentAt(0)?.view != null }

        // The page's subtitle button opens the picker in the player's bottom sheet.
        activity.mediaPagerAdapter.getFragmentAt(0)!!.requireView().findViewById<View>(R.id.btnSubtitleContainer).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag(VerticalDramaPlayerBottomSheetFragment.TAG) != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag(VerticalDramaPlayerBottomSheetFragment.TAG) as VerticalDramaPlayerBottomSheetFragment
        waitFor { sheet.childFragmentManager.fragments.any { it is SubtitleAudioPickerFragment && it.view != null } }
        val picker = sheet.childFragmentManager.fragments.filterIsInstance<SubtitleAudioPickerFragment>().single()
        assertEquals(activity.getString(R.string.portraitplayer_infotitle_subtitleaudio), sheet.binding!!.txtBottomSheetTitle.text.toString())

        // It opens on the subtitles (only "off": the clip has none); the audio list has the clip's Chinese track.
        waitFor { picker.binding.rvOptionList.findViewHolderForAdapterPosition(0) != null }
        picker.binding.optionAudio.performClick()
        waitFor { picker.trackOptionAdapter.currentList.map { it.languageCode } == listOf("zh") }
        waitFor { picker.binding.rvOptionList.findViewHolderForAdapterPosition(0) != null }
        picker.binding.rvOptionList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        waitFor { exo.trackSelectionParameters.preferredAudioLanguages == listOf("zh") }

        controller.pause().stop().destroy()
    }

    @Test
    fun theShareButtonSharesTheEpisodesWatchLink() {
        val controller = openRedUmbrella("0955777228", "red-umbrella-8")
        val activity = controller.get()
        readyPlayer(activity)
        waitFor { activity.mediaPagerAdapter.getFragmentAt(0)?.view != null }

        activity.mediaPagerAdapter.getFragmentAt(0)!!.requireView().findViewById<View>(R.id.btnShareContainer).performClick()
        var chooser: Intent? = null
        waitFor { chooser = chooser ?: generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }; chooser != null }
        val shared = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(activity.mDramaPlayerViewModel.currentProgramFlow.value!!.title, shared.getStringExtra(Intent.EXTRA_TITLE))
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/watch/d9f2348e-9d47-5eed-8341-f7f0cd8d35c8?utm_source=short_form&utm_medium=sh"))

        controller.pause().stop().destroy()
    }

    @Test
    fun skipIntroJumpsToTheIntrosEndAndTheCreditsCountdownOffersToWatchThem() {
        val controller = openRedUmbrella("0955777229", "red-umbrella-9")
        val activity = controller.get()
        val exo = readyPlayer(activity)
        waitFor { activity.mediaPagerAdapter.getFragmentAt(0)?.view != null }
        val page = activity.mediaPagerAdapter.getFragmentAt(0)!!.requireView()
        val skipIntro = page.findViewById<View>(R.id.btnSkipIntro)

        // Episode 1's intro runs to 6 s: its skip button shows while it plays.
        waitFor { skipIntro.visibility == View.VISIBLE }
        skipIntro.performClick()
        waitFor { exo.currentPosition >= 6_000 }
        assertEquals(View.GONE, skipIntro.visibility)

        // Its credits start at 8 s: the countdown to episode 2 shows with its watch-credits button.
        exo.seekTo(8_000)
        val watchCredits = page.findViewById<View>(R.id.btnWatchCredits)
        waitFor { watchCredits.visibility == View.VISIBLE }
        assertTrue(activity.mDramaPlayerViewModel.skipControlState.value is SkipControlUIState.ShowCreditCountdown)
        watchCredits.performClick()
        waitFor { page.findViewById<View>(R.id.epsEndRemindContainer).visibility == View.GONE }
        assertEquals(SkipControlUIState.Hidden, activity.mDramaPlayerViewModel.skipControlState.value)

        controller.pause().stop().destroy()
    }

    /**
     * Opens the short drama The Red Umbrella for a member of its own ([before] runs once the player is open) and
     * taps the episode page's title, which opens the drama's info page in the player's bottom sheet.
     */
    private fun openInfoPage(phone: String, password: String, before: (ShortDramaPlayerActivity) -> Unit = {}): Pair<ActivityController<ShortDramaPlayerActivity>, VerticalItemPageFragment> {
        val controller = openRedUmbrella(phone, password)
        val activity = controller.get()
        before(activity)
        readyPlayer(activity)
        waitFor { activity.mediaPagerAdapter.getFragmentAt(0)?.view != null }

        activity.mediaPagerAdapter.getFragmentAt(0)!!.requireView().findViewById<View>(R.id.tvTitle).performClick()
        waitFor { sheet(activity) != null }
        waitFor { sheet(activity)!!.childFragmentManager.fragments.any { it is VerticalItemPageFragment && it.view != null } }
        return controller to sheet(activity)!!.childFragmentManager.fragments.filterIsInstance<VerticalItemPageFragment>().single()
    }

    private fun sheet(activity: ShortDramaPlayerActivity) =
        activity.supportFragmentManager.findFragmentByTag(VerticalDramaPlayerBottomSheetFragment.TAG) as? VerticalDramaPlayerBottomSheetFragment

    /** Taps the first entry of the info page's [listId] row once it shows. */
    private fun tapFirst(page: VerticalItemPageFragment, listId: Int) {
        val list = page.requireView().findViewById<RecyclerView>(listId)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    @Test
    fun theTitleOpensTheDramasInfoPageInTheSheetShowingItAndItsMyListState() {
        // The drama's first season stands in the member's list already.
        val (controller, page) = openInfoPage("0955777231", "red-umbrella-11") { activity ->
            val added = AtomicReference<List<String>>()
            MyListQuery.createDrawers(activity, listOf("96bbc4bc-1e97-5af6-b912-cbb59ee02c61"), listCallback(added))
            waitFor { added.get() != null }
        }
        val activity = controller.get()

        // It shows the drama from the catalogue, its skeleton gone, and its my-list button checked.
        val view = page.requireView()
        val myList = view.findViewById<CheckedTextLayout>(R.id.checkedTextAddToMy)
        waitFor { view.findViewById<TextView>(R.id.txtSynopsis).text.isNotEmpty() && myList.isChecked }
        assertEquals("A short drama in one-minute episodes: one umbrella, two strangers, every rainy day.",
            view.findViewById<TextView>(R.id.txtSynopsis).text.toString())
        assertTrue(texts(view).toString(), texts(view).any { it.contains("The Red Umbrella") })
        assertEquals(View.VISIBLE, view.visibility)

        // Its my-list button takes the season out of the member's list, and a second tap puts it back.
        myList.performClick()
        waitFor { !myList.isChecked }
        assertEquals(listOf("96bbc4bc-1e97-5af6-b912-cbb59ee02c61"), notListed(activity))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        myList.performClick()
        waitFor { myList.isChecked }
        assertEquals(emptyList<String>(), notListed(activity))

        // Its trailer row plays the season's trailer clip in the player.
        tapFirst(page, R.id.listTrailer)
        val trailer = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(PayAndPlayerHelper.PLAYER_ACTIVITY, trailer.component?.className)
        assertTrue(trailer.getStringExtra("extra_stream_url")!!.endsWith("/media/clip/manifest-stream0.mp4"))

        controller.pause().stop().destroy()
    }

    @Test
    fun aVisitToTheInfoPageFeedsTheMembersRecommendations() {
        // The app's start loads its configuration, as the item pages' records need.
        AppInitializationManager.startInitialization(RuntimeEnvironment.getApplication(), null)
        waitFor { CommonCache.getInstance().getAppInitializedInfo() != null }
        val (controller, _) = openInfoPage("0955777235", "red-umbrella-15")
        val activity = controller.get()

        // The drama is recorded as a viewed title, its recommended titles (its genre's Harbour
        // Lights among them) as related ones: what the home's recommendations are asked with.
        val records = AdvancedUserRecommendationMediaRecordHelper.obtainHelper()
        waitFor { records.availableIdOfViewItemRecordIdList(activity, 10, -1) == listOf("daf9fcb3-c1a5-5eab-b634-2566996f7662") }
        waitFor { "6b3beac2-c65c-5f9d-858f-57d1dc7fe77e" in records.availableIdOfRelatedItemRecordIdList(activity, 10, -1) }

        controller.pause().stop().destroy()
    }

    @Test
    fun aCastMemberTappedOnTheInfoPageOpensTheirTitlesOverThePlayer() {
        val (controller, page) = openInfoPage("0955777232", "red-umbrella-12")
        val activity = controller.get()

        // The director comes first: Wang Jia-yi. The sheet closes and the person's titles open.
        tapFirst(page, R.id.listCast)
        waitFor { ((activity.findTopFragmentExcept(null) as? GenericSearchSeeAllProgramFragment)?.programs?.size ?: 0) > 0 }
        assertNull(sheet(activity))
        val titles = (activity.findTopFragmentExcept(null) as GenericSearchSeeAllProgramFragment).programs!!.map { it.id }
        assertEquals(listOf("358dd0b3-2bc2-5279-aac0-e506ebf5d36c", "5644a450-911f-5977-9c30-ac5685f28066", "b4d2abff-7e45-5947-8748-5fd6c7c6f7e3", "daf9fcb3-c1a5-5eab-b634-2566996f7662"), titles.sorted())

        controller.pause().stop().destroy()
    }

    @Test
    fun aGenreTappedOnTheInfoPageOpensItsPage() {
        val (controller, page) = openInfoPage("0955777233", "red-umbrella-13")
        val activity = controller.get()
        val genres = page.requireView().findViewById<ViewGroup>(R.id.listGenre)
        waitFor { genres.childCount > 0 }

        genres.getChildAt(0).performClick()
        waitFor { activity.findTopFragmentExcept(null) is GenericSeeAllProgramFragment }
        assertEquals("genre-romance", (activity.findTopFragmentExcept(null) as GenericSeeAllProgramFragment).genreId)

        controller.pause().stop().destroy()
    }

    @Test
    fun aRelatedTitleTappedOnTheInfoPageOpensIt() {
        val (controller, page) = openInfoPage("0955777234", "red-umbrella-14")
        val activity = controller.get()

        // The one other romance: the movie Harbour Lights, on its item page.
        tapFirst(page, R.id.listRelated)
        waitFor { (activity.findTopFragmentExcept(null) as? GenericItemPageFragment)?.view != null }
        assertEquals("6b3beac2-c65c-5f9d-858f-57d1dc7fe77e", activity.findTopFragmentExcept(null)!!.requireArguments().getString("extra_program_id"))

        controller.pause().stop().destroy()
    }

    private fun listCallback(result: AtomicReference<List<String>>) = object : GqlApiCallback<List<String>> {
        override fun onSuccess(data: List<String>?) = result.set(data ?: emptyList())
        override fun onFailure(throwable: Throwable?, errors: GqlBaseErrors?) = throw AssertionError("my list not reached", throwable)
    }

    /** The stand-in backend's drawer filter: which of the drama's season ids the member's list lacks. */
    private fun notListed(activity: ShortDramaPlayerActivity): List<String> {
        val listed = AtomicReference<List<String>>()
        MyListQuery.filterOutDrawer2(activity, listOf("96bbc4bc-1e97-5af6-b912-cbb59ee02c61"), listCallback(listed))
        waitFor { listed.get() != null }
        return listed.get()
    }
}
