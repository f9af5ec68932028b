/*
 * Maps player UI states to showing, hiding and fading the preview player's overlay, controls, seek
 * bar, time text and loading view, and connects that UI to a media controller and player kit. The
 * outer controller takes playback commands such as prepare, play, resume and replay, forwards them
 * to mediaUIController and pushes a matching UIState into the nested coordinator. The coordinator
 * reads every view from the outer controller's config, so config and the coordinator's
 * back-reference must be set before any state change. Setup has an order: config, status,
 * coordinator and playerListener are assigned first, then setup() creates and binds the player
 * once and wires click and touch handling.
 */
package com.zentevia.asiaplay.media

import android.animation.ValueAnimator
import android.content.Context
import android.view.View

import com.zentevia.asiaplayplayerkit.PlayRequest
import com.zentevia.asiaplayplayerkit.player.CPPlayer2
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState
import com.zentevia.asiaplayplayerkit.player.watchlogv3.WatchLogCollector
import com.zentevia.asiaplayplayerkit.uicontroller.BasePlayerUIStateCoordinator
import com.zentevia.asiaplayplayerkit.uicontroller.FullScreenModeController
import com.zentevia.asiaplayplayerkit.uicontroller.LanguageSettingControl
import com.zentevia.asiaplayplayerkit.uicontroller.MediaControllersDependencyProvider
import com.zentevia.asiaplayplayerkit.uicontroller.PlayPauseController
import com.zentevia.asiaplayplayerkit.uicontroller.PlayerUIController
import com.zentevia.asiaplayplayerkit.uicontroller.SeeBarController
import com.zentevia.asiaplayplayerkit.uicontroller.TimeForwardController
import com.zentevia.asiaplayplayerkit.uicontroller.TimeWidgetListener
import com.zentevia.asiaplayplayerkit.uicontroller.UIState
import com.zentevia.asiaplayplayerkit.uicontroller.VolumeManager
import com.zentevia.asiaplayplayerkit.uicontroller.VolumeMuteController

import java.util.Objects

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.AlphaAnimatorListener
import unnamed.AnimatorEndAction
import unnamed.ClickDispatcher
import unnamed.ConsumeTouchListener
import unnamed.HideEndAction
import unnamed.HideStartAction
import unnamed.MediaUIController
import unnamed.MultiViewClickListener
import unnamed.PrepareAndPlayAction
import unnamed.ResetLoadingAction
import unnamed.ShowEndAction
import unnamed.ShowStartAction

class ItemPageExpandedPreviewPlayerUIController : PlayerUIController(), MediaControllersDependencyProvider {
    /**
     * The view groups are getters, so they are rebuilt from the current config on each access.
     * Null config entries are dropped, which means a layout without a given view still works.
     */
    class ExpandedPreviewUIStateCoordinator : BasePlayerUIStateCoordinator() {
        /**
         * Must be assigned before any state is set, because every view getter and the auto-hide
         * delay are read through it.
         */
        internal lateinit var playerUIController: ItemPageExpandedPreviewPlayerUIController
        private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        /**
         * Null until the first setUiState call. It holds the last accepted state, which setUiState
         * uses to ignore repeated states.
         */
        private var uiState: UIState? = null
        /**
         * Holds the loading animator, so a later call can cancel it before starting a new one or
         * hiding the view.
         */
        private var viewAnimator: ValueAnimator? = null

        /**
         * Overlay and control bar. The control bar is also in generalControllerViews, so it takes
         * part in both groups.
         */
        val previewViews: Set<View>
            get() = setOfNotNull(playerUIController.config.overlayView) + emptySet<View>() + setOfNotNull(playerUIController.config.controlBar)
        val errorHiddenViews: Set<View>
            get() = setOfNotNull<View>(null) + emptySet<View>()
        val generalControllerViews: Set<View>
            get() = setOfNotNull(
                    playerUIController.config.previousButton,
                    playerUIController.config.nextButton,
                    playerUIController.config.touchBlocker,
                    playerUIController.config.centerControls,
                    playerUIController.config.settingsButton) + setOfNotNull(playerUIController.config.controlBar)

        /**
         * Changes only the views whose visibility differs. When a view becomes visible its alpha
         * is reset, so a view left at alpha 0 by an earlier fade does not turn visible but
         * transparent.
         */
        override fun setViewVisibility(visibility: Int, views: Set<View>) {
            for (view in views.toList()) {
                if (view.visibility != visibility) {
                    view.visibility = visibility
                    // Force alpha to 1 if becoming visible
                    if (visibility == View.VISIBLE) view.alpha = 1f
                }
            }
        }

        /**
         * Any running loading animator is cancelled before a new one starts, so two animations
         * never drive the loading view at once. Hiding also cancels the animator and clears the
         * reference, then sets the view to GONE directly.
         */
        fun setLoadingAnimation(isShow: Boolean) {
            if (isShow) {
                viewAnimator?.cancel()
                val resetLoadingAction = ResetLoadingAction(this)
                viewAnimator = startAnimate(playerUIController.config.loadingView, 0f, 1f, 300, 500, AlphaAnimatorListener(this), AnimatorEndAction(this), resetLoadingAction, resetLoadingAction)
            } else {
                viewAnimator?.run {
                    cancel()
                    viewAnimator = null
                }
                setViewVisibility(View.GONE, setOfNotNull(playerUIController.config.loadingView))
            }
        }

        /* Apply state machine logic */ override fun setUiState(newState: UIState?) {
            // An early return on null or an unchanged state means repeated notifications, such as
            // several buffering events, do not restart animations. The state is stored only after
            // its branch has run.
            if (newState == null || newState == uiState) return
            when (newState) {
                UIState.Initial -> {
                    cancelAutoHideTimer()
                    // Hides the touch blocker, general controls and preview views, but keeps the
                    // loading view out of the hide set.
                    hideControllers(setOfNotNull(playerUIController.config.touchBlocker) + generalControllerViews + errorHiddenViews + previewViews, setOfNotNull(playerUIController.config.loadingView) + emptySet<View>(), false, 300, null)
                }
                UIState.Prepare -> {
                    setLoadingAnimation(true)
                    // Shows the loading view and hides the general controls while the media is
                    // being prepared.
                    hideControllers(generalControllerViews + errorHiddenViews, null, false, 300, null)
                }
                UIState.ContentReadyToPlay -> hideControllers(setOfNotNull(playerUIController.config.seekBar), null, false, 300, null)
                UIState.ContentReady -> setLoadingAnimation(false)
                UIState.AdReadyToPlay -> {}
                UIState.AdReady -> {}
                UIState.ContentBuffering -> setLoadingAnimation(true)
                UIState.AdBuffering -> {}
                UIState.ContentIdle -> setLoadingAnimation(false)
                UIState.AdIdle -> {}
                UIState.ContentProgressing -> {
                    hideControllers(previewViews, null, false, 300, null)
                    // The time text is made visible directly rather than through showControllers,
                    // so it appears at once without animation.
                    setViewVisibility(View.VISIBLE, setOfNotNull(playerUIController.config.timeText))
                }
                UIState.ContentPauseByAd -> {}
                UIState.ContentResumeByAd -> {}
                UIState.ContentResumeByAdReadyToPlay -> {
                }
                UIState.ContentPause -> {
                }
                UIState.ContentResume -> {
                }
                UIState.StartTracking -> {
                    cancelAutoHideTimer()
                    // While the user drags, time text and overlay are hidden. The seek bar is
                    // listed as an exception, so it is never faded out here.
                    hideControllers(setOfNotNull(playerUIController.config.timeText, playerUIController.config.overlayView, null), setOfNotNull(playerUIController.config.seekBar), false, 300, null)
                    showControllers(setOfNotNull(playerUIController.config.seekBar) + generalControllerViews, null, false, false, 300, null, 0)
                }
                UIState.StopTracking -> {
                    hideControllers(setOfNotNull(playerUIController.config.seekBar), null, false, 300, null)
                    // Example: after dragging, the seek bar is hidden and the time text plus
                    // general controls are shown, with the seek bar excluded so it is not brought
                    // back.
                    showControllers(setOfNotNull(playerUIController.config.timeText) + generalControllerViews, setOfNotNull(playerUIController.config.seekBar), false, true, 300, null, 0)
                }
                UIState.ContentError -> {
                    cancelAutoHideTimer()
                    setLoadingAnimation(false)
                    if (errorHiddenViews.isNotEmpty()) {
                        hideControllers(generalControllerViews, errorHiddenViews, false, 300, null)
                        showControllers(errorHiddenViews, null, false, false, 300, null, 0)
                    }
                }
                UIState.ContentCompleted -> {
                    // The control bar belongs to both groups, so the exception keeps it visible.
                    // The other general controls fade out, and then the overlay and control bar
                    // are shown.
                    hideControllers(generalControllerViews, previewViews, false, 300, null)
                    showControllers(previewViews, null, false, false, 300, null, 0)
                }
                UIState.ContentReplay -> hideControllers(previewViews, null, false, 300, null)
                UIState.ContentStop,
                UIState.ContentStopAndReset -> hideControllers(generalControllerViews, null, false, 300, null)
                // Shown with force and animation, while HideGeneralControllers hides with force.
                // The second is the state the auto-hide timer sets.
                UIState.ShowGeneralControllers -> showControllers(generalControllerViews, null, true, true, 300, null, 0)
                UIState.HideGeneralControllers -> hideControllers(generalControllerViews, null, true, 300, null)
            }
            newState.name
            uiState = newState
        }

        override fun showControllers(viewSet: Set<View>, exceptViews: Set<View>?, isForceShow: Boolean, animationEnable: Boolean, emphasizeTime: Long, fromAlpha: Float?, animationDelay: Long) {
            if (viewSet.isEmpty()) return
            // Runs on the main dispatcher because views may only be changed there, even when the
            // state change comes from another thread.
            CoroutineScope(Dispatchers.Main).launch {
                val viewsOut = ArrayList<View>()
                for (view in viewSet.toList()) {
                    // A view is skipped when it is in exceptViews. A null or empty exception set
                    // keeps every view.
                    if (!exceptViews.isNullOrEmpty() && exceptViews.contains(view)) continue
                    viewsOut.add(view)
                }
                val startAction: () -> Unit = ShowStartAction(this@ExpandedPreviewUIStateCoordinator, viewsOut)
                val endAction: () -> Unit = ShowEndAction(viewsOut, this@ExpandedPreviewUIStateCoordinator, animationEnable)
                val va = doShowHide(viewsOut, startAction, endAction, isForceShow, fromAlpha, 1f, emphasizeTime, animationDelay)
                // The returned animator is kept only when doShowHide actually returns one.
                if (va != null) viewShowHideAnimator = va
            }
        }

        override fun hideControllers(viewSet: Set<View>, exceptViews: Set<View>?, isForceHide: Boolean, emphasizeTime: Long, fromAlpha: Float?) {
            if (viewSet.isEmpty()) return
            CoroutineScope(Dispatchers.Main).launch {
                val viewsOut = ArrayList<View>()
                for (view in viewSet.toList()) {
                    if (!exceptViews.isNullOrEmpty() && exceptViews.contains(view)) continue
                    viewsOut.add(view)
                }
                // Uses the same filtering as showControllers, but the fade target alpha is 0
                // instead of 1.
                val va = doShowHide(viewsOut, HideStartAction(1), HideEndAction(this@ExpandedPreviewUIStateCoordinator, 0, viewsOut), isForceHide, fromAlpha, 0f, emphasizeTime)
                if (va != null) viewShowHideAnimator = va
            }
        }

        override fun getUiState(): UIState? = uiState

        override fun setAutoHideTimer() {
            val timeout = playerUIController.config.autoHideDelayMillis
            // A delay of zero or less turns auto-hide off. Otherwise any pending job is cancelled
            // first, so only the newest timer can hide the controls.
            if (timeout > 0) {
                controlViewVisibleJob?.cancel()
                // Hide the general controllers once the delay has passed
                controlViewVisibleJob = coroutineScope.launch(Dispatchers.Main) {
                    delay(timeout)
                    setUiState(UIState.HideGeneralControllers)
                }
            }
        }
    }

    /**
     * Shared with the coordinator, which reads every view from it. It must be set through
     * setConfig or configReplace before setup.
     */
    internal lateinit var config: ItemPagePreviewPlayerUIController.PlayerUiState
    lateinit var mediaUIController: MediaUIController
    private lateinit var uiStateCoordinator: ExpandedPreviewUIStateCoordinator
    lateinit var playPauseController: PreviewPlayPauseController
    lateinit var seekBarController: ExpandedSeekBarController
    lateinit var fullScreenModeController: PreviewFullScreenController
    lateinit var timeForwardController: PreviewTimeSeekController
    lateinit var volumeMuteController: PreviewVolumeMuteController
    private var statusStorage: ItemPagePreviewPlayerUIController.PlaybackStatusController? = null
    lateinit var playerListener: PreviewPlayerStateListener
    lateinit var timeWidgetListener: PreviewTimeUpdateListener

    /**
     * The listener is removed before unbinding so this controller gets no further player
     * callbacks. The auto-hide timer is also cancelled, so no hide runs after release.
     */
    fun releasePlayer(synchronous: Boolean) {
        playRequest = null
        mediaUIController.playerKit?.removeListener(playerListener)
        mediaUIController.unbind(synchronous)
        uiStateCoordinator.cancelAutoHideTimer()
    }

    override fun checkForwardAndRewindEnable() {
        config.rewindButton?.isEnabled = mediaUIController.playerCurrentPosition > 0
        // Example: with a duration of 120 and a position of 115, the remaining 5 is below 10, so
        // forward is disabled. Rewind is enabled only past position 0.
        config.forwardButton?.isEnabled = (mediaUIController.playerDuration - mediaUIController.playerCurrentPosition) >= 10
    }

    override fun configReplace(configSource: Any) {
        // Unlike setConfig, this stores the result of copy() rather than the passed object itself.
        config = (configSource as ItemPagePreviewPlayerUIController.PlayerUiState).copy()
    }

    override fun destroy() {
        releasePlayer(true)
    }

    override fun getConfig(): Any? = config

    override fun getPlayStateFromPlayerKit(): PlayBackAndPlayState {
        val playBackAndPlayState = mediaUIController.playerKit?.playBackAndPlayState
        // Falls back to NONE when no player kit is bound.
        return if (playBackAndPlayState != null) playBackAndPlayState else PlayBackAndPlayState.NONE
    }

    override fun getStatus(): PlayerUIController.StatusDataStorage? = statusStorage

    override fun getUiStateCoordinator(): PlayerUIController.PlayerUIStateCoordinator = uiStateCoordinator

    override fun isPlaying(): Boolean = mediaUIController.isPlaying

    override fun pause() {
        mediaUIController.pause()
        // The player is paused before the ContentPause state is recorded.
        uiStateCoordinator.setUiState(UIState.ContentPause)
    }

    override fun play(duration: Int?) {
        // A null duration is passed on as -1.
        mediaUIController.play(duration ?: -1)
    }

    override fun prepare(playRequest: PlayRequest?) {
        // Without an argument it reuses the stored request, and it does nothing when neither
        // exists. statusStorage must already be set.
        var playRequestLocal = playRequest ?: getPlayRequest()
        if (playRequestLocal != null) {
            val elapsedSeconds = statusStorage!!.statusData.elapseSecond
            // Carries the saved position into a request that has no start position. Example: saved
            // elapsed 42 with request elapseSecond 0 gives a start of 42, while a request that
            // already has 30 keeps 30.
            if (elapsedSeconds > 0 && playRequestLocal.elapseSecond <= 0) playRequestLocal.elapseSecond = elapsedSeconds.toLong()
            this.playRequest = playRequestLocal
            uiStateCoordinator.setUiState(UIState.Prepare)
            mediaUIController.prepare(playRequestLocal)
        }
    }

    override fun prepareAndPlay(playRequest: PlayRequest?, duration: Int) {
        // Compares by videoId when the new request has one, otherwise by videoUrl. A null request
        // counts as new media. Example: current id "a" and new id "a" give false, so the current
        // playback state decides what happens.
        val playNewWithCurrentMedia = playRequest?.videoId?.let { newVideoId ->
            val currentVideoId = getPlayRequest()?.videoId
            !(getPlayRequest() != null && currentVideoId != null && newVideoId == currentVideoId)
        } ?: playRequest?.videoUrl?.let { newVideoUrl ->
            val currentVideoUrl = getPlayRequest()?.videoUrl
            !(getPlayRequest() != null && currentVideoUrl != null && newVideoUrl == currentVideoUrl)
        } ?: true
        // The new request replaces the stored one before the action is built, so a later
        // prepare(null) uses it.
        playRequest?.run { this@ItemPageExpandedPreviewPlayerUIController.playRequest = this }
        val prepareAndPlayAction = PrepareAndPlayAction(this, duration, playRequest)
        // For the same media, NONE and IDLE prepare again, READY resumes, BUFFERING is left alone
        // and END shows the completed UI instead of restarting.
        if (playNewWithCurrentMedia) prepareAndPlayAction.execute(true) else when (getCurrentPlayState()!!) {
            PlayBackAndPlayState.NONE,
            PlayBackAndPlayState.IDLE -> prepareAndPlayAction.execute(true)
            PlayBackAndPlayState.READY -> resume()
            PlayBackAndPlayState.BUFFERING -> {
            }
            PlayBackAndPlayState.END -> uiStateCoordinator.setUiState(UIState.ContentCompleted)
        }
    }

    override fun provideControllerHiddenAction(): (() -> Unit)? = null

    override fun provideFullScreenModeController(): FullScreenModeController = fullScreenModeController

    override fun providePlayPauseController(): PlayPauseController = playPauseController

    override fun provideSeekBarController(): SeeBarController = seekBarController

    override fun provideTimeForwardController(): TimeForwardController = timeForwardController

    override fun provideTimeWidgetListener(): TimeWidgetListener = timeWidgetListener

    override fun provideVolumeManager(): VolumeManager = object : VolumeManager {
        override fun currentVolumeState(): VolumeMuteController.State? {
            // Reports unmuted when no player kit is bound.
            val mutedFromPlayer = mediaUIController.playerKit?.isMuted() ?: false
            val state = if (mutedFromPlayer) VolumeMuteController.State.MUTE else VolumeMuteController.State.UN_MUTE
            Objects.toString(state)
            return state
        }

        // The mute state is not saved here, so the player kit's isMuted value is the only source
        // read back.
        override fun saveVolumeState(state: VolumeMuteController.State) {}
    }

    override fun provideVolumeMuteController(): VolumeMuteController = volumeMuteController

    override fun replay() {
        // NONE and IDLE have nothing loaded, so the stored request is prepared again. Every other
        // state calls play with 0 on the loaded media.
        when (getCurrentPlayState()!!) {
            PlayBackAndPlayState.NONE,
            PlayBackAndPlayState.IDLE -> prepare(null)
            PlayBackAndPlayState.READY,
            PlayBackAndPlayState.BUFFERING,
            PlayBackAndPlayState.END -> mediaUIController.play(0)
        }
    }

    override fun resume() {
        val statusData = statusStorage!!.statusData
        val elapsedSeconds = statusData.elapseSecond
        // -1 marks an unknown value, so the check runs only when both values are known. Example:
        // duration 60 and elapsed 59 meet 59 >= 59, so the completed UI is shown instead of
        // resuming.
        if (elapsedSeconds != -1 && statusData.durationSecond != -1 && elapsedSeconds >= statusData.durationSecond - 1) uiStateCoordinator.setUiState(UIState.ContentCompleted) else {
            mediaUIController.resume()
            uiStateCoordinator.setUiState(UIState.ContentResume)
        }
    }

    override fun setConfig(c: Any) {
        config = c as ItemPagePreviewPlayerUIController.PlayerUiState
    }

    override fun setStatus(s: PlayerUIController.StatusDataStorage) {
        statusStorage = s as ItemPagePreviewPlayerUIController.PlaybackStatusController
    }

    override fun setUiStateCoordinator(c: PlayerUIController.PlayerUIStateCoordinator) {
        uiStateCoordinator = c as ExpandedPreviewUIStateCoordinator
    }

    override fun setup(): Boolean {
        // The player is created only on the first call. Later calls only re-wire the views and
        // reset the UI state.
        if (!this::mediaUIController.isInitialized) setupPlayer(config.playerView.context)
        setupViews()
        return true
    }

    override fun setupPlayer(context: Context): Boolean {
        // Turns off the player view's own controller so only the views managed here control
        // playback.
        config.playerView.useController = false
        mediaUIController = MediaUIController(this, config.playerView, config.overlayView, null)
        // A player supplied in config is reused. Otherwise the factory creates one.
        var cpPlayer2 = config.preparedPlayer ?: CPPlayer2.Factory(context).create()
        (if (cpPlayer2 == null) mediaUIController.playerKit else cpPlayer2)?.run {
            playerView = config.playerView
            addListener(playerListener)
        }
        cpPlayer2!!.setPreventsDisplaySleepDuringVideoPlayback(true)
        // The view and listener are attached to the player before it is bound to
        // mediaUIController.
        mediaUIController.bindPlayer(cpPlayer2)
        return true
    }

    override fun setupViews(): Boolean {
        config.overlayView?.setOnClickListener(ClickDispatcher(this, 2))
        // Unless disabled, the touch blocker consumes touches so they do not reach views beneath
        // it.
        if (!config.touchBlockingDisabled) config.touchBlocker?.setOnTouchListener(ConsumeTouchListener())
        config.playerView.setOnClickListener(MultiViewClickListener(this, 3))
        config.fullScreenSwitchHandler?.run {
            fullScreenModeController.addOnStateChangedCallback(modeChangedCallback)
            // Restores the saved full-screen flag, so statusStorage must be set before setup.
            switchFullScreen(statusStorage!!.statusData.fullScreen)
        }
        // Runs last, after listeners are attached, so every managed view starts hidden except the
        // loading view.
        uiStateCoordinator.setUiState(UIState.Initial)
        return true
    }

    override fun stop(stopAndReset: Boolean) {
        // The UI state changes before the media stops. Both stop variants hide only the general
        // controls.
        uiStateCoordinator.setUiState(if (stopAndReset) UIState.ContentStopAndReset else UIState.ContentStop)
        mediaUIController.stop(stopAndReset)
    }

    override fun showSubtitleChooser(subtitleLanguageList: List<*>) {
        // Subtitle selection is not supported in this player
    }

    override fun provideWatchLogCollector(): WatchLogCollector? = null

    override fun provideLanguageSettingControl(): LanguageSettingControl? = null
}
