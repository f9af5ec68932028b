/*
 * Runs a muted-by-default trailer preview on an item page and reports its playback to analytics.
 * For a movie, or for the selected child of a series, the helper picks a poster and the last
 * trailer URL, builds a PlayRequest and plays it through an ItemPagePreviewPlayerUIController
 * built from the config assembled in init. One Status object is shared by the helper, the
 * controller and the expanded full-screen window, so user volume, user play/pause choice, current
 * play time and checkpoint flags carry across all three. autoPlayTimes is a budget of automatic
 * plays that counts down on each automatic start and each inline replay. Playback only happens
 * after setEnabled(true) and createController; release tears the controller down and resets the
 * checkpoints.
 */
package com.zentevia.asiaplay.helper

import android.content.pm.ActivityInfo
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity

import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.analytics.AnalyticsTrackUtils
import com.zentevia.asiaplay.analytics.UserTrackEvent
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.databinding.LayoutPlayerItemPagePreviewBinding
import com.zentevia.asiaplay.dialog.ExpandedItemPagePreviewPlayerWindow
import com.zentevia.asiaplay.image.builder.PosterImageLoader
import com.zentevia.asiaplay.media.ItemPagePreviewPlayerUIController
import com.zentevia.asiaplay.media.ItemPagePreviewPlayerUIController.ItemPagePreviewPlayerConfig
import com.zentevia.asiaplay.media.ItemPagePreviewPlayerUIController.Status
import com.zentevia.asiaplay.media.ItemPagePreviewPlayerUIController.StatusData
import com.zentevia.asiaplayplayerkit.PlayRequest
import com.zentevia.asiaplayplayerkit.uicontroller.BasePlayerUIStateCoordinator
import com.zentevia.asiaplayplayerkit.uicontroller.FullScreenModeController
import com.zentevia.asiaplayplayerkit.uicontroller.IFullScreenSwitchHandler
import com.zentevia.asiaplayplayerkit.uicontroller.PlayPauseController
import com.zentevia.asiaplayplayerkit.uicontroller.UIState
import com.zentevia.asiaplayplayerkit.uicontroller.VolumeMuteController

/**
 * All views handed to the player config come from this binding, and every analytics event is
 * tracked against its root context.
 */
class ItemPagePreviewPlayerHelper(private val previewBinding: LayoutPlayerItemPagePreviewBinding) {
    /**
     * Gate checked at the top of playPreview, release, pausePreview, onResume and
     * createController; setDataSource still loads the poster and spends the budget while disabled.
     */
    private var enabled = false
    /**
     * Null until createController runs and again after release.
     */
    var uiController: ItemPagePreviewPlayerUIController? = null
        private set
    /**
     * Replaced only when the trailer URL changes, so calling setDataSource again with the same
     * trailer keeps the same request object.
     */
    private var playRequest: PlayRequest? = null

    /**
     * Assigned only when a trailer URL exists; while it stays null, every build*Event returns null
     * and no analytics are sent.
     */
    private var dataSource: GenericProgramModel? = null
    /**
     * Non-null while the expanded window is showing; pausePreview and onResume then target that
     * window's controller instead of the inline one.
     */
    private var fullScreenWindow: ExpandedItemPagePreviewPlayerWindow? = null
    /**
     * Receives mode requests from the full-screen button handler built in init; this class does
     * not switch modes itself on that path.
     */
    var fullScreenCallback: ((FullScreenModeController.Mode) -> Unit)? = null

    /**
     * Example: with a budget of 2, setDataSource starts playback and leaves 1, and the first
     * inline completion replays and leaves 0. The next completion then tracks an end event
     * instead.
     */
    var autoPlayTimes = 0
        set(value) {
            field = value
            CPLog.d("ItemPagePreviewPlayerHelper: autoPlayTimes: set to $value")
        }
    /**
     * Shared by reference with the controller and the expanded window, so values read here reflect
     * changes those objects make.
     */
    private val status = Status(StatusData(-1, -1, false, null, null))
    /**
     * Built in init and cleared by release; createController dereferences it with !!, so a
     * controller can only be created before release runs.
     */
    private var config: ItemPagePreviewPlayerConfig?
    fun setDataSource(dataSource: GenericProgramModel) {
        // A movie uses its own posters and a series uses its selected child's; any other model
        // gets no poster.
        val poster = when {
            GenericModelUtils.isMovie(dataSource) -> {
                dataSource.posters
            }
            GenericModelUtils.isSeries(dataSource) -> {
                dataSource.selectedChild?.posters
            }
            else -> {
                null
            }
        }
        // Prefers the medium image and falls back to the large one; when both are missing, the
        // poster view is left as it was.
        val posterUrl = poster?.mediumUrl ?: poster?.largeUrl
        CPLog.d("ItemPagePreviewPlayerHelper: posterUrl: $posterUrl")
        if (posterUrl != null) {
            // Dims the poster with the upper-area colour at 30% alpha.
            previewBinding.imgPoster.setCoverColor(ResourcesCompat.getColor(previewBinding.imgPoster.resources, R.color.ItemPageUpperArea, null))
            previewBinding.imgPoster.setCoverAlphaRatio(0.3f)
            PosterImageLoader()
                .setUrl(posterUrl)
                .setImageView(previewBinding.imgPoster)
                .load()
        }
        // With no trailer URL, dataSource and playRequest keep their earlier values and no
        // playback is attempted.
        val videoUrl = getTrailerVideoUrl(dataSource)
        if (videoUrl != null) {
            this.dataSource = dataSource
            val existedPlayRequest = playRequest
            // True when there is no request yet or the URL differs; the same URL reuses the
            // existing request.
            val isNewRequest: Boolean = when {
                existedPlayRequest != null -> {
                    if (existedPlayRequest.videoUrl != videoUrl) {
                        CPLog.d("ItemPagePreviewPlayerHelper: start: playRequest == null: prepare and Play")
                        playRequest = PlayRequest.createVideoRequest(videoUrl, null)
                        true
                    } else {
                        false
                    }
                }
                else -> {
                    CPLog.d("ItemPagePreviewPlayerHelper: start: playRequest == null: prepare and Play")
                    playRequest = PlayRequest.createVideoRequest(videoUrl, null)
                    true
                }
            }
            // The budget is decremented here even when playPreview does nothing because the helper
            // is disabled or no controller exists.
            if (autoPlayTimes > 0) {
                val controller = uiController
                // A new request, a missing controller or a stopped player goes through a full
                // prepare; an already playing controller for the same trailer is restarted from
                // position 0.
                if (isNewRequest || controller == null || !controller.isPlaying()) {
                    playPreview()
                } else {
                    controller.play(0)
                }
                autoPlayTimes--
            }
        }
    }



    /**
     * Needs the helper enabled, a budget above zero and a controller. It does not decrement the
     * budget itself; setDataSource does that.
     */
    fun playPreview() {
        if (!isEnabled()) return
        if (autoPlayTimes > 0) {
            val controller = uiController
            if (controller != null) {
                controller.prepareAndPlay(playRequest, 0)
                // Reapplies the user's last volume choice, falling back to the config default,
                // which init sets to MUTE.
                controller.setVolumeState(status.userVolumeState ?: controller.config.defaultVolumeMuteState)
                // Tracks a start event only when a data source with a trailer type is known.
                buildStartEvent(dataSource)?.let { (event, params)->
                    event.track(previewBinding.root.context, params)
                }
            }
        }
    }


    /**
     * Each checkpoint fires once per cycle; the flags are reset on release and on inline
     * completion. Example: 16 of 30 seconds is 53.3%, so a first call fires both 25% and 50%. With
     * duration 0 and a positive second, the ratio is Infinity and all three fire; with 0 of 0 it
     * is NaN and none fire.
     */
    fun trackProgress(currentSecond: Int, duration: Int) {
        val progress = currentSecond.toDouble() / duration.toDouble() * 100
        if (progress >= 25 && !status.percentageState.first) {
            status.percentageState = status.percentageState.copy(first = true)
            buildProgressEvent(dataSource, currentSecond, "25%")?.let { (event, params)->
                event.track(previewBinding.root.context, params)
            }
        }

        if (progress >= 50 && !status.percentageState.second) {
            status.percentageState = status.percentageState.copy(second = true)
            buildProgressEvent(dataSource, currentSecond, "50%")?.let { (event, params)->
                event.track(previewBinding.root.context, params)
            }
        }

        if (progress >= 75 && !status.percentageState.third) {
            status.percentageState = status.percentageState.copy(third = true)
            buildProgressEvent(dataSource, currentSecond, "75%")?.let { (event, params)->
                event.track(previewBinding.root.context, params)
            }
        }
    }



    /**
     * Acts only on FULL_SCREEN, and only with a non-null activity, an existing playerKit and no
     * window already open. Returning to NORMAL is handled by the window's dismiss callback, not by
     * the empty branch.
     */
    fun onFullScreenModeChanged(activity: FragmentActivity?, mode: FullScreenModeController.Mode, isTablet: Boolean, isLandScape: Boolean) {
        if (activity != null) {
            uiController?.mediaUIController?.playerKit?.let { playerKit ->
                when (mode) {
                    FullScreenModeController.Mode.FULL_SCREEN -> {
                        //enter full screen
                        if (fullScreenWindow == null) {
                            // The window receives the shared status, so volume and play/pause
                            // choices carry over in both directions.
                            ExpandedItemPagePreviewPlayerWindow(
                                activity,
                                status,
                                { playerView ->
                                    uiController?.run {
                                        // When the window takes the player view, the inline
                                        // controller drops its player listener and records
                                        // FULL_SCREEN. Phones are then forced to sensor landscape,
                                        // while tablets keep their orientation.
                                        releasePlayerListener()
                                        provideFullScreenModeController().mode = FullScreenModeController.Mode.FULL_SCREEN
                                    }
                                    if (!isTablet) activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                                },
                                {
                                    //onWindowDismissed
                                    fullScreenWindow = null
                                    // On dismiss, the same playerKit is reattached to the inline
                                    // controller, its mode goes back to NORMAL, and volume is
                                    // reapplied from the shared status.
                                    uiController?.run {
                                        attachPlayer(playerKit)
                                        provideFullScreenModeController().mode = FullScreenModeController.Mode.NORMAL
                                        setVolumeState(status.userVolumeState ?: config.defaultVolumeMuteState)
                                    }
                                    (activity as? MainActivity)?.onFullScreenPreviewDismissed()
                                    // Playback stays paused only if the user last paused; PLAY or
                                    // no recorded choice resumes it.
                                    when (status.userPlayPauseState) {
                                        PlayPauseController.State.PAUSE -> uiController?.pause()
                                        else -> uiController?.resume()
                                    }
                                }).run {
                                fullScreenWindow = this
                                // The window gets the current budget and writes any updated value
                                // back into autoPlayTimes through this callback.
                                setAutoPlayTimes(autoPlayTimes) {
                                    autoPlayTimes = it.toInt()
                                }
                                // Passes the shared playerKit and the current data source, which
                                // may still be null.
                                show(playerKit, dataSource)
                            }
                        }
                    }
                    FullScreenModeController.Mode.NORMAL -> {
                    }
                }
            }
        }
    }

    fun release() {
        if (!isEnabled()) return
        // The window is dismissed before the controller is stopped and destroyed, so the window
        // does not hold the player while it is torn down.
        fullScreenWindow?.let {
            it.dismissPopup()
            fullScreenWindow = null
        }

        // Clears the config, so createController cannot build a new controller after this.
        if (config != null) config = null
        uiController?.run {
            stop(true)
            destroy()
        }
        uiController = null

        // playRequest, dataSource and autoPlayTimes are left as they are; only the checkpoint
        // flags are reset.
        status.percentageState = status.percentageState.copy(first = false, second = false, third = false)
    }

    fun pausePreview(isStop: Boolean) {
        if (!isEnabled()) return

        // While expanded, the window's controller owns playback, so it is paused instead of the
        // inline one.
        val controller =  fullScreenWindow?.uiController ?: uiController
        controller?.run {
            if (isStop) {
                stop(false)
            } else {
                pause()
            }
        }
        // The pause event uses the shared current play time and is tracked even when no controller
        // exists, provided a data source is known.
        buildPauseEvent(dataSource, status.currentPlayTime)?.let { (event, params)->
            event.track(previewBinding.root.context, params)
        }
    }

    fun onResume() {
        if (!isEnabled()) return
        CPLog.d("ItemPagePreviewPlayerHelper: resumePreview: ${status.userPlayPauseState}")
        // A preview the user paused stays paused across host resume.
        if (status.userPlayPauseState != PlayPauseController.State.PAUSE) {
            val controller =  fullScreenWindow?.uiController ?: uiController
            if (controller != null) {
                // The cast assumes the coordinator is a BasePlayerUIStateCoordinator; any other
                // type throws here.
                if ((controller.uiStateCoordinator as BasePlayerUIStateCoordinator).uiState == UIState.ContentPause) {
                    controller.resume()
                } else {
                    // not paused in the player: prepare the request again from the current play time
                    controller.prepareAndPlay(playRequest, status.currentPlayTime)
                }
            }
        }

    }

    /**
     * The callbacks below capture this helper and read dataSource, status and autoPlayTimes when
     * they fire, not when they are created.
     */
    init {
        val config = ItemPagePreviewPlayerConfig(previewBinding.playerView)
        config.posterCover = previewBinding.imgPoster
        config.timeBar = previewBinding.controlTimeBar
        config.playPauseView = previewBinding.controlPlayPause
        config.playPauseViewSize = previewBinding.root.resources.getDimensionPixelSize(R.dimen.item_page_preview_play_pause_size)
        config.isPlayPauseIconDisplaysActionState = true
        config.volumeView = previewBinding.controlSound
        config.defaultVolumeMuteState = VolumeMuteController.State.MUTE
        // The user's toggle is stored in status, so later starts and the window dismiss reapply it
        // instead of the MUTE default.
        config.volumeViewClickCallback = { status.userVolumeState = it }
        config.loadingIcon = previewBinding.loadingIcon
        config.completeView = previewBinding.controlReplay
        config.fullScreenView = previewBinding.controlFullscreen
        // Only forwards the requested mode to fullScreenCallback; layout and system bar updates
        // are no-ops here.
        config.fullScreenSwitchHandler = object : IFullScreenSwitchHandler {
            override var modeChangedCallback: (mode: FullScreenModeController.Mode) -> Unit = { state ->
                when (state) {
                    FullScreenModeController.Mode.FULL_SCREEN -> switchFullScreen(true)
                    FullScreenModeController.Mode.NORMAL -> switchFullScreen(false)
                }
            }

            override fun switchFullScreen(toFullScreen: Boolean) {
                fullScreenCallback?.invoke(if (toFullScreen) FullScreenModeController.Mode.FULL_SCREEN else FullScreenModeController.Mode.NORMAL)
            }

            override fun controllerLayoutUpdate(toFullScreen: Boolean) {}

            override fun systemBarUpdate(toFullScreen: Boolean) {}
        }

        config.controlBg = previewBinding.controlBg
        config.mediaContainer = previewBinding.containerControlMedia
        // Records PLAY for onResume and the window dismiss; a start event is tracked only when the
        // play came from a control action.
        config.videoPlayByUserCallback = { position, isControlAction ->
            CPLog.d("ItemPagePreviewPlayerHelper: ItemPagePreviewPlayerUIController: videoPlayByUserCallback: setUserPlayPauseState to PlayPauseController.State.PLAY")
            status.userPlayPauseState = PlayPauseController.State.PLAY
            if (isControlAction) {
                buildStartEvent(dataSource)?.let { (event, params)->
                    event.track(previewBinding.root.context, params)
                }
            }
        }

        // Records PAUSE so onResume and the window dismiss keep the preview paused.
        config.videoPauseByUserCallback = { position ->
            CPLog.d("ItemPagePreviewPlayerHelper: ItemPagePreviewPlayerUIController: videoPlayByUserCallback: setUserPlayPauseState to PlayPauseController.State.PAUSE")
                status.userPlayPauseState = PlayPauseController.State.PAUSE
            buildPauseEvent(dataSource, position)?.let { (event, params)->
                event.track(previewBinding.root.context, params)
            }

        }
        // Ignored while the window is open. Inline, a remaining budget replays, decrements, clears
        // the checkpoints so they fire again and tracks a new start; otherwise an end event is
        // tracked and the checkpoints are cleared.
        config.onContentCompletedCallback = {
            CPLog.d("ItemPagePreviewPlayerHelper: onContentCompletedCallback: autoPlayTimes: $autoPlayTimes")
            if (fullScreenWindow == null) {
                //dont do this at full screen mode
                if (autoPlayTimes > 0) {
                    uiController?.replay()
                    autoPlayTimes--
                    status.percentageState = status.percentageState.copy(first = false, second = false, third = false)
                    buildStartEvent(dataSource)?.let { (event, params)->
                        event.track(previewBinding.root.context, params)
                    }
                } else {
                    buildEndEvent(dataSource, status.currentPlayTime)?.let { (event, params)->
                        event.track(previewBinding.root.context, params)
                    }
                    status.percentageState = status.percentageState.copy(first = false, second = false, third = false)
                }
            }
        }

        // Each play-time tick feeds the checkpoint tracking.
        config.onPlayTimeUpdateCallback = { currentSecond, duration->
            trackProgress(currentSecond, duration)
        }

        this.config = config
    }

    /**
     * Reads the first trailer's type, while getTrailerVideoUrl plays the last trailer. A null
     * result suppresses every analytics event.
     */
    fun getTrailerType(seriesOrMovie: GenericProgramModel): String? {
        return when {
            GenericModelUtils.isMovie(seriesOrMovie) -> {
                seriesOrMovie.trailers?.getOrNull(0)?.type
            }
            GenericModelUtils.isSeries(seriesOrMovie) -> {
                seriesOrMovie.selectedChild?.trailers?.getOrNull(0)?.type
            }
            else -> {
                null
            }
        }
    }

    fun createController(dataSource: GenericProgramModel) {
        // Does nothing while disabled or once a controller exists, so repeated calls keep the
        // first controller.
        if (!isEnabled() || uiController != null) return
        uiController = ItemPagePreviewPlayerUIController(config!!, status, null)
    }

    /**
     * Returns the event together with its name; start events always carry sequence 0 and second 0.
     */
    fun buildStartEvent(seriesOrMovie: GenericProgramModel?): Pair<UserTrackEvent, String>? {
        if (seriesOrMovie == null) return null
        val programVariant = getTrailerType(seriesOrMovie)
        if (programVariant != null) {
            val event = UserTrackEvent().setItemId(AnalyticsTrackUtils.getProgramId(seriesOrMovie))
                .setItemName(AnalyticsTrackUtils.getProgramTitle(seriesOrMovie))
                .setItemVariant(programVariant)
                .setSeqNumber(0)
                .setCurrentSecond(0)
            return event to "ItemAutoPlayStart"
        }
        return null
    }

    /**
     * Same checks as buildStartEvent, but reports the given play second.
     */
    fun buildPauseEvent(seriesOrMovie: GenericProgramModel?, currentSecond: Int): Pair<UserTrackEvent, String>? {
        if (seriesOrMovie == null) return null
        val programVariant = getTrailerType(seriesOrMovie)
        if (programVariant != null) {
            val event = UserTrackEvent().setItemId(AnalyticsTrackUtils.getProgramId(seriesOrMovie))
                .setItemName(AnalyticsTrackUtils.getProgramTitle(seriesOrMovie))
                .setItemVariant(programVariant)
                .setSeqNumber(0)
                .setCurrentSecond(currentSecond)
            return event to "ItemAutoPlayPause"
        }
        return null
    }

    /**
     * Same shape as buildPauseEvent with a different event name; it is used when the auto-play
     * budget is used up at completion.
     */
    fun buildEndEvent(seriesOrMovie: GenericProgramModel?, currentSecond: Int): Pair<UserTrackEvent, String>? {
        if (seriesOrMovie == null) return null
        val programVariant = getTrailerType(seriesOrMovie)
        if (programVariant != null) {
            val event = UserTrackEvent().setItemId(AnalyticsTrackUtils.getProgramId(seriesOrMovie))
                .setItemName(AnalyticsTrackUtils.getProgramTitle(seriesOrMovie))
                .setItemVariant(programVariant)
                .setSeqNumber(0)
                .setCurrentSecond(currentSecond)
            return event to "ItemAutoPlayEnd"
        }
        return null
    }

    /**
     * Adds a progress parameter such as 25%, 50% or 75% on top of the common fields.
     */
    fun buildProgressEvent(seriesOrMovie: GenericProgramModel?, currentSecond: Int, progress: String): Pair<UserTrackEvent, String>? {
        if (seriesOrMovie == null) return null
        val programVariant = getTrailerType(seriesOrMovie)
        if (programVariant != null) {
            val event = UserTrackEvent().setItemId(AnalyticsTrackUtils.getProgramId(seriesOrMovie))
                .setItemName(AnalyticsTrackUtils.getProgramTitle(seriesOrMovie))
                .setItemVariant(programVariant)
                .setSeqNumber(0)
                .setCurrentSecond(currentSecond)
                .putParam("progress", progress)
            return event to "ItemAutoPlayCheckPoint"
        }
        return null
    }

    /**
     * Only flips the flag; turning it off does not stop playback that is already running.
     */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun isEnabled() = enabled

    companion object {
        @JvmStatic
        fun getTrailerVideoUrl(dataSource: GenericProgramModel): String? {
            return when {
                GenericModelUtils.isMovie(dataSource) -> {
                    dataSource.trailers?.run {
                        lastOrNull()?.videoUrl
                    }
                }
                GenericModelUtils.isSeries(dataSource) -> {

                    dataSource.selectedChild?.run {
                        trailers?.run {
                            lastOrNull()?.videoUrl
                        }
                    }
                }
                else -> {
                    null
                }
            }
        }
    }


}
