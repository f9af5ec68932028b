/*
 * Runs a trailer player inside a playlist. It builds the player and its media controller, turns
 * play, pause, resume, replay and stop calls into media controller calls and UI states, and lets
 * the nested coordinator show or hide the poster, playback, loading, complete and
 * control-background views for each state. Every config view except the player view is optional,
 * and the coordinator reads them through a back reference to this controller that is set in init.
 * The status storage keeps the current and maximum play time: prepare uses it to resume from a
 * position, and resume uses it to detect completion. setup must run before the other methods
 * because mediaUIController is lateinit, and destroy detaches the listener and cancels the
 * auto-hide timer.
 */
package com.zentevia.asiaplay.media

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Outline
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplayplayerkit.PlayRequest
import com.zentevia.asiaplayplayerkit.player.CPPlayer2
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState
import com.zentevia.asiaplayplayerkit.player.watchlogv3.PlayVideoType
import com.zentevia.asiaplayplayerkit.player.watchlogv3.WatchLogCollector
import com.zentevia.asiaplayplayerkit.uicontroller.BasePlayerUIStateCoordinator
import com.zentevia.asiaplayplayerkit.uicontroller.FullScreenModeController
import com.zentevia.asiaplayplayerkit.uicontroller.LanguageSettingControl
import com.zentevia.asiaplayplayerkit.uicontroller.MediaControllersDependencyProvider
import com.zentevia.asiaplayplayerkit.uicontroller.PlayPauseController
import com.zentevia.asiaplayplayerkit.uicontroller.PlayerDefaultTimeBar
import com.zentevia.asiaplayplayerkit.uicontroller.PlayerUIController
import com.zentevia.asiaplayplayerkit.uicontroller.SeeBarController
import com.zentevia.asiaplayplayerkit.uicontroller.TimeForwardController
import com.zentevia.asiaplayplayerkit.uicontroller.TimeWidgetListener
import com.zentevia.asiaplayplayerkit.uicontroller.UIState
import com.zentevia.asiaplayplayerkit.uicontroller.VolumeManager
import com.zentevia.asiaplayplayerkit.uicontroller.VolumeMuteController
import com.zentevia.asiaplayplayerkit.view.CPPlayerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.VolumeStateStore

/**
 * Also acts as the MediaControllersDependencyProvider. Features the trailer does not offer (full
 * screen, language, play/pause, time forward, watch log) are provided as null.
 */
class PlaylistTrailerPlayerUIController(
    override var config: PlaylistTrailerPlayerUIController.TrailerPlayerConfig
) : PlayerUIController<PlaylistTrailerPlayerUIController.TrailerPlayerConfig,
        PlaylistTrailerPlayerUIController.StatusData,
        PlaylistTrailerPlayerUIController.TrailerStatusStorage,
        PlaylistTrailerPlayerUIController.PlaylistTrailerPlayerUIStateCoordinator>(),
    MediaControllersDependencyProvider {

    /**
     * Starts as StatusData(), where -1 for both times means not yet known.
     */
    override var status: TrailerStatusStorage = TrailerStatusStorage()
    override var uiStateCoordinator: PlaylistTrailerPlayerUIStateCoordinator = PlaylistTrailerPlayerUIStateCoordinator()
    /**
     * Assigned only in setupPlayer. Any method reaching it before setup runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediaUIController: PlaylistTrailerMediaController

    /**
     * Each helper gets this controller. playerListener is added to the player in setupPlayer and
     * removed again in destroy.
     */
    val seekBarController = PlaylistTrailerSeekBarController(this)
    val volumeMuteController = PlaylistTrailerVolumeController(this)
    val playerListener = PlaylistTrailerPlayerListener(this)
    val timeWidgetListener = PlaylistTrailerTimeWidgetListener(this)

    /**
     * The coordinator reads config and views through this back reference whenever uiState is
     * assigned, so it must be set before any state change. Property initializers run before init,
     * so the coordinator already exists here.
     */
    init {
        uiStateCoordinator.playerUIController = this
    }

    /**
     * Clearing playRequest means a later prepare(null), from an error click or a replay in
     * NONE/IDLE, returns without doing anything.
     */
    override fun destroy() {
        playRequest = null
        mediaUIController.playerKit?.removeListener(playerListener)
        mediaUIController.unbind()
        uiStateCoordinator.cancelAutoHideTimer()
    }

    /**
     * Falls back to NONE when no player kit is bound.
     */
    override fun getPlayStateFromPlayerKit(): PlayBackAndPlayState =
        mediaUIController.playerKit?.playBackAndPlayState ?: PlayBackAndPlayState.NONE

    override fun isPlaying(): Boolean = mediaUIController.isPlaying

    override fun pause() {
        mediaUIController.pause()
        uiStateCoordinator.uiState = UIState.ContentPause
    }

    /**
     * A null position is passed on as -1.
     */
    override fun play(integer: Int?) {
        mediaUIController.play(integer ?: -1)
    }

    /**
     * The request comes from the argument, else from the stored request; with neither, the method
     * returns without changing state. The chosen request object is changed in place.
     */
    override fun prepare(request: PlayRequest?) {
        val targetRequest = request ?: playRequest ?: return
        // Resume from the stored play time when the request has no start position of its own.
        val currentPlayTime = status.data.currentPlayTime
        // Example: stored time 42 and elapseSecond 0 gives elapseSecond 42. If elapseSecond is
        // already 10, it is kept. A stored time of -1 or 0 leaves the request alone.
        if (currentPlayTime > 0 && targetRequest.elapseSecond <= 0L) {
            targetRequest.elapseSecond = currentPlayTime.toLong()
        }
        playRequest = targetRequest
        uiStateCoordinator.uiState = UIState.Prepare
        mediaUIController.prepare(targetRequest)
    }

    override fun prepareAndPlay(request: PlayRequest?, startPosition: Int) {
        // Compares by videoId when the new request has one, else by URL, else counts it as
        // different. This runs before playRequest is overwritten, so the comparison is against the
        // previous request.
        val isDifferentVideo = when {
            request?.videoId != null -> request.videoId != playRequest?.videoId
            request?.videoUrl != null -> request.videoUrl != playRequest?.videoUrl
            else -> true
        }
        if (request != null) {
            playRequest = request
        }
        // Both call sites pass true, so each call prepares (the new request, or the stored one
        // when request is null) and then plays from startPosition.
        val startPlaying: (Boolean) -> Unit = { shouldPrepare ->
            if (shouldPrepare) {
                prepare(request)
            }
            play(startPosition)
        }
        if (isDifferentVideo) {
            startPlaying(true)
            return
        }
        // Same video: READY resumes (resume may show completion instead), BUFFERING is left alone,
        // NONE/IDLE prepare and play, and END shows the completed state without restarting.
        when (currentPlayState) {
            PlayBackAndPlayState.READY -> resume()
            PlayBackAndPlayState.BUFFERING -> {}
            PlayBackAndPlayState.NONE,
            PlayBackAndPlayState.IDLE -> startPlaying(true)
            PlayBackAndPlayState.END -> uiStateCoordinator.uiState = UIState.ContentCompleted
        }
    }

    override fun provideControllerHiddenAction(): (() -> Unit)? = null

    override fun provideSeekBarController(): SeeBarController = seekBarController

    override fun provideTimeWidgetListener(): TimeWidgetListener = timeWidgetListener

    /**
     * Returns the shared VolumeStateStore singleton, so every instance works on the same volume
     * state.
     */
    override fun provideVolumeManager(): VolumeManager = VolumeStateStore.INSTANCE

    override fun provideVolumeMuteController(): VolumeMuteController = volumeMuteController

    /**
     * Loaded or ended content restarts at 0 on the bound player. From NONE/IDLE it re-prepares the
     * stored request, and prepare may then start at the stored play time instead of 0 (for example
     * 42 when elapseSecond is 0).
     */
    override fun replay() {
        when (currentPlayState) {
            PlayBackAndPlayState.READY,
            PlayBackAndPlayState.BUFFERING,
            PlayBackAndPlayState.END -> mediaUIController.play(0)
            PlayBackAndPlayState.NONE,
            PlayBackAndPlayState.IDLE -> prepare(null)
        }
    }

    /**
     * Example: max 30 and current 29 gives 29 >= 29, so the completed state is shown and the media
     * controller is not resumed. Current 28 resumes. Either time at -1 skips the check.
     */
    override fun resume() {
        val statusData = status.data
        // Treat a play time within the last second of the maximum as completed.
        if (statusData.currentPlayTime != -1 && statusData.maxPlayTime != -1 &&
            statusData.currentPlayTime >= statusData.maxPlayTime - 1
        ) {
            uiStateCoordinator.uiState = UIState.ContentCompleted
            return
        }
        mediaUIController.resume()
        uiStateCoordinator.uiState = UIState.ContentResume
    }

    /**
     * The player is created only once. Click listeners are set again on every call, and the
     * Initial state is applied, which applyUiState ignores if it is already Initial.
     */
    override fun setup(): Boolean {
        if (!::mediaUIController.isInitialized) {
            setupPlayer(config.playerView.context)
        }
        setupViews()
        return true
    }

    /**
     * Turns off the player view's built-in controller so only this controller's views are shown.
     */
    override fun setupPlayer(context: Context): Boolean {
        val playerView = config.playerView
        playerView.setUseController(false)
        mediaUIController = PlaylistTrailerMediaController(this, playerView, config.completeView, config.errorView, false)
        val radius = config.playerViewRadius
        // The corner radius is in pixels and is applied to the view's bounds each time the outline
        // is asked for. clipToOutline makes the video content follow the rounded shape.
        if (radius > 0F) {
            val roundedView = config.playerView
            roundedView.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, radius)
                }
            }
            roundedView.clipToOutline = true
        }
        // The new player is attached to the view, keeps the display awake during playback, reports
        // to playerListener, and is then handed to the media controller.
        val player = CPPlayer2.Factory(context).create()
        player.setPlayerView(config.playerView)
        player.setPreventsDisplaySleepDuringVideoPlayback(true)
        player.addListener(playerListener)
        mediaUIController.bindPlayer(player)
        return true
    }

    /**
     * Wires clicks: the error view can re-prepare the stored request before calling back, the
     * complete view replays, and the player view forwards to playerClickCallback. It ends by
     * entering the Initial state.
     */
    override fun setupViews(): Boolean {
        config.errorView?.setOnClickListener {
            if (config.rePrepareWhenErrorViewClicked) {
                prepare(null)
            }
            config.errorViewCallback?.invoke()
        }
        config.completeView?.setOnClickListener {
            replay()
        }
        // Returning true from the touch listener consumes each event, so the time bar never
        // receives drags when tracking is disabled.
        if (!config.seekBarTrackingEnabled) {
            // Swallow touches so the time bar cannot be dragged.
            config.timeBar?.setOnTouchListener { _, _ -> true }
        }
        config.playerView.setOnClickListener {
            config.playerClickCallback?.invoke()
        }
        uiStateCoordinator.uiState = UIState.Initial
        return true
    }

    /**
     * The UI state changes before the media controller stops.
     */
    override fun stop(reset: Boolean) {
        uiStateCoordinator.uiState = if (reset) UIState.ContentStopAndReset else UIState.ContentStop
        mediaUIController.stop(reset)
    }

    override fun checkForwardAndRewindEnable() {
        // do nothing.
    }

    override fun provideFullScreenModeController(): FullScreenModeController? = null

    override fun provideLanguageSettingControl(): LanguageSettingControl? = null

    override fun providePlayPauseController(): PlayPauseController? = null

    override fun provideTimeForwardController(): TimeForwardController? = null

    override fun provideWatchLogCollector(): WatchLogCollector? = null

    override fun showSubtitleChooser(subtitleLanguageList: List<String>) {
        // do nothing.
    }

    /**
     * Only playerView and playVideoType have no default. An autoHideDuration of 0 turns off the
     * auto-hide timer, and every null view is dropped by the coordinator's setOfNotNull sets.
     */
    data class TrailerPlayerConfig(
        var playerView: CPPlayerView,
        var playerViewRadius: Float = 0F,
        var autoHideDuration: Long = 0L,
        var playVideoType: PlayVideoType,
        var onPlayTimeUpdateCallback: ((Int, Int) -> Unit)? = null,
        var timeBar: PlayerDefaultTimeBar? = null,
        var trackingTouchCallback: ((Boolean) -> Unit)? = null,
        var seekBarTrackingEnabled: Boolean = true,
        var videoStartToPlayCallback: ((Int) -> Unit)? = null,
        var posterCover: ImageView? = null,
        var loadingIcon: View? = null,
        var errorView: View? = null,
        var rePrepareWhenErrorViewClicked: Boolean = false,
        var errorViewCallback: (() -> Unit)? = null,
        var completeView: View? = null,
        var controlBg: View? = null,
        var volumeView: View? = null,
        var iconSound: Int = 0,
        var iconMute: Int = 0,
        var mediaContainer: ViewGroup? = null,
        var playerClickCallback: (() -> Unit)? = null,
        var isPlayerViewClickable: Boolean = false,
        var isPlayPauseViewClickable: Boolean = false,
        var isAutoReplayOnCompleted: Boolean = false,
        var isSetAutoHideTimerOnControlViewClick: Boolean = false
    )

    /**
     * A value of -1 marks an unknown time. resume only tests for completion when both times are
     * known.
     */
    data class StatusData(
        val currentPlayTime: Int = -1,
        val maxPlayTime: Int = -1
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * Written in the same order that createFromParcel reads: current time, then max time.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(currentPlayTime)
            dest.writeInt(maxPlayTime)
        }

        /**
         * A companion named CREATOR gives the class the static CREATOR field that Android uses to
         * rebuild the object from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<StatusData> {
            override fun createFromParcel(parcel: Parcel) = StatusData(
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<StatusData>(size)
        }
    }

    class TrailerStatusStorage : PlayerUIController.StatusDataStorage<StatusData>() {

        override var data: StatusData = StatusData()

        /**
         * Each change replaces data with a new StatusData that keeps maxPlayTime. Setting the same
         * value keeps the existing instance.
         */
        override var currentPlayTime: Int
            get() = data.currentPlayTime
            set(value) {
                if (data.currentPlayTime != value) {
                    data = StatusData(value, data.maxPlayTime)
                }
            }

        /**
         * Subtitles and full screen are not tracked: the getters return fixed values and the
         * setters ignore their input.
         */
        override var currentSubTitleCode: String?
            get() = null
            set(subtitleCode) {
                // do nothing.
            }

        override fun getIsFullScreen() = false
        override fun setIsFullScreen(isFullScreen: Boolean) {
            // do nothing.
        }

    }

    /**
     * Maps each UIState to view visibility and fade animations. View groups are rebuilt from
     * config on every call, so changes to config views show up on the next state change.
     */
    class PlaylistTrailerPlayerUIStateCoordinator : BasePlayerUIStateCoordinator() {

        lateinit var playerUIController: PlaylistTrailerPlayerUIController
        /**
         * Holds only the loading icon's fade-in, so that a new show or a hide can cancel it.
         */
        private var autoHideAnimator: ValueAnimator? = null
        private var currentUiState: UIState? = null

        /**
         * Complete view, poster and control background together, used for bulk hide/show in the
         * completed, replay and pause states.
         */
        fun getAllControllerViews(): Set<View> =
            setOfNotNull(playerUIController.config.completeView) + getPosterViews() + getControlBgViews()

        fun getControlBgViews(): Set<View> = setOfNotNull(playerUIController.config.controlBg)

        fun getPlaybackViews(): Set<View> =
            setOfNotNull(
                playerUIController.config.timeBar,
                playerUIController.config.mediaContainer,
                playerUIController.config.playerView
            )

        fun getPosterViews(): Set<View> = setOfNotNull(playerUIController.config.posterCover)

        /**
         * Defaults to hiding only the control background, with a 300 ms fade.
         */
        fun hideControllersWithDefaultAnimation(
            views: Set<View> = getControlBgViews(),
            animPlayers: Set<View>? = null,
            hideImmediately: Boolean = false
        ) {
            hideControllers(views, animPlayers, hideImmediately, 300L, null)
        }

        fun showControllersWithDefaultAnimation(
            views: Set<View>,
            shouldKeepVisibleWhenAnimEnd: Boolean,
            changeVideoAlphaWhenAnimStart: Boolean
        ) {
            showControllers(
                views,
                null,
                shouldKeepVisibleWhenAnimEnd,
                changeVideoAlphaWhenAnimStart,
                300L,
                null,
                0L
            )
        }

        /**
         * To show: cancels any earlier fade, then fades the icon from 0 to 1, with 300 and 500 in
         * the duration and offset positions that showControllers also uses. The callbacks make it
         * visible and force alpha 1. To hide: cancels and clears the animator and sets the icon to
         * GONE with no fade.
         */
        fun updateLoadingView(shouldShow: Boolean) {
            if (shouldShow) {
                autoHideAnimator?.cancel()
                val onAnimationCancel = { _: View, _: Animator ->
                    playerUIController.config.loadingIcon?.alpha = 1f
                }
                autoHideAnimator = startAnimate(
                    playerUIController.config.loadingIcon,
                    0f,
                    1f,
                    300L,
                    500L,
                    { _, _ ->
                        playerUIController.config.loadingIcon?.visibility = View.VISIBLE
                    },
                    { _, _ ->
                        playerUIController.config.loadingIcon?.alpha = 1f
                    },
                    onAnimationCancel,
                    onAnimationCancel
                )
                return
            }
            autoHideAnimator?.let {
                it.cancel()
                autoHideAnimator = null
            }
            setViewVisibility(View.GONE, setOfNotNull(playerUIController.config.loadingIcon))
        }

        /**
         * The getter returns the last state applied. Assignments go through applyUiState, which
         * ignores null and the current state.
         */
        override var uiState: UIState?
            get() = currentUiState
            set(value) = applyUiState(value)

        /**
         * An empty set returns without launching. Work is dispatched to the main thread, not run
         * inline, so calls in one state branch run in the order they were made. Only views that
         * are visible fade, to alpha or 0, and each becomes GONE when its fade ends. animPlayers
         * are made visible straight away, after the fades start.
         */
        override fun hideControllers(
            viewSet: Set<View?>,
            animPlayers: Set<View?>?,
            hideImmediately: Boolean,
            animDuration: Long,
            alpha: Float?
        ) {
            if (viewSet.isEmpty()) return
            CoroutineScope(Dispatchers.Main).launch {
                val duration = if (hideImmediately) 0L else animDuration
                viewSet.filterNotNull().filter { it.visibility == View.VISIBLE }.forEach { controllerView ->
                    startAnimate(
                        controllerView,
                        controllerView.alpha,
                        alpha ?: 0f,
                        duration,
                        0L,
                        { _, _ -> },
                        { _, _ ->
                            controllerView.visibility = View.GONE
                        },
                        { _, _ -> },
                        { _, _ -> }
                    )
                }
                animPlayers?.let { setViewVisibility(View.VISIBLE, it) }
            }
        }

        /**
         * Cancelling first means only the latest call counts. Example: with autoHideDuration 3000,
         * the control background fades out 3 s after the last call, the wait happens on IO, and
         * the hide switches back to Main.
         */
        override fun setAutoHideTimer() {
            cancelAutoHideTimer()
            if (playerUIController.config.autoHideDuration > 0L) {
                controlViewVisibleJob =
                    CoroutineScope(Dispatchers.IO).launch {
                        delay(playerUIController.config.autoHideDuration)
                        CoroutineScope(Dispatchers.Main).launch {
                            hideControllersWithDefaultAnimation(getControlBgViews())
                        }
                    }
            }
        }

        /**
         * Repeating the current state does nothing (for example, pause twice). currentUiState is
         * set only after the branch has run.
         */
        private fun applyUiState(uiState: UIState?) {
            if (uiState == null || uiState == currentUiState) return

            when (uiState) {
                UIState.Initial -> {
                    cancelAutoHideTimer()
                    hideControllersWithDefaultAnimation(
                        getControlBgViews() + getPlaybackViews(),
                        hideImmediately = false
                    )
                    showControllersWithDefaultAnimation(
                        getPosterViews(),
                        shouldKeepVisibleWhenAnimEnd = false,
                        changeVideoAlphaWhenAnimStart = false
                    )
                }
                UIState.Prepare -> {
                    showControllersWithDefaultAnimation(
                        getPosterViews(),
                        shouldKeepVisibleWhenAnimEnd = false,
                        changeVideoAlphaWhenAnimStart = false
                    )
                }
                // The poster is hidden with no fade so the first video frame is visible at once.
                UIState.ContentReadyToPlay -> {
                    hideControllersWithDefaultAnimation(
                        getPosterViews(),
                        hideImmediately = true
                    )
                }
                UIState.StartTracking -> {} // do nothing.
                UIState.StopTracking -> {}
                UIState.AdReadyToPlay -> {}
                UIState.ContentReady -> {
                    updateLoadingView(false)
                }
                // Buffering shows the loading icon with a delay, and Ready, Idle or Error hide it
                // and cancel that pending fade.
                UIState.ContentBuffering -> {
                    updateLoadingView(true)
                }
                UIState.ContentIdle -> {
                    updateLoadingView(false)
                }
                UIState.AdReady -> {}
                UIState.AdBuffering -> {}
                UIState.AdIdle -> {}
                // While content plays, poster, complete view and control background fade out, and
                // time bar, container and player view fade in.
                UIState.ContentProgressing -> {
                    hideControllersWithDefaultAnimation(
                        getPosterViews() + getAllControllerViews(),
                        hideImmediately = false
                    )
                    showControllersWithDefaultAnimation(
                        getPlaybackViews(),
                        shouldKeepVisibleWhenAnimEnd = false,
                        changeVideoAlphaWhenAnimStart = false
                    )
                }

                UIState.ContentPauseByAd, // do nothing.
                UIState.ContentResumeByAd,
                UIState.ContentResumeByAdReadyToPlay -> {
                }
                UIState.ContentError -> {
                    cancelAutoHideTimer()
                    updateLoadingView(false)
                }
                // The control background, media container and time bar fade out, and all
                // controller views are passed as animPlayers so they become visible. The player
                // view is not in the hidden set.
                UIState.ContentCompleted -> {
                    hideControllers(
                        getControlBgViews() + setOfNotNull(
                            playerUIController.config.mediaContainer,
                            playerUIController.config.timeBar
                        ),
                        getAllControllerViews(),
                        false,
                        300L,
                        null
                    )

                    showControllersWithDefaultAnimation(
                        getAllControllerViews(),
                        shouldKeepVisibleWhenAnimEnd = false,
                        changeVideoAlphaWhenAnimStart = false
                    )
                }
                // Fades out the complete view, poster and control background.
                UIState.ContentReplay -> {
                    hideControllersWithDefaultAnimation(
                        getAllControllerViews(),
                        hideImmediately = false
                    )
                }
                // Pausing hides the playback and controller views and fades the poster in over
                // them.
                UIState.ContentPause -> {
                    hideControllersWithDefaultAnimation(
                        getControlBgViews() + getPlaybackViews() + getAllControllerViews(),
                        hideImmediately = false
                    )
                    showControllersWithDefaultAnimation(
                        getPosterViews(),
                        shouldKeepVisibleWhenAnimEnd = false,
                        changeVideoAlphaWhenAnimStart = false
                    )
                }
                UIState.ContentResume -> {
                    hideControllersWithDefaultAnimation(
                        getPosterViews(),
                        hideImmediately = false
                    )
                }
                // Playback views go GONE at once with no fade. The hide call uses its default
                // control-background set and makes the poster visible through animPlayers, and the
                // poster is then faded in.
                UIState.ContentStop,
                UIState.ContentStopAndReset -> {
                    setViewVisibility(View.GONE, getPlaybackViews())

                    hideControllersWithDefaultAnimation(
                        animPlayers = getPosterViews(),
                        hideImmediately = false
                    )

                    showControllersWithDefaultAnimation(
                        getPosterViews(),
                        shouldKeepVisibleWhenAnimEnd = false,
                        changeVideoAlphaWhenAnimStart = false
                    )
                }
                // This is the only branch that passes true for both flags. The flags' effect on
                // the base class's animation is not handled here.
                UIState.ShowGeneralControllers -> {
                    showControllersWithDefaultAnimation(
                        getControlBgViews(),
                        shouldKeepVisibleWhenAnimEnd = true,
                        changeVideoAlphaWhenAnimStart = true
                    )
                }
                UIState.HideGeneralControllers -> {
                    cancelAutoHideTimer()
                    hideControllersWithDefaultAnimation(
                        getControlBgViews(),
                        hideImmediately = true
                    )
                }
            }
            // Logs every state change that is applied, by name.
            CPLog.d("PlaylistTrailerPlayerUIController", "setUiState: ${uiState.name}")
            currentUiState = uiState
        }

        /**
         * Only touches views whose visibility differs. A view becoming VISIBLE is reset to alpha
         * 1, so a view that was faded to 0 and hidden comes back opaque.
         */
        override fun setViewVisibility(visibility: Int, views: Set<View?>) {
            views.filterNotNull().forEach { view ->
                if (view.visibility != visibility) {
                    view.visibility = visibility
                    if (visibility == View.VISIBLE) {
                        view.alpha = 1f
                    }
                }
            }
        }

        /**
         * An empty set returns without launching. Hidden views are set to alpha 0 before being
         * made visible, so they fade in from transparent. Views that are already visible animate
         * from their current alpha to alpha or 1, after animOffset.
         */
        override fun showControllers(
            viewSet: Set<View?>,
            animPlayers: Set<View?>?,
            shouldKeepVisibleWhenAnimEnd: Boolean,
            changeVideoAlphaWhenAnimStart: Boolean,
            animDuration: Long,
            alpha: Float?,
            animOffset: Long
        ) {
            if (viewSet.isEmpty()) return
            CoroutineScope(Dispatchers.Main).launch {
                viewSet.filterNotNull().forEach { controllerView ->
                    if (controllerView.visibility != View.VISIBLE) {
                        controllerView.alpha = 0f
                        controllerView.visibility = View.VISIBLE
                    }
                    startAnimate(
                        controllerView,
                        controllerView.alpha,
                        alpha ?: 1f,
                        animDuration,
                        animOffset,
                        { _, _ -> },
                        { _, _ -> },
                        { _, _ -> },
                        { _, _ -> }
                    )
                }

                // animPlayers are applied only when this flag is set. Every call in this file
                // passes null for animPlayers.
                if (changeVideoAlphaWhenAnimStart) {
                    animPlayers?.let { setViewVisibility(View.VISIBLE, it) }
                }
            }
        }
    }
}
