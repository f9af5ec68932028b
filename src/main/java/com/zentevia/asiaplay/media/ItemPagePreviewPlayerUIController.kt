/*
 * Drives the on-screen controls of an item page preview video player and keeps them in step with
 * playback. The outer controller builds or reuses a CPPlayer2, hands it to a
 * PlaylistTrailerMediaController, registers a player listener, and wires click handlers for the
 * error, complete, player, play/pause, volume, fullscreen and rewind/forward views. Player events
 * and playback calls become UIState values on the nested coordinator, whose setter shows, hides or
 * fades the matching views and runs the auto-hide timer. Progress is stored in a Status snapshot
 * that survives parceling. Construction runs setup immediately, so the config views must exist
 * before the controller is created.
 */
package com.zentevia.asiaplay.media

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Outline
import android.os.Parcel
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplayplayerkit.PlayRequest
import com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener
import com.zentevia.asiaplayplayerkit.player.CPPlayer2
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState
import com.zentevia.asiaplayplayerkit.player.watchlogv3.PlayVideoType
import com.zentevia.asiaplayplayerkit.player.watchlogv3.WatchLogCollector
import com.zentevia.asiaplayplayerkit.uicontroller.BasePlayerUIStateCoordinator
import com.zentevia.asiaplayplayerkit.uicontroller.FullScreenModeController
import com.zentevia.asiaplayplayerkit.uicontroller.IFullScreenSwitchHandler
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
import kotlin.Triple
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * UI controller for the item page preview player. Binds a [PlaylistTrailerMediaController]
 * to the configured views and keeps the play/pause, volume, full screen and rewind/forward
 * controls in sync with the player state.
 *
 * @property config Player configuration including views, icons and callbacks
 * @property status State storage for play time, full screen and user choices
 * @property uiStateCoordinator Coordinates UI state transitions and animations
 * @property mediaUIController Media playback controller (instantiated during setup)
 *
 * @see PlayerUIController for base functionality
 */
@SuppressLint("UnsafeOptInUsageError")
class ItemPagePreviewPlayerUIController(
    configSource: ItemPagePreviewPlayerConfig,
    statusStorage: Status?,
    stateCoordinator: ItemPagePreviewPlayerUIStateCoordinator?
) : PlayerUIController<ItemPagePreviewPlayerUIController.ItemPagePreviewPlayerConfig, ItemPagePreviewPlayerUIController.StatusData, ItemPagePreviewPlayerUIController.Status, ItemPagePreviewPlayerUIController.ItemPagePreviewPlayerUIStateCoordinator>(),
    MediaControllersDependencyProvider {

    /**
     * Configuration data class containing the views, icons and callbacks
     * used by the player.
     *
     * @param playerView Main video display surface (required)
     * @param seekBarTrackingEnabled Whether users can seek within the timeline
     * @param isPlayPauseViewClickable Whether play/pause view responds to clicks
     * @param rePrepareWhenErrorViewClicked Retry the current request when the error view is clicked
     * @param autoHideDuration Control visibility timeout in milliseconds
     * @param iconEnterFullScreen Fullscreen button icon resource
     * @param iconExitFullScreen Exit fullscreen button icon resource
     * @param iconSound Volume control icon for unmuted state
     * @param iconMute Volume control icon for muted state
     * @param posterCover Optional poster image view
     * @param loadingIcon Buffering indicator
     * @param controlBg Control bar background
     * @param rewindView Rewind button
     * @param forwardView Forward button
     * @param playTimeText Current playback time text view
     * @param playTimeTotalText Total duration text view
     * @param seekTimeText Seek preview time text view
     * @param playPauseView Central play/pause button
     * @param fullScreenView Fullscreen toggle button
     * @param playTimeContainer Timeline control container
     * @param playInfoContainer Metadata information container
     * @param centerContainer Center control elements container
     * @param volumeView Volume control button
     * @param completeView End-screen replay button
     * @param errorView Error state container
     * @param timeBar Timeline progress seekbar
     * @param mediaContainer Media-specific control container
     * @param seekBarBackground Seek bar background
     * @param trackingTouchCallback Callback for seek bar touch state changes
     * @param playerClickCallback Callback for player surface tap events
     * @param fullScreenSwitchHandler Strategy for fullscreen mode handling
     * @param onPlayTimeUpdateCallback Timeline update callback for external synchronization
     * @param videoPlayByUserCallback Callback for play button interactions
     * @param videoPauseByUserCallback Callback for pause button interactions
     * @param videoStartToPlayCallback Callback when playback actually begins
     * @param errorViewCallback Custom error view click handling
     * @param onContentCompletedCallback End-of-playback event handler
     * @param defaultVolumeMuteState Initial volume state
     */
    data class ItemPagePreviewPlayerConfig(
        var playerView: CPPlayerView,
        var playerViewRadius: Float = 0f,
        var autoHideDuration: Long = 3000L,
        var playVideoType: PlayVideoType = PlayVideoType.TRAILER,
        var playTimeText: TextView? = null,
        var playTimeTotalText: TextView? = null,
        var onPlayTimeUpdateCallback: ((position: Int, duration: Int) -> Unit)? = null,
        var timeBar: PlayerDefaultTimeBar? = null,
        var seekTimeText: TextView? = null,
        var seekBarBackground: View? = null,
        var trackingTouchCallback: ((enabled: Boolean) -> Unit)? = null,
        var seekBarTrackingEnabled: Boolean = true,
        var seekBarThumb: Int = R.drawable.shape_oval_ffd12d_8dp,
        var playPauseView: View? = null,
        var iconPlay: Int? = R.drawable.vector_ic_player_play,
        var iconPause: Int? = R.drawable.vector_ic_player_pause,
        var playPauseViewSize: Int = -1,
        var playPauseViewAnimationScale: Float = 1f,
        var videoPlayByUserCallback: ((currentSecond: Int, isForced: Boolean) -> Unit)? = null,
        var videoPauseByUserCallback: ((currentSecond: Int) -> Unit)? = null,
        var videoStartToPlayCallback: ((currentSecond: Int) -> Unit)? = null,
        var posterCover: ImageView? = null,
        var loadingIcon: View? = null,
        var errorView: View? = null,
        var rePrepareWhenErrorViewClicked: Boolean = true,
        var errorViewCallback: (() -> Unit)? = null,
        var completeView: View? = null,
        var fullScreenView: View? = null,
        var iconEnterFullScreen: Int = R.drawable.vector_ic_player_fullscreen,
        var iconExitFullScreen: Int = R.drawable.vector_ic_player_exit_fullscreen,
        var fullScreenSwitchHandler: IFullScreenSwitchHandler? = null,
        var controlBg: View? = null,
        var rewindView: View? = null,
        var forwardView: View? = null,
        var volumeView: View? = null,
        var iconSound: Int = R.drawable.vector_ic_volume_full,
        var iconMute: Int = R.drawable.vector_ic_volume_mute,
        var defaultVolumeMuteState: VolumeMuteController.State = VolumeMuteController.State.UN_MUTE,
        var volumeViewClickCallback: ((VolumeMuteController.State) -> Unit)? = null,

        var centerContainer: ViewGroup? = null,

        var mediaContainer: ViewGroup? = null,

        var playTimeContainer: ViewGroup? = null,
        var playInfoContainer: ViewGroup? = null,

        var playerClickCallback: (() -> Unit)? = null,
        var onContentCompletedCallback: (() -> Unit)? = null,
        var isPlayPauseViewClickable: Boolean = false,
        var isPlayPauseIconDisplaysActionState: Boolean = false,
        var isAutoReplayOnCompleted: Boolean = false,
        var isSetAutoHideTimerOnControlViewClick: Boolean = false,
        var applyExistingPlayer: CPPlayer2? = null
    )

    /**
     * Status storage backed by a [StatusData] snapshot that is replaced by a copy on each change.
     */
    open class Status(source: StatusData? = null) : PlayerUIController.StatusDataStorage<StatusData>() {
        // Starts from the given snapshot, or from defaults where play times are -1 and no user
        // choices are set; every setter below swaps in a new copy rather than mutating this
        // object.
        override var data: StatusData = source ?: StatusData()

        // Subtitles are not tracked here: the getter always yields null and assignments are
        // discarded.
        override var currentSubTitleCode: String?
            get() = null
            set(value) {}

        var maxPlayTime: Int
            get() = data.maxPlayTime
            set(value) {
                // Copies only when the value differs, so writing the same duration again leaves
                // the data reference unchanged.
                if (data.maxPlayTime != value) {
                    data = data.copy(maxPlayTime = value)
                }
            }

        // Holds three boolean flags read and written as one unit; equality of the Triple decides
        // whether a new copy is made.
        var percentageState: Triple<Boolean, Boolean, Boolean>
            get() = data.percentageState
            set(value) {
                if (data.percentageState != value) {
                    data = data.copy(percentageState = value)
                }
            }

        // Overrides the base storage so the play position lives inside the snapshot;
        // isPlaybackCompleted and prepare both read this value.
        override var currentPlayTime: Int
            get() = data.currentPlayTime
            set(value) {
                if (data.currentPlayTime != value) {
                    data = data.copy(currentPlayTime = value)
                }
            }

        // Null means the user has not chosen play or pause; like the other setters it creates a
        // new snapshot only on a real change.
        var userPlayPauseState: PlayPauseController.State?
            get() = data.userPlayPauseState
            set(value) {
                if (data.userPlayPauseState != value) {
                    data = data.copy(userPlayPauseState = value)
                }
            }

        // Null means no user volume choice has been recorded.
        var userVolumeState: VolumeMuteController.State?
            get() = data.userVolumeState
            set(value) {
                if (data.userVolumeState != value) {
                    data = data.copy(userVolumeState = value)
                }
            }

        // Fullscreen is read from and written to the snapshot; fullScreenModeController pushes
        // every mode change through setIsFullScreen.
        override fun getIsFullScreen(): Boolean = data.isFullScreen

        override fun setIsFullScreen(value: Boolean) {
            if (data.isFullScreen != value) {
                data = data.copy(isFullScreen = value)
            }
        }
    }

    /**
     * Data model for aggregation of player states.
     *
     * @param currentPlayTime   playback position
     * @param maxPlayTime       total video duration
     * @param isFullScreen      current fullscreen mode state
     * @param userVolumeState   user selected volume
     * @param userPlayPauseState user selected playback state
     * @param percentageState   play time percentage flags
     */
    data class StatusData(
        var currentPlayTime: Int = -1,
        var maxPlayTime: Int = -1,
        var isFullScreen: Boolean = false,
        var userVolumeState: VolumeMuteController.State? = null,
        var userPlayPauseState: PlayPauseController.State? = null,
        var percentageState: Triple<Boolean, Boolean, Boolean> = Triple(false, false, false)
    ) : Parcelable {
        /**
         * Reads fields in exactly the order writeToParcel writes them; each optional enum is
         * preceded by an int flag, 0 meaning absent, and only when the flag is nonzero is the enum
         * name string read. Changing either side alone would shift every later read.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt().takeIf { it != 0 }
                ?.run { VolumeMuteController.State.valueOf(parcel.readString()!!) },
            parcel.readInt().takeIf { it != 0 }
                ?.run { PlayPauseController.State.valueOf(parcel.readString()!!) },
            parcel.readSerializable() as Triple<Boolean, Boolean, Boolean>
        )

        /**
         * Booleans are written as 1 or 0, and each nullable enum as a 0 flag or a 1 flag followed
         * by its name, which the parcel constructor turns back with valueOf.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(currentPlayTime)
            parcel.writeInt(maxPlayTime)
            parcel.writeInt(if (isFullScreen) 1 else 0)
            if (userVolumeState == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeString(userVolumeState!!.name)
            }
            if (userPlayPauseState == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeString(userPlayPauseState!!.name)
            }
            // The Triple is stored through Java serialization and cast back to Triple<Boolean,
            // Boolean, Boolean> on read.
            parcel.writeSerializable(percentageState)
        }

        override fun describeContents(): Int = 0

        /**
         * Named CREATOR so the Android Parcelable machinery finds it as the static creator for
         * StatusData.
         */
        companion object CREATOR : Parcelable.Creator<StatusData> {
            override fun createFromParcel(parcel: Parcel): StatusData = StatusData(parcel)

            override fun newArray(size: Int): Array<StatusData?> = arrayOfNulls(size)
        }

    }

    /**
     * Coordinates complex UI state transitions, animations, and view visibility management.
     */
    open class ItemPagePreviewPlayerUIStateCoordinator : BasePlayerUIStateCoordinator() {
        /**
         * Must be assigned before any state change, because every view lookup goes through
         * playerUIController.config; only the outer controller's default coordinator sets it
         * automatically.
         */
        lateinit var playerUIController: ItemPagePreviewPlayerUIController
        private var uiStateField: UIState? = null
        /**
         * Default dispatcher with a SupervisorJob, used for the auto-hide delay; a failing child
         * job does not cancel the scope for later timers.
         */
        val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
        /**
         * Holds the running loading-icon fade so a new buffering signal or a non-buffering state
         * can cancel it.
         */
        private var showHideAnimator: ValueAnimator? = null

        /**
         * Current UI state with automatic state transition handling.
         * Setting this property triggers corresponding UI updates and animations.
         */
        override var uiState: UIState?
            get() = uiStateField
            set(state) {
                // Null is ignored and so is the state already held, so repeated player signals
                // such as consecutive BUFFERING events do not replay animations; the field is only
                // updated after the matching branch has run.
                if (state != null) {
                    if (state != uiStateField) {
                        when (state) {
                            UIState.Initial -> {
                                // Resets to the idle look: any pending auto-hide is stopped, the
                                // time bar and media container are hidden at once, and the poster
                                // is shown without starting the auto-hide timer.
                                cancelAutoHideTimer()

                                hideControllersAnimated(
                                    createEmptyViewSet() + timeBarAndMediaViews,
                                    null,
                                    false
                                )
                                showControllersAnimated(
                                    rewindViews,
                                    null,
                                    false, false
                                )
                            }

                            // These states need no view changes here, but the uiStateField is
                            // still updated below, so a later repeat of them is filtered out.
                            UIState.Prepare -> {}
                            UIState.StartTracking -> {}
                            UIState.StopTracking -> {}
                            UIState.AdReadyToPlay -> {}
                            UIState.AdReady -> {}
                            UIState.AdBuffering -> {}
                            UIState.AdIdle -> {}
                            UIState.ContentPauseByAd -> {}
                            UIState.ContentResumeByAd -> {}
                            UIState.ContentResumeByAdReadyToPlay -> {}
                            // Hides the poster cover with a fade once content can play.
                            UIState.ContentReadyToPlay -> {
                                hideControllersAnimated(rewindViews, null, true)
                            }

                            // Ready, idle and error all end the loading indicator; only
                            // ContentBuffering starts it.
                            UIState.ContentReady -> {
                                setBufferingIndicator(false)

                            }

                            UIState.ContentBuffering -> {
                                setBufferingIndicator(true)

                            }

                            UIState.ContentIdle -> {
                                setBufferingIndicator(false)
                            }

                            // While content progresses the loading icon is removed directly, the
                            // poster, complete view and control background are hidden, and the
                            // time bar with the media container is shown without animation or
                            // auto-hide.
                            UIState.ContentProgressing -> {
                                setViewVisibility(
                                    View.GONE,
                                    setOfNotNull(playerConfig.loadingIcon)
                                )
                                hideControllersAnimated(
                                    rewindViews + allControlViews, null, false
                                )
                                showControllersAnimated(
                                    timeBarAndMediaViews, null, false, false
                                )
                            }

                            UIState.ContentError -> {
                                cancelAutoHideTimer()
                                setBufferingIndicator(false)
                            }

                            UIState.ContentCompleted -> {
                                // On completion the time bar and media container are hidden, then
                                // the complete view, poster and control background are shown so
                                // the replay action is reachable.
                                hideControllersAnimated(
                                    createEmptyViewSet() + setOfNotNull(
                                        playerConfig.mediaContainer,
                                        playerConfig.timeBar
                                    ), allControlViews, false
                                )
                                showControllersAnimated(
                                    allControlViews,
                                    null,
                                    false, false
                                )
                            }

                            // Removes the completion overlays immediately before replay starts
                            // playback again.
                            UIState.ContentReplay -> {
                                hideControllersAnimated(
                                    allControlViews,
                                    null,
                                    false
                                )
                            }

                            // Pausing hides the time bar, media container, poster, complete view
                            // and control background in one pass, without a fade.
                            UIState.ContentPause -> {
                                hideControllersAnimated(
                                    createEmptyViewSet() + timeBarAndMediaViews + allControlViews,
                                    null,
                                    false
                                )
                            }

                            // Resuming only needs the poster removed; other controls keep their
                            // current visibility.
                            UIState.ContentResume -> {
                                hideControllersAnimated(
                                    rewindViews,
                                    null,
                                    false
                                )
                            }

                            // Both stop variants hide just the time bar and media container, with
                            // no fade and regardless of the reset flag.
                            UIState.ContentStop -> {
                                setViewVisibility(View.GONE, timeBarAndMediaViews)
                            }

                            UIState.ContentStopAndReset -> {
                                setViewVisibility(View.GONE, timeBarAndMediaViews)
                            }

                            UIState.ShowGeneralControllers -> {
                                showGeneralControllers()
                            }

                            UIState.HideGeneralControllers -> {
                                hideGeneralControllers()

                            }
                        }

                        // Logged only when a new non-null state has actually been applied.
                        CPLog.v("PlayerUIController: PlayerUIStateWrapper.uiState: set to ${state.name}")
                        uiStateField = state
                    }
                }
            }

        /**
         * Read on every access, so a config swapped in by configReplace is picked up by all the
         * view sets below.
         */
        private val playerConfig
            get() = playerUIController.config

        private val controlBgViews: Set<View>
            get() = setOfNotNull(playerConfig.controlBg)

        /**
         * Holds only the poster cover, the view hidden whenever content starts or resumes.
         */
        private val rewindViews: Set<View>
            get() = setOfNotNull(playerConfig.posterCover)

        val timeBarAndMediaViews: Set<View>
            get() = setOfNotNull(playerConfig.timeBar, playerConfig.mediaContainer)

        /**
         * The complete view, poster and control background, each included only if configured.
         */
        private val allControlViews: Set<View>
            get() = setOfNotNull(playerConfig.completeView) + rewindViews + controlBgViews

        private fun createEmptyViewSet(): Set<View> = emptySet()

        /**
         * Uses the configured autoHideDuration as the delay, 3000 ms by default.
         */
        override fun setAutoHideTimer() {
            restartAutoHideTimer(playerConfig.autoHideDuration)
        }

        /**
         * Skips null views and views already at the target visibility; when making a view VISIBLE
         * it also restores alpha to 1 so a view left faded out by an earlier animation appears
         * fully.
         */
        override fun setViewVisibility(visibility: Int, views: Set<View?>) {
            val elementsSet = emptySet<View>()
            views.forEach { view ->
                if (view != null) {
                    if (view.visibility != visibility) {
                        if (elementsSet.contains(view)) {
                            if (visibility != View.VISIBLE) {
                                view.visibility = View.INVISIBLE
                            }
                        }
                        view.visibility = visibility

                        if (visibility == View.VISIBLE) {
                            view.alpha = 1f
                        }
                    }
                }
            }
        }

        /**
         * Hides with a fixed 300 ms fade when withAnimation is true, starting from the view's
         * current alpha since fromValue is null.
         */
        fun hideControllersAnimated(
            viewSet: Set<View?> = createEmptyViewSet(),
            excludeSet: Set<View?>? = null,
            withAnimation: Boolean = false
        ) {
            hideControllers(viewSet, excludeSet, withAnimation, 300, null)
        }

        /**
         * Passes an empty view set, which hideControllers returns on before doing any work.
         */
        fun hideGeneralControllers() {
            hideControllersAnimated(createEmptyViewSet(), null, true)
        }

        override fun hideControllers(
            viewSet: Set<View?>,
            excludeSet: Set<View?>?,
            withAnimation: Boolean,
            duration: Long,
            fromValue: Float?
        ) {

            // An empty set returns before a coroutine is launched.
            if (viewSet.isEmpty()) {
                return
            }

            // Work is posted to the main dispatcher because view visibility and alpha may only
            // change on the UI thread, and callers include the timer coroutine and player
            // callbacks.
            CoroutineScope(Dispatchers.Main).launch {
                // Views in excludeSet keep their current visibility
                val targetViews = viewSet.filterNotNull().filter { excludeSet?.contains(it) != true }
                // With animation the views fade to alpha 0 and the supplied callback sets them
                // GONE; without it they are set GONE at once and keep their alpha.
                if (withAnimation) {
                    viewShowHideAnimator = (
                        doShowHide(
                            targetViews,
                            {},
                            { _ -> setViewVisibility(View.GONE, targetViews.toSet()) },
                            false,
                            fromValue,
                            0f,
                            duration,
                            0L
                        )
                    )
                } else {
                    setViewVisibility(View.GONE, targetViews.toSet())
                }
            }
        }

        override fun showControllers(
            viewSet: Set<View?>,
            excludeSet: Set<View?>?,
            withAnimation: Boolean,
            isCheckingAutoHide: Boolean,
            duration: Long,
            fromValue: Float?,
            startDelay: Long
        ) {
            // Mirrors hideControllers: nothing happens for an empty set, and the work runs on the
            // main thread.
            if (viewSet.isEmpty()) {
                return
            }

            CoroutineScope(Dispatchers.Main).launch {
                // Views in excludeSet keep their current visibility
                val targetViews = viewSet.filterNotNull().filter { excludeSet?.contains(it) != true }
                // With animation the views are first made visible by the start callback and then
                // fade toward alpha 1 after startDelay; without it they become visible at full
                // alpha via setViewVisibility.
                if (withAnimation) {
                    viewShowHideAnimator = (
                        doShowHide(
                            targetViews,
                            { setViewVisibility(View.VISIBLE, targetViews.toSet()) },
                            { _ -> },
                            true,
                            fromValue,
                            1f,
                            duration,
                            startDelay
                        )
                    )
                } else {
                    setViewVisibility(View.VISIBLE, targetViews.toSet())
                }
                // The auto-hide countdown starts only after the views are shown, so callers
                // passing false, like the Initial and ContentProgressing branches, keep the views
                // up indefinitely.
                if (isCheckingAutoHide) {
                    setAutoHideTimer()
                }
            }

        }

        /**
         * Defaults differ from hideControllersAnimated: showing animates and arms the auto-hide
         * timer unless told otherwise; duration is fixed at 300 ms with no delay.
         */
        fun showControllersAnimated(
            viewSet: Set<View?> = createEmptyViewSet(),
            excludeSet: Set<View?>? = null,
            withAnimation: Boolean = true,
            isCheckingAutoHide: Boolean = true
        ) {
            showControllers(viewSet, excludeSet, withAnimation, isCheckingAutoHide, 300, null, 0)
        }

        /**
         * Passes an empty view set, so showControllers returns before showing anything or arming
         * the timer.
         */
        fun showGeneralControllers() {
            showControllersAnimated(createEmptyViewSet(), null, true, true)
        }

        /**
         * Only acts when the icon shows the action: the play/pause view is hidden while playing
         * and shown while paused, so the button appears only when playback is stopped.
         */
        fun updatePlayPauseIcon() {
            val playPauseState = playerUIController.playPauseController.iconState
            if (playerConfig.isPlayPauseIconDisplaysActionState) {
                if (playPauseState == PlayPauseController.State.PLAY) {
                    setViewVisibility(View.GONE, setOfNotNull(playerConfig.playPauseView))
                } else {
                    setViewVisibility(View.VISIBLE, setOfNotNull(playerConfig.playPauseView))
                }
            }
        }

        /**
         * A null delay falls back to the config duration; a delay of zero or less returns without
         * touching any earlier job, so a timer already pending keeps running. Otherwise the
         * previous job is cancelled before a new one is stored, keeping at most one countdown.
         */
        fun restartAutoHideTimer(autoHideDelayTime: Long?) {
            val checkTime = autoHideDelayTime ?: playerConfig.autoHideDuration
            if (checkTime > 0L) {
                controlViewVisibleJob?.cancel()
                controlViewVisibleJob =
                    scope.launch {
                        // Waits on the background scope, then switches to the main dispatcher
                        // because hiding views touches the UI.
                        delay(checkTime)
                        withContext(Dispatchers.Main) {
                            hideGeneralControllers()
                        }
                    }
            }
        }

        /**
         * Starting cancels any running fade and begins a new one that drives the loading icon
         * alpha from 0 to 1; stopping cancels the fade and hides the icon at once.
         */
        fun setBufferingIndicator(buffering: Boolean) {
            if (buffering) {
                if (showHideAnimator != null) {
                    showHideAnimator?.cancel()
                }
                // Callbacks in order: the update sets the icon's alpha from the animated value,
                // the next makes the icon VISIBLE, and the last two clear showHideAnimator so a
                // finished animator is not kept.
                showHideAnimator = startAnimate(
                    playerConfig.loadingIcon,
                    0f,
                    1f,
                    300,
                    500,
                    { _, animAlpha ->
                        playerConfig.loadingIcon?.let { loadingIcon ->
                            loadingIcon.alpha = animAlpha.animatedValue as Float
                        }
                    },
                    { _, _ ->
                        setViewVisibility(View.VISIBLE, setOfNotNull(playerConfig.loadingIcon))
                    },
                    { _, _ ->
                        showHideAnimator = null
                    },
                    { _, _ ->
                        showHideAnimator = null
                    }
                )
            } else {
                // Cancel first, then hide, so a pending fade cannot make the icon visible again
                // after it was set GONE.
                showHideAnimator?.let {
                    it.cancel()
                    showHideAnimator = null
                }
                setViewVisibility(View.GONE, setOfNotNull(playerConfig.loadingIcon))
            }
        }
    }

    /**
     * A supplied coordinator is used as is and is not linked here, so its playerUIController must
     * already be set; a default one is created and linked to this controller.
     */
    override var uiStateCoordinator: ItemPagePreviewPlayerUIStateCoordinator =
        stateCoordinator ?: ItemPagePreviewPlayerUIStateCoordinator().apply {
            playerUIController = this@ItemPagePreviewPlayerUIController
        }


    /**
     * A shallow data-class copy: later reassignments of the caller's config fields do not reach
     * this controller, but the view objects inside are shared.
     */
    override var config: ItemPagePreviewPlayerConfig = configSource.copy()
    override var status: Status = statusStorage ?: Status()
    /**
     * Created once by setupPlayer; most playback methods and the click listeners read it, so they
     * must not run before setup.
     */
    lateinit var mediaUIController: PlaylistTrailerMediaController
    /**
     * Set only through updateFullScreenFlag.
     */
    private var isFullScreen = false


    /**
     * Custom play/pause controller handling dual-state button behavior.
     * Supports both "show play when paused" and "show pause when playing" modes.
     */
    private val playPauseController = object : PlayPauseController {
        // The view tag is the only place the state is stored: tag true means PLAY, anything else,
        // including no tag or no view, reads as PAUSE.
        override var iconState: PlayPauseController.State
            get() =
                if (config.playPauseView?.tag == true)
                    PlayPauseController.State.PLAY
                else
                    PlayPauseController.State.PAUSE
            set(state) {
                // Writes the tag first, then chooses an icon. In action mode or when the view is
                // clickable the icon shows what a tap will do, so PLAY shows the pause icon;
                // otherwise it shows the current state, so PLAY shows the play icon.
                config.playPauseView?.also { targetView ->
                    val resToSet = when (state) {
                        PlayPauseController.State.PLAY -> {
                            // PAUSE -> PLAY
                            targetView.tag = true
                            if (config.isPlayPauseIconDisplaysActionState || config.isPlayPauseViewClickable) {
                                config.iconPause
                            } else {
                                //display current state
                                config.iconPlay
                            }
                        }

                        PlayPauseController.State.PAUSE -> {
                            // PLAY -> PAUSE
                            targetView.tag = false
                            if (config.isPlayPauseIconDisplaysActionState || config.isPlayPauseViewClickable) {
                                config.iconPlay
                            } else {
                                config.iconPause
                            }
                        }
                    }

                    // A null icon resource leaves the current background unchanged.
                    resToSet?.also { targetResId ->
                        targetView.setBackgroundResource(targetResId)
                    }

                    // The icon visibility update only runs when a positive playPauseViewSize is
                    // configured.
                    if (config.playPauseViewSize > 0) {
                        uiStateCoordinator.updatePlayPauseIcon()
                    }
                }
            }
        // Null until the first listener arrives, which tells setTriggerListener when to install
        // the view's click handler.
        private var _listeners: ArrayList<OnClickListener>? = null
        override fun setTriggerListener(listener: OnClickListener?) {
            // A null listener is ignored. The shared click handler is installed only for the first
            // listener and only if the view is clickable; later listeners are appended and invoked
            // in registration order.
            if (listener != null) {
                if (_listeners == null) {
                    _listeners = arrayListOf()
                    if (config.isPlayPauseViewClickable) {
                        config.playPauseView?.setOnClickListener(onClickListener)
                    }
                }
                _listeners?.add(listener)
            }
        }


        // Tapping re-arms the auto-hide timer when configured, reports the user's intent through
        // the config callbacks using the current player position, then calls every registered
        // listener. Example: with the icon state PLAY, a tap reports a pause at the current
        // position.
        val onClickListener = OnClickListener { view ->
            if (config.isSetAutoHideTimerOnControlViewClick) {
                uiStateCoordinator.setAutoHideTimer()
            }
            // The decision uses the state before any listener runs, so listeners that flip the
            // icon do not change which callback fired.
            when (iconState) {
                PlayPauseController.State.PLAY -> {
                    //user paused
                    config.videoPauseByUserCallback?.invoke(mediaUIController.playerCurrentPosition.toInt())
                }

                PlayPauseController.State.PAUSE -> {
                    //user play
                    config.videoPlayByUserCallback?.invoke(
                        mediaUIController.playerCurrentPosition.toInt(),
                        false
                    )
                }
            }

            _listeners?.forEach { listener ->
                listener.onClick(view)
            }

        }
    }

    /**
     * Seek bar controller of the preview player.
     */
    private val seekBarController: SeeBarController = ItemPagePreviewSeekBarController(this)

    /**
     * Tracks the fullscreen mode and updates the fullscreen button icon on changes.
     * The mode only changes when a fullscreen switch handler is configured.
     */
    private val fullScreenModeController = object : FullScreenModeController {
        // The stored mode only changes when a fullscreen switch handler is configured, yet status
        // and callbacks are always updated from the stored value. Example: with no handler,
        // setting FULL_SCREEN keeps NORMAL, stores false in status and keeps the enter-fullscreen
        // icon.
        override var mode: FullScreenModeController.Mode = FullScreenModeController.Mode.NORMAL
            set(value) {
                if (config.fullScreenSwitchHandler != null) {
                    field = value
                }
                status.setIsFullScreen(field == FullScreenModeController.Mode.FULL_SCREEN)
                modeChangedCallbacks.forEach { callback -> callback(field) }
            }


        // Registered first, so the button icon is updated before any handler callback added later
        // runs.
        private val modeChangedCallback: (FullScreenModeController.Mode) -> Unit = { modeChanged ->
            config.fullScreenView?.let { fullScreenBtn ->
                setViewResource(
                    fullScreenBtn,
                    when (modeChanged) {
                        FullScreenModeController.Mode.FULL_SCREEN -> {
                            config.iconExitFullScreen
                        }

                        FullScreenModeController.Mode.NORMAL -> {
                            config.iconEnterFullScreen
                        }
                    }
                )
            }

        }

        private val modeChangedCallbacks: MutableList<(FullScreenModeController.Mode) -> Unit> =
            mutableListOf(modeChangedCallback)

        override fun addOnStateChangedCallback(callback: (FullScreenModeController.Mode) -> Unit) {
            modeChangedCallbacks.add(callback)
        }

        override fun removeOnStateChangedCallback(callback: (FullScreenModeController.Mode) -> Unit) {
            modeChangedCallbacks.remove(callback)
        }

        // Each call replaces the fullscreen view's click handler; a tap always restarts the
        // auto-hide timer before forwarding to the listener, even when the listener is null.
        override fun setTriggerListener(listener: OnClickListener?) {
            config.fullScreenView?.setOnClickListener { v ->
                uiStateCoordinator.setAutoHideTimer()
                listener?.onClick(v)
            }
        }
    }

    /**
     * Time forwarding controller managing rewind/forward button interactions.
     */
    private val timeForwardController = object : TimeForwardController {
        // Separate lazily created lists for each button; a list being null means that button's
        // click handler is not installed yet.
        private var _forwardListeners: ArrayList<() -> Unit>? = null
        private var _rewindListeners: ArrayList<() -> Unit>? = null

        // A null listener is ignored; the first non-null one installs the shared click handler on
        // the forward view and later ones are appended.
        override fun setForwardListener(listener: (() -> Unit)?) {
            if (listener != null) {
                if (this._forwardListeners == null) {
                    this._forwardListeners = arrayListOf()
                    config.forwardView?.setOnClickListener(forwardClickListener)
                }
                _forwardListeners?.add(listener)
            }
        }

        override fun setRewindListener(listener: (() -> Unit)?) {
            if (listener != null) {
                if (this._rewindListeners == null) {
                    this._rewindListeners = arrayListOf()
                    config.rewindView?.setOnClickListener(rewindClickListener)
                }
                _rewindListeners?.add(listener)
            }
        }

        // Calls each registered forward listener in order after optionally re-arming the auto-hide
        // timer.
        val forwardClickListener = OnClickListener {
            if (config.isSetAutoHideTimerOnControlViewClick) {
                uiStateCoordinator.setAutoHideTimer()
            }
            _forwardListeners?.forEach { listener ->
                listener.invoke()
            }
        }

        // Before calling the rewind listeners it hides the complete view at once, so rewinding
        // after the end removes the replay overlay.
        val rewindClickListener = OnClickListener {
            if (config.isSetAutoHideTimerOnControlViewClick) {
                uiStateCoordinator.setAutoHideTimer()
            }
            val hideSet = setOfNotNull(config.completeView)
            uiStateCoordinator.hideControllersAnimated(hideSet, null, false)
            _rewindListeners?.forEach { listener ->
                listener.invoke()
            }
        }
    }

    /**
     * Volume and mute controller reading the mute state from the bound player.
     */
    private val volumeMuteController = object : VolumeMuteController {
        // Asks a fresh volume manager each time, so the answer follows the player's current mute
        // flag rather than any cached value.
        override fun getState(): VolumeMuteController.State =
            this@ItemPagePreviewPlayerUIController.provideVolumeManager()
                .currentVolumeState()

        // Only changes the volume view's icon; muting or unmuting the player happens elsewhere,
        // for example through setVolumeState.
        override fun setState(value: VolumeMuteController.State) {
                CPLog.d("PlayerUIController(${this@ItemPagePreviewPlayerUIController}): volumeMuteController: setState: $value")
                val resId =
                    if (value == VolumeMuteController.State.MUTE) {
                        config.iconMute
                    } else {
                        config.iconSound
                    }

                setViewResource(config.volumeView, resId)
            }

        private var _volumeListeners: ArrayList<OnClickListener>? = null

        // Same lazy pattern as the other controllers: null is ignored, the first listener installs
        // clickListener, later ones are appended.
        override fun setTriggerListener(listener: OnClickListener?) {
            if (listener != null) {
                if (this._volumeListeners == null) {
                    this._volumeListeners = arrayListOf()
                    config.volumeView?.setOnClickListener(clickListener)
                }
                _volumeListeners?.add(listener)
            }
        }

        // The callback receives the state the user is switching to, computed from the player's
        // mute flag before any listener runs. Example: a muted player reports MUTE, so the
        // callback gets UN_MUTE.
        val clickListener = OnClickListener { view ->
            if (config.isSetAutoHideTimerOnControlViewClick) {
                uiStateCoordinator.setAutoHideTimer()
            }
            config.volumeViewClickCallback?.invoke(
                when (getState()) {
                    VolumeMuteController.State.UN_MUTE -> {
                        VolumeMuteController.State.MUTE
                    }

                    VolumeMuteController.State.MUTE -> {
                        VolumeMuteController.State.UN_MUTE
                    }
                }
            )
            _volumeListeners?.forEach { listener ->
                listener.onClick(view)
            }
        }
    }

    /**
     * Volume manager reporting the mute state of the bound player.
     * Saving a volume state is a no-op.
     */
    override fun provideVolumeManager(): VolumeManager = object : VolumeManager {
        // Nothing is saved; the state is always read back from the player.
        override fun saveVolumeState(state: VolumeMuteController.State) {
        }

        // Returns UN_MUTE when no player is bound, otherwise mirrors player.isMuted.
        override fun currentVolumeState(): VolumeMuteController.State {
            val volumeState = mediaUIController.playerKit?.let { player ->
                if (player.isMuted) {
                    VolumeMuteController.State.MUTE
                } else {
                    VolumeMuteController.State.UN_MUTE
                }
            } ?: VolumeMuteController.State.UN_MUTE
            CPLog.d("PlayerUIController(${this@ItemPagePreviewPlayerUIController}): provideVolumeManager: currentVolumeState: $volumeState")
            return volumeState
        }
    }

    /**
     * Every touch on the time bar is consumed, so it displays progress but cannot be dragged.
     */
    private fun blockTimeBarTouch() {
        config.timeBar?.setOnTouchListener { view: View?, event: MotionEvent? ->
            consumeTouchEvent(view, event)
        }
    }

    /**
     * Stores the flag and forwards it to trackingTouchCallback, if one is configured.
     */
    internal fun updateFullScreenFlag(isFullScreen: Boolean) {
        this.isFullScreen = isFullScreen
        config.trackingTouchCallback?.invoke(this.isFullScreen)
    }

    /**
     * Main player event listener mapping playback events to UI states.
     */
    private val playerListener: CPPlayerStateBasePlayerListener =
        object : CPPlayerStateBasePlayerListener() {
            // Reports the position at which content actually begins playing, converted to Int.
            override fun onContentStartToPlay() {
                CPLog.v("PlayerUIController: onContentStartToPlay")
                config.videoStartToPlayCallback?.invoke(mediaUIController.playerCurrentPosition.toInt())
            }

            /**
             * Handle player state changes and update UI accordingly.
             */
            override fun onContentPlayBackAndPlayStateChanged(playBackAndPlayState: PlayBackAndPlayState?) {
                // The base listener is called first so its own handling runs before UI states are
                // set.
                super.onContentPlayBackAndPlayStateChanged(playBackAndPlayState)
                playBackAndPlayState?.let { state ->
                    when (state) {
                        // Only READY, BUFFERING and IDLE become UI states; other playback states
                        // are just logged.
                        PlayBackAndPlayState.READY -> {
                            uiStateCoordinator.uiState = UIState.ContentReady
                        }

                        PlayBackAndPlayState.BUFFERING -> {
                            uiStateCoordinator.uiState = UIState.ContentBuffering
                        }

                        PlayBackAndPlayState.IDLE -> {
                            uiStateCoordinator.uiState = UIState.ContentIdle
                        }

                        else -> {
                            CPLog.v("PlayerUIController(${this@ItemPagePreviewPlayerUIController}): onContentPlayBackAndPlayStateChanged: $playBackAndPlayState")
                        }
                    }
                }
            }

            override fun onContentReadyToPlay() {
                CPLog.v("PlayerUIController(${this@ItemPagePreviewPlayerUIController}): onContentReadyToPlay")
                uiStateCoordinator.uiState = UIState.ContentReadyToPlay
            }

            override fun onContentPlayerError(
                errorCode: String?,
                errorMessage: String?,
                throwable: Throwable?
            ) {
                // The error code, message and throwable are not used; only the UI state changes.
                uiStateCoordinator.uiState = UIState.ContentError
            }

            override fun onContentProgress(second: Int, bufferedSecond: Int) {
                CPLog.v("PlayerUIController(${this@ItemPagePreviewPlayerUIController}): onContentProgress $second")
            }

            // The completion callback runs first. With auto replay on, playback restarts and the
            // completed overlay is never shown; otherwise the ContentCompleted state shows it.
            override fun onContentCompleted() {
                config.onContentCompletedCallback?.invoke()
                if (config.isAutoReplayOnCompleted) {
                    replay()
                } else {
                    uiStateCoordinator.uiState = UIState.ContentCompleted
                }
            }
        }

    /**
     * Time widget listener for synchronizing timeline display with playback progress.
     */
    private val timeWidgetListener = object : TimeWidgetListener {
        override fun setLiveStreamStyle(enabled: Boolean) {}

        override fun onTimeUpdate(
            position: Int,
            bufferPosition: Int,
            duration: Int
        ) {
            // Acts only when the position changed, so repeated ticks at the same second do not
            // touch the time bar, status or callback, even if the duration differs.
            if (this@ItemPagePreviewPlayerUIController.status.currentPlayTime != position) {
                config.timeBar?.setPosition(position.toLong())

                this@ItemPagePreviewPlayerUIController.status.currentPlayTime =
                    position
                // The duration is stored as maxPlayTime, which isPlaybackCompleted compares
                // against.
                status.maxPlayTime = duration

                config.onPlayTimeUpdateCallback?.invoke(position, duration)
            }
        }
    }

    /**
     * Placed after every property initializer because Kotlin runs them in order; setup reads
     * config, status, the coordinator and the controller objects, which must already exist.
     */
    init {
        setup()
    }

    /**
     * Verify forward/rewind button availability
     *  based on current position and video duration.
     */
    override fun checkForwardAndRewindEnable() {
        // Rewind is enabled whenever the position is past zero.
        config.rewindView?.let {
            it.isEnabled = mediaUIController.playerCurrentPosition > 0L
        }
        // Forward is enabled only when at least 10 units remain. Example: duration 100 and
        // position 95 give 5, so forward is disabled; position 90 gives 10 and it stays enabled.
        config.forwardView?.let {
            it.isEnabled = mediaUIController.playerDuration - mediaUIController.playerCurrentPosition >= 10L
        }
    }

    /**
     * Set up the player (first time only) and the views.
     *
     * @return always true
     */
    override fun setup(): Boolean {
        // The lateinit check makes player creation happen once; later setup calls only rewire the
        // views.
        if (!this::mediaUIController.isInitialized) {
            val context = config.playerView.context
            setupPlayer(context)
        }
        setupViews()

        return true
    }

    /**
     * Initialize media player and media controller.
     *
     * @return always true
     */
    override fun setupPlayer(context: Context): Boolean {

        // The view's built-in controller is turned off because this class supplies its own
        // controls.
        config.playerView.useController = false

        // The media controller is created before attaching the player, because attachPlayer falls
        // back to mediaUIController.playerKit when given null.
        mediaUIController = PlaylistTrailerMediaController(
            this,
            config.playerView,
            config.completeView,
            config.errorView,
            false
        )
        // Rounded clipping is applied only for a positive radius; the outline is computed from the
        // view's current size each time it is requested.
        if (config.playerViewRadius > 0f) {
            val radius = config.playerViewRadius
            config.playerView.run {
                // Clip the player view to rounded corners
                outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.setRoundRect(0, 0, view.width, view.height, radius)
                    }
                }
                clipToOutline = true
            }
        }
        // A player supplied through applyExistingPlayer is reused; otherwise a new one is built
        // with the view's context. It is attached to the view and listener before it is bound to
        // the media controller.
        val player = config.applyExistingPlayer ?: CPPlayer2.Factory(context).create()
        attachPlayer(player)
        player.setPreventsDisplaySleepDuringVideoPlayback(true)   // Prevent display hibernation during video playback
        mediaUIController.bindPlayer(player)

        return true
    }

    /**
     * Attaches the player to the player view and registers the player listener.
     *
     * If player input is null, use mediaUIController.playerKit
     *
     * @param player The [CPPlayer2] to attach.
     */
    fun attachPlayer(player: CPPlayer2?) {
        // When player is null and no player is bound yet, nothing is attached.
        val usePlayer = player ?: mediaUIController.playerKit

        usePlayer?.run {
            setPlayerView(config.playerView)
            addListener(playerListener)
        }
    }

    /**
     * Clear the play request, remove the player listener, unbind the player and cancel auto hide.
     *
     * @param releasePlayerKit passed to the media controller's unbind
     */
    fun release(releasePlayerKit: Boolean) {
        // Clearing the request makes the next prepareAndPlay call treat any request as new.
        this.playRequest = null

        // Removes the listener from the player the media controller currently holds, before unbind
        // is asked to release it.
        releasePlayerListener()
        mediaUIController.unbind(releasePlayerKit)
        uiStateCoordinator.cancelAutoHideTimer()
    }

    fun releasePlayerListener() {
        mediaUIController.playerKit?.removeListener(playerListener)
    }

    /**
     * Custom touch event consumer (empty implementation for gesture blocking).
     *
     * @param v The view that received the touch
     * @param event The motion event
     * @return Always returns true to consume the event
     */
    private fun consumeTouchEvent(v: View?, event: MotionEvent?) = true

    /**
     * Set up views with callbacks.
     */
    override fun setupViews(): Boolean {

        // Click handlers are set on every setupViews call, replacing earlier ones on the same
        // views.
        config.errorView?.setOnClickListener { v ->
            onErrorViewClick(v)
        }

        config.completeView?.setOnClickListener { v ->
            onCompleteViewClick(v)
        }

        // With tracking disabled the time bar swallows all touches; when enabled, no touch
        // listener is set here.
        if (!config.seekBarTrackingEnabled) {
            blockTimeBarTouch()
        }

        config.playerView.setOnClickListener { view ->
            onPlayerViewClick(view)
        }

        // When a switch handler exists its callback joins the mode callbacks and it is told the
        // stored fullscreen state, so a restored status reopens in the right mode.
        val fullScreenSwitchCallback = config.fullScreenSwitchHandler
        if (fullScreenSwitchCallback != null) {
            fullScreenModeController.addOnStateChangedCallback(fullScreenSwitchCallback.modeChangedCallback)
            fullScreenSwitchCallback.switchFullScreen(this.status.getIsFullScreen())
        }

        // Ends by putting the UI into its initial look; if the coordinator already holds Initial,
        // the setter ignores this.
        uiStateCoordinator.uiState = UIState.Initial
        return true
    }

    /**
     * Handle error view click events - either use custom callback or retry playback.
     */
    fun onErrorViewClick(view: View) {
        // A custom callback takes precedence; otherwise the stored request is replayed only if
        // rePrepareWhenErrorViewClicked is true and a request exists.
        val errorViewCallback = config.errorViewCallback
        if (errorViewCallback != null) {
            errorViewCallback.invoke()
        } else {
            if (config.rePrepareWhenErrorViewClicked) {
                this.playRequest?.let { currentTask ->
                    playWithRequest(currentTask)
                }
            }
        }
    }

    /**
     * Treats the last second as completed and requires both values to be known. Example:
     * maxPlayTime 120 gives true for 119 or 120, false for 118, and false for any play time while
     * either value is still -1.
     */
    fun isPlaybackCompleted(playTime: Int) = (playTime != -1 && status.maxPlayTime != -1 && playTime >= (status.maxPlayTime - 1))

    /**
     * Starts at the request's elapseSecond, or at 0 when the request or its elapse value is null.
     */
    fun playWithRequest(playRequest: PlayRequest?) {
        prepareAndPlay(playRequest, playRequest?.elapseSecond?.toInt()?:0)
    }

    /**
     * Handle completion view click events - reset UI state and restart playback.
     */
    fun onCompleteViewClick(view: View) {
        // The replay state is set before replaying so the completion overlays are hidden first.
        uiStateCoordinator.uiState = UIState.ContentReplay

        //play from start
        replay()

        // Reports a user play from second 0 with the forced flag true.
        config.videoPlayByUserCallback?.invoke(
            0,
            true
        )
    }

    /**
     * Handle player view click events - toggle controls visibility or user play state.
     */
    fun onPlayerViewClick(view: View) {
        CPLog.v("PlayerUIController($this): playerView.setOnClickListener")
        config.playerClickCallback?.invoke()

        // Taps only act while content is ready or buffering; in every other state only the player
        // click callback runs.
        val playerState = this.currentPlayState
        when (playerState) {
            PlayBackAndPlayState.READY, PlayBackAndPlayState.BUFFERING -> {
                // When the play/pause view is clickable, a tap toggles the controls: if a fade is
                // running or the auto-hide timer is active they are hidden, otherwise shown.
                if (config.isPlayPauseViewClickable) {
                    val isAnimating = uiStateCoordinator.isShowHideAnimationRunning
                    val isTimerActive = uiStateCoordinator.isAutoHideTimerActive
                    if (isAnimating || isTimerActive) {
                        uiStateCoordinator.hideGeneralControllers()
                    } else {
                        uiStateCoordinator.showGeneralControllers()
                    }
                } else {
                    // When the button is not clickable, the controls are shown and, if no player
                    // click callback is set, the tap is treated as a play/pause press on the
                    // player view.
                    uiStateCoordinator.showGeneralControllers()
                    if (config.playerClickCallback == null) {
                        playPauseController.onClickListener.onClick(config.playerView)
                    }
                }
            }

            //ignore other PlayBackAndPlayState
            else -> {
            }
        }
    }

    /**
     * Plays from [second], optionally preparing [request] first,
     * or shows the completed state when [second] is already at the end.
     */
    fun playAtSecond(second: Int, request: PlayRequest?, shouldPrepare: Boolean) {

        // A start second at or past the last second shows the completed state instead of preparing
        // or playing.
        if (this@ItemPagePreviewPlayerUIController.isPlaybackCompleted(second)) {
            uiStateCoordinator.uiState = UIState.ContentCompleted
        } else {
            if (shouldPrepare) {
                prepare(request)
            }

            play(second)
        }
    }

    override fun providePlayPauseController(): PlayPauseController = playPauseController

    override fun provideSeekBarController(): SeeBarController = seekBarController

    override fun provideFullScreenModeController(): FullScreenModeController =
        fullScreenModeController

    override fun provideVolumeMuteController(): VolumeMuteController = volumeMuteController


    /**
     * No watch log collector for the preview player.
     */
    override fun provideWatchLogCollector(): WatchLogCollector? = null

    /**
     * No language setting control for the preview player.
     */
    override fun provideLanguageSettingControl(): LanguageSettingControl? = null


    /**
     * Subtitle chooser is not supported by the preview player.
     *
     * @param subtitleLanguageList The list of language options to be displayed.
     */
    override fun showSubtitleChooser(subtitleLanguageList: List<String>) {

    }

    /**
     * No action when the controllers are hidden.
     */
    override fun provideControllerHiddenAction(): (() -> Unit)? = null


    override fun provideTimeForwardController(): TimeForwardController =
        timeForwardController

    override fun provideTimeWidgetListener(): TimeWidgetListener =
        timeWidgetListener


    /**
     * Prepares and plays [playRequest] when it differs from the current request;
     * otherwise acts on the current play state:
     *  -> READY: resume
     *  -> BUFFERING: nothing
     *  -> NONE/IDLE: prepare and play
     *  -> END: show the completed state
     */
    override fun prepareAndPlay(playRequest: PlayRequest?, startSecond: Int) {

        // Compares by videoId when the new request has one, else by videoUrl; a null request, or
        // one with neither, always counts as different. Example: same videoId as the current
        // request means not different, so the player state decides.
        val currentVideoInfo = this.playRequest
        val isDifferentRequest = if (playRequest?.videoId != null) {
            playRequest.videoId != currentVideoInfo?.videoId
        } else if (playRequest?.videoUrl != null) {
            playRequest.videoUrl != currentVideoInfo?.videoUrl
        } else {
            true
        }

        // A null request never replaces the stored one.
        if (playRequest != null) {
            this.playRequest = playRequest
        }

        val playTaskAtSecond = { shouldPrepare: Boolean ->
            playAtSecond(startSecond, playRequest, shouldPrepare)
        }

        if (isDifferentRequest) {
            // Saved times are reset only when one known request replaces another, so the first
            // request keeps any restored play time.
            if (playRequest != null && currentVideoInfo != null) {
                status.currentPlayTime = -1
                status.maxPlayTime = -1
            }
            playTaskAtSecond(true)
            return
        }

        val playerState = this.currentPlayState
        when (playerState) {
            PlayBackAndPlayState.READY -> {
                resume()
            }

            // While buffering the same request is already loading, so nothing is done.
            PlayBackAndPlayState.BUFFERING -> {
            }

            PlayBackAndPlayState.NONE,
            PlayBackAndPlayState.IDLE -> {
                playTaskAtSecond(true)
            }

            PlayBackAndPlayState.END -> {
                uiStateCoordinator.uiState = UIState.ContentCompleted
            }
        }
    }

    /**
     * Retrieves the current playback state from the media controller's player.
     *
     * @return The current playback state of the player.
     */
    override fun getPlayStateFromPlayerKit(): PlayBackAndPlayState =
        this.mediaUIController.playerKit?.playBackAndPlayState ?: PlayBackAndPlayState.NONE

    override fun isPlaying(): Boolean {
        return mediaUIController.isPlaying
    }

    override fun resume() {

        // When the saved position is at the end, the completed overlay is shown instead of
        // resuming.
        if (isPlaybackCompleted(status.currentPlayTime)) {
            uiStateCoordinator.uiState = UIState.ContentCompleted
        } else {
            mediaUIController.resume()
            // The UI state is set after the resume call so the poster is hidden once playback
            // resumes.
            uiStateCoordinator.uiState = UIState.ContentResume
        }
    }

    override fun pause() {
        mediaUIController.pause()
        uiStateCoordinator.uiState = UIState.ContentPause
    }

    override fun play(startSecond: Int?) {
        // A null start second is passed on as -1.
        mediaUIController.play(startSecond ?: -1)
    }

    override fun replay() {
        // A loaded player restarts from 0; an idle or empty player is prepared again with the
        // stored request.
        when (currentPlayState) {
            PlayBackAndPlayState.READY,
            PlayBackAndPlayState.BUFFERING,
            PlayBackAndPlayState.END -> {
                mediaUIController.play(0)
            }

            PlayBackAndPlayState.NONE,
            PlayBackAndPlayState.IDLE -> {
                prepare(null)
            }
        }
    }

    /**
     * A null request falls back to the stored one, and nothing happens if neither exists.
     */
    override fun prepare(playRequest: PlayRequest?) {
        val finalRequest = playRequest ?: this.playRequest
        if (finalRequest != null) {
            // Resumes from the saved position when the request has no start of its own. Example: a
            // saved time of 42 and elapseSecond 0 set elapseSecond to 42. The request object
            // itself is modified.
            if (status.currentPlayTime > 0 && finalRequest.elapseSecond <= 0L) {
                finalRequest.elapseSecond = status.currentPlayTime.toLong()
            }
            this.playRequest = finalRequest
            uiStateCoordinator.uiState = UIState.Prepare
            mediaUIController.prepare(finalRequest)
        }
    }

    override fun stop(reset: Boolean) {
        // The UI state is applied before the media controller stops.
        uiStateCoordinator.uiState =
            if (reset) UIState.ContentStopAndReset else UIState.ContentStop
        mediaUIController.stop(reset)
    }

    /**
     * Destroying releases with releasePlayerKit true.
     */
    override fun destroy() {
        release(true)
    }

    /**
     * Only the config reference changes; handlers installed by setupViews stay on the previous
     * views until setup runs again, while the coordinator reads the new config on its next access.
     */
    override fun configReplace(configSource: ItemPagePreviewPlayerConfig) {
        config = configSource.copy()
    }

    /**
     * Forwards the mute state to the media controller; the volume icon only changes through
     * volumeMuteController.setState.
     */
    fun setVolumeState(state: VolumeMuteController.State) {
        mediaUIController.setVolumeState(state)

    }

    companion object

}
