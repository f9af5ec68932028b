package com.zentevia.asiaplay.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.FileDataSource
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.appconfig.AppInitializationManager
import com.zentevia.asiaplay.backend.BackendServer
import com.zentevia.asiaplay.cache.CommonCache
import com.zentevia.asiaplay.event.VodPlayerPageUserExitEvent
import com.zentevia.asiaplay.mediarequest.handler.RequestMediaCompleteType
import com.zentevia.asiaplay.player.SubtitleAudioPreferenceDialogFragment
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
import com.zentevia.asiaplay.testing.texts
import com.zentevia.asiaplay.tool.LoginTool
import com.zentevia.asiaplayplayerkit.thumbnailvtt.SimpleCacheImageLoader
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import org.junit.AfterClass
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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
import unnamed.PictureInPictureUtils

/**
 * The VOD player: a free movie that passes the play gate opens PlayerActivity, which loads the
 * program, takes a play token, fetches the media info from the video CMS and prepares its clip.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()

        /**
         * A member signed in on Wi-Fi with this device asks to play [id] through the play gate; the
         * gate lets it play and starts the player, whose intent this returns (the intents started
         * before it are named if there is none).
         */
        fun playerIntent(phone: String, password: String, id: String, type: String): Intent {
            PlayChainSetup.signIn(phone, password, "Wen")
            val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            PlayChainSetup.onWifiWithDevice(home)
            val result = PlayChainSetup.requestPlay(home, id, type)
            waitFor { result!!.value != null }
            assertEquals(RequestMediaCompleteType.AVAILABLE_TO_PLAY, result!!.value!!.completeType)
            val started = generateSequence { shadowOf(home).nextStartedActivity }.toList()
            return started.firstOrNull { it.component?.className == PlayerActivity::class.java.name }
                ?: throw AssertionError("no player started; started: $started")
        }
    }

    @Test
    fun playableTitleOpensThePlayerOnItsClip() {
        val intent = playerIntent("0955666999", "paper-kites-9", "5644a450-911f-5977-9c30-ac5685f28066", "MOVIE")
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        val activity = controller.get()
        waitFor { activity.player?.mediaInfo != null }
        val clip = activity.player!!.mediaInfo.videoUrl
        val exo = activity.player!!.exoPlayer!!.player
        waitFor { exo.playbackState == Player.STATE_READY }

        assertEquals("video-5644a450-911f-5977-9c30-ac5685f28066", activity.playToken!!.zenteviaVideoId)
        assertEquals(clip, exo.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(clip.endsWith("/media/clip/manifest.mpd"))
        assertEquals(activity.currentProgram!!.title, activity.playerTitleText.text.toString())

        // Closing the player releases it, so it delivers nothing to later tests.
        controller.pause().stop().destroy()
        assertEquals(null, activity.player)
    }

    /** The member signing out (here, from the home's menu under the player) closes the player. */
    @Test
    fun aLogoutClosesThePlayer() {
        val intent = playerIntent("0955666994", "paper-kites-94", "5644a450-911f-5977-9c30-ac5685f28066", "MOVIE")
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        val activity = controller.get()

        LoginTool.logOut(activity, null, false, false, false)

        waitFor { activity.isFinishing }
        controller.pause().stop().destroy()
    }

    /** Continuing from the item page (the intent's timeElapsed) loads the title from that second. */
    @Test
    fun continuingATitleLoadsItFromTheGivenSecond() {
        val intent = playerIntent("0955666998", "paper-kites-98", "5644a450-911f-5977-9c30-ac5685f28066", "MOVIE")
        val controller = Robolectric.buildActivity(PlayerActivity::class.java,
            intent.putExtra("timeElapsed", 6)).setup()
        val activity = controller.get()
        val loadingFrom = AtomicLong(-1)
        waitFor { activity.player?.exoPlayer != null }
        val exo = activity.player!!.exoPlayer!!.player
        // The player may have begun loading, or be ready already, by the time the test sees it:
        // the first position seen out of the idle state is where it loaded from.
        waitFor {
            if (exo.playbackState != Player.STATE_IDLE) loadingFrom.compareAndSet(-1, exo.currentPosition)
            loadingFrom.get() >= 0
        }

        assertTrue("loaded from ${loadingFrom.get()} ms", loadingFrom.get() in 6000L until 7000L)
        controller.pause().stop().destroy()
    }

    /**
     * A series episode shows its series' title, learns which episode comes next, and the
     * next-episode control plays it; the episode picker then opens at its season.
     */
    @Test
    fun anEpisodeGoesOnToTheNextOne() {
        val intent = playerIntent("0955666997", "tea-house-97", "358dd0b3-2bc2-5279-aac0-e506ebf5d36c", "SERIES")
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        val activity = controller.get()
        waitFor { activity.player?.mediaInfo != null && activity.pendingProgram != null }
        assertEquals("23f2a502-f763-56d3-8b1b-53d4d7452d6b", activity.currentProgram!!.id)
        assertEquals("a3f349d5-f31a-5fd7-8ac4-0d6e45b61a93", activity.pendingProgram!!.id)
        // The title is the series' (the episode's main program), the episode's own beside it.
        waitFor { activity.parentProgram != null }
        assertEquals("茶館", activity.playerTitleText.text.toString()) // the series' local title
        waitFor { activity.episodeInfoText.text.isNotEmpty() }
        assertEquals("茶館: The First Pot", activity.episodeInfoText.text.toString()) // the episode line: the program's title, the episode's own

        activity.playNextEpisode()
        waitFor { activity.player?.mediaInfo?.videoId == "video-a3f349d5-f31a-5fd7-8ac4-0d6e45b61a93" }
        assertEquals("a3f349d5-f31a-5fd7-8ac4-0d6e45b61a93", activity.currentProgram!!.id)
        // The episodes button opens the seasons at the playing episode's, marked.
        activity.findViewById<View>(R.id.button_select_eps).performClick()
        waitFor { activity.seasonPicker?.seasonList?.findViewHolderForAdapterPosition(0) != null }
        assertTrue(activity.seasonPicker!!.seasonList.findViewHolderForAdapterPosition(0)!!.itemView.isSelected) // Season 1
        controller.pause().stop().destroy()
    }

    /** Collects the exit events the player posts. */
    class ExitListener {
        val events = mutableListOf<VodPlayerPageUserExitEvent>()

        @Subscribe
        fun onMessageEvent(event: VodPlayerPageUserExitEvent) {
            events.add(event)
        }
    }

    /** Leaving the player after playing hands its watch record on (MainActivity's rating request). */
    @Test
    fun leavingThePlayerHandsOnItsWatchRecord() {
        val intent = playerIntent("0955666996", "paper-kites-96", "358dd0b3-2bc2-5279-aac0-e506ebf5d36c", "SERIES")
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        val activity = controller.get()
        waitFor { activity.player?.mediaInfo != null }
        val listener = ExitListener()
        EventBus.getDefault().register(listener)
        try {
            activity.exitPlayer()
            waitFor { listener.events.isNotEmpty() }
        } finally {
            EventBus.getDefault().unregister(listener)
        }

        val record = listener.events.single().playingTrackRecord
        assertEquals("23f2a502-f763-56d3-8b1b-53d4d7452d6b", record.programId)
        assertTrue(record.hasProgramId)
        assertFalse(listener.events.single().abnormalExit)
        controller.pause().stop().destroy()
    }

    /** The speeds of the app's client configuration make the speed control; a speed picked on it reaches the player. */
    @Test
    fun aSpeedPickedOnTheSpeedControlReachesThePlayer() {
        AppInitializationManager.startInitialization(RuntimeEnvironment.getApplication(), null)
        waitFor { CommonCache.getInstance().getAppInitializedInfo()?.playSpeedRates != null }
        val intent = playerIntent("0955666995", "paper-kites-95", "5644a450-911f-5977-9c30-ac5685f28066", "MOVIE")
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        val activity = controller.get()
        waitFor { activity.player?.exoPlayer != null }
        val exo = activity.player!!.exoPlayer!!.player
        waitFor { activity.playbackSpeedText.visibility == View.VISIBLE }
        // The speed bar stands in the speed panel, closed until the member opens it.
        assertFalse(activity.playbackSpeedSeekBar!!.isShown)

        activity.playbackSpeedText.performClick()
        val bar = activity.playbackSpeedSeekBar!!
        waitFor { bar.width > 0 }
        // A tap on the second of the three ticks (1x, 1.5x, 2x).
        val x = bar.xOf(bar.min + (bar.max - bar.min) / 2)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val now = SystemClock.uptimeMillis()
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, bar.height / 2f, 0))
        }

        waitFor { exo.playbackParameters.speed == 1.5f }
        assertEquals("1.5x", activity.playbackSpeedText.text.toString())
        controller.pause().stop().destroy()
    }

    /**
     * The setting button, which the player shows where the client configuration allows the audio
     * choice and the title has audio tracks, opens the picker with the clip's audio track.
     */
    @Test
    fun theSettingButtonsPickerListsTheClipsAudioTrack() {
        AppInitializationManager.startInitialization(RuntimeEnvironment.getApplication(), null)
        waitFor { CommonCache.getInstance().getAppInitializedInfo() != null }
        val intent = playerIntent("0955666992", "paper-kites-92", "5644a450-911f-5977-9c30-ac5685f28066", "MOVIE")
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        val activity = controller.get()
        // The member taps it while the title plays, its tracks known.
        waitFor { activity.isPlaying() && !activity.getAudioLanguages().isNullOrEmpty() }
        assertEquals(View.VISIBLE, activity.audioSubtitleButton.visibility)

        activity.audioSubtitleButton.performClick()
        val picker = { activity.supportFragmentManager.findFragmentByTag(SubtitleAudioPreferenceDialogFragment::class.java.name) as? SubtitleAudioPreferenceDialogFragment }
        waitFor { picker()?.view != null }
        assertTrue(texts(picker()!!.trackArea).contains(java.util.Locale("zh").displayName))
        controller.pause().stop().destroy()
    }

    /**
     * Dragging the seek bar shows the preview from the title's WebVTT thumbnail track: at 7.5 s of
     * the 10 s clip, the second tile of the sprite the track names.
     */
    @Test
    fun draggingTheSeekBarShowsThePreviewTileForThatTime() {
        val intent = playerIntent("0955666993", "paper-kites-93", "5644a450-911f-5977-9c30-ac5685f28066", "MOVIE")
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        val activity = controller.get()
        val bar = activity.playerSeekBar!!
        waitFor { activity.player?.webVttThumbnail != null && bar.max == 10000 && bar.isEnabled }

        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * 0.75f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE)) {
            val now = SystemClock.uptimeMillis()
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, bar.height / 2f, 0))
        }

        val player = activity.player!!
        waitFor { player.currentThumbnailCue != null }
        assertEquals(View.VISIBLE, activity.thumbnailLayout.visibility)
        val cue = player.currentThumbnailCue!!
        assertTrue(cue.imageUrl.endsWith("/media/thumbs.png"))
        assertEquals(Rect(160, 0, 320, 90), cue.rect)
        waitFor { (player.thumbnailImageLoader as SimpleCacheImageLoader).bitmapCache.get(cue.imageUrl) != null }
        controller.pause().stop().destroy()
    }

    /**
     * A preview sprite whose load failed (the network down) loads when the seek bar asks for it
     * again.
     */
    @Test
    fun aPreviewSpriteThatFailedToLoadLoadsWhenAskedAgain() {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "thumbs-retry.png")
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val opened = AtomicInteger()
        val loader = SimpleCacheImageLoader(app, DataSource.Factory {
            if (opened.getAndIncrement() == 0) throw IOException("network down") else FileDataSource()
        })
        val url = Uri.fromFile(file).toString()

        waitFor { loader.requestBitmap(url, null) != null }
        loader.stop()
    }

    /**
     * Picture-in-picture on the VOD player, where the client configuration turns it on for VOD and
     * the device has it: the member leaves a playing title, the system takes it into the PiP window
     * with the params the player published, and the window's pause action pauses the title.
     */
    @Test
    fun thePipWindowsPauseActionPausesTheTitle() {
        BackendServer.pipConfig(mapOf("vod" to true))
        try {
            AppInitializationManager.startInitialization(RuntimeEnvironment.getApplication(), null)
            waitFor { CommonCache.getInstance().getAppInitializedInfo()?.togglePipConfig != null }
            shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
            val intent = playerIntent("0955666990", "paper-kites-90", "5644a450-911f-5977-9c30-ac5685f28066", "MOVIE")
            val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
            val activity = controller.get()
            waitFor { activity.isPlaying() }
            val exo = activity.player!!.exoPlayer!!.player

            controller.userLeaving().pause()
            activity.onPictureInPictureModeChanged(true, activity.resources.configuration)
            PictureInPictureUtils.buildPipParams(activity, activity.playerView).actions.single { it.title == "Pause" }.actionIntent.send()
            waitFor { !exo.playWhenReady }

            controller.stop().destroy()
        } finally {
            BackendServer.pipConfig(null)
        }
    }
}
