/*
 * Shows a full-screen popup over the activity's window that takes over an already-running player,
 * drives its controls through an ItemPagePreviewPlayerUIController, and sends analytics events for
 * start, pause, 25/50/75% progress and end. show() drops any earlier popup, then createPopupWindow
 * inflates the layout and builds playerConfig with all callbacks, and bindPlayerKit turns that
 * config into the uiController. Only after that are the window type and system bars set and the
 * popup shown. The caller's status object is shared and mutated here: volume choice, play/pause
 * choice and the percentage checkpoint flags outlive this window. Leaving full-screen mode, or
 * finishing with no replays left, goes through dismissPopup, whose dismiss listener restores the
 * bars, releases the controller and notifies the caller.
 */
package com.zentevia.asiaplay.dialog

import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.analytics.AnalyticsTrackUtils
import com.zentevia.asiaplay.analytics.UserTrackEvent
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.databinding.LayoutPlayerItemPagePreviewExpandedBinding
import com.zentevia.asiaplay.media.ItemPagePreviewPlayerUIController
import com.zentevia.asiaplay.utils.ScreenUtils
import com.zentevia.asiaplayplayerkit.player.CPPlayer2
import com.zentevia.asiaplayplayerkit.uicontroller.FullScreenModeController
import com.zentevia.asiaplayplayerkit.uicontroller.IFullScreenSwitchHandler
import com.zentevia.asiaplayplayerkit.uicontroller.PlayPauseController
import com.zentevia.asiaplayplayerkit.uicontroller.VolumeMuteController
import com.zentevia.asiaplayplayerkit.view.CPPlayerView
import java.lang.ref.WeakReference
import kotlin.Pair

/**
 * The status object comes from the caller and keeps its values after this window goes away.
 * showListener receives the player view once the popup is shown, and dismissListener runs from the
 * popup's own dismiss listener.
 */
class ExpandedItemPagePreviewPlayerWindow(
    activity: FragmentActivity,
    private val playerUIControllerStatus: ItemPagePreviewPlayerUIController.Status,
    private val showListener: ((CPPlayerView) -> Unit)?,
    private val dismissListener: () -> Unit,
) {
    /**
     * Kept nullable so dismissPopup can drop the activity. show() saves it and puts it back when
     * it replaces an earlier popup.
     */
    private var activity: FragmentActivity? = activity
    private val tag = "ExpandedItemPagePreviewPlayerWindow"
    private var binding: LayoutPlayerItemPagePreviewExpandedBinding? = null
    private var popupWindow: PopupWindow? = null
    var uiController: ItemPagePreviewPlayerUIController? = null
        private set
    private var playerConfig: ItemPagePreviewPlayerUIController.ItemPagePreviewPlayerConfig? = null
    /**
     * Replays left when content completes. Each completion with a value above zero replays and
     * decrements it. At zero or below, completion ends the preview instead.
     */
    private var autoPlayTimes: Int = 0
    private var autoPlayTimesChangedCallback: ((Int) -> Unit)? = null
    /**
     * Captured only for the attached-dialog window type, when the bars are hidden, and put back
     * when they are shown again.
     */
    private var savedNavigationBarColor: Int? = null
    private var navigationBarVisible = false
    private var playerKitRef: WeakReference<CPPlayer2>? = null
    /**
     * This runs both from dismissPopup and from the popup's dismiss listener. The second call does
     * nothing because uiController is already null.
     */
    private fun releaseUiController() {
        uiController?.release(false)
        uiController = null
    }

    /**
     * Returns false when createPopupWindow never built a config, which happens when the activity
     * was gone. The user's saved volume choice wins over the config default. The mode is set to
     * FULL_SCREEN so that a later switch to NORMAL reaches switchFullScreen(false) and dismisses
     * the popup. The seek bar and play/pause icon are read from the controller's current player,
     * because a reused player may already be mid-play.
     */
    private fun bindPlayerKit(playerKit: CPPlayer2): Boolean {
        CPLog.d(tag, "bindPlayerKit")
        val config = playerConfig
        if (config != null) {
            uiController = ItemPagePreviewPlayerUIController(config, playerUIControllerStatus, null)
            uiController!!.setVolumeState(playerUIControllerStatus.userVolumeState ?: uiController!!.config.defaultVolumeMuteState)
            uiController!!.provideFullScreenModeController().mode = FullScreenModeController.Mode.FULL_SCREEN
            val currentPlayerKit = uiController!!.mediaUIController.playerKit
            if (currentPlayerKit != null) {
                //set initial progress
                val seekBarController = uiController!!.provideSeekBarController()
                seekBarController.setMax(currentPlayerKit.duration.toInt())
                seekBarController.setProgress(currentPlayerKit.currentPosition.toInt())
                //set initial play pause icon
                val playPauseController = uiController!!.providePlayPauseController()
                playPauseController.iconState =
                    (if (currentPlayerKit.isPlaying) PlayPauseController.State.PLAY else PlayPauseController.State.PAUSE)
            }
            playerKitRef = WeakReference(playerKit)
            return true
        }
        return false
    }

    /**
     * Worked example: position 30 of 100 gives 30.0, so only the 25% event fires. A jump straight
     * to 80 fires 25%, 50% and 75% in that order during one call. Each flag is set before its
     * event is built, so a checkpoint is used up even when no event results because there is no
     * model or trailer type. A duration of 0 gives NaN for position 0, which matches no threshold,
     * and Infinity for any positive position, which matches all three.
     */
    private fun checkProgressTrackPoints(currentPosition: Int, totalDuration: Int, genericProgramModel: GenericProgramModel?) {
        val progress = (currentPosition / totalDuration.toDouble() * 100)

        // 25% Check
        if (progress >= 25 &&  !playerUIControllerStatus.percentageState.first) {
            playerUIControllerStatus.percentageState = playerUIControllerStatus.percentageState.copy(first = true)
            buildProgressEvent(genericProgramModel, currentPosition, "25%")?.let { (event, tag) ->
                event.track(activity, tag)
            }
        }

        // 50% Check
        if (progress >= 50 &&  !playerUIControllerStatus.percentageState.second) {
            playerUIControllerStatus.percentageState = playerUIControllerStatus.percentageState.copy(second = true)
            buildProgressEvent(genericProgramModel, currentPosition, "50%")?.let { (event, tag) ->
                event.track(activity, tag)
            }
        }

        // 75% Check
        if (progress >= 75 && !playerUIControllerStatus.percentageState.third) {
            playerUIControllerStatus.percentageState = playerUIControllerStatus.percentageState.copy(third = true)
            buildProgressEvent(genericProgramModel, currentPosition, "75%")?.let { (event, tag) ->
                event.track(activity, tag)
            }
        }
    }

    /**
     * Does nothing when no popup exists. The checkpoint flags are cleared so the next show reports
     * progress again. dismiss() runs before activity and popupWindow are cleared, so the dismiss
     * listener can still reach the window and handleWindowInsets still sees a popup.
     */
    fun dismissPopup() {
        popupWindow?.let {
            playerUIControllerStatus.percentageState = playerUIControllerStatus.percentageState.copy(first = false, second = false, third = false)
            it.dismiss()
            popupWindow = null
            binding = null
            activity = null
            releaseUiController()
        }
    }

    /**
     * A movie uses its first trailer's type, and a series uses its selected child's first trailer.
     * Anything else gives null, and every event builder then returns null, so no analytics are
     * sent.
     */
    private fun getTrailerType(seriesOrMovie: GenericProgramModel): String?{
        return when{
            GenericModelUtils.isMovie(seriesOrMovie) -> seriesOrMovie.trailers?.firstOrNull()?.type
            GenericModelUtils.isSeries(seriesOrMovie) -> seriesOrMovie.selectedChild?.trailers?.firstOrNull()?.type
            else -> null
        }
    }

    /**
     * Does nothing while popupWindow is null, so it must run after popupWindow is assigned and its
     * windowLayoutType is set. When showing, a panel window gets swipe-to-reveal transient bars,
     * while an attached dialog has its navigation bar colour saved and painted black. Hiding
     * reverses this. The status bar is hidden or shown for both types.
     */
    fun handleWindowInsets(window: Window, onPopupWindowShow: Boolean) {
        popupWindow?.let { popupWindow ->
            CPLog.d("$tag: handleWindowInsets: onPopupWindowShow: $onPopupWindowShow")
            val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
            when (onPopupWindowShow) {
                true -> {

                    // Hide navigation bar
                    when (popupWindow.windowLayoutType) {
                        WindowManager.LayoutParams.TYPE_APPLICATION_PANEL -> {
                            windowInsetsController.systemBarsBehavior =
                                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                        }
                        WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG -> {
                            // Saved on every show, so restoring uses the colour from before the
                            // most recent show.
                            savedNavigationBarColor = window.navigationBarColor
                            window.navigationBarColor = Color.BLACK
                        }
                    }

                    // Hide status bar
                    windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
                }

                false -> {
                    // Show navigation bar
                    when (popupWindow.windowLayoutType) {
                        WindowManager.LayoutParams.TYPE_APPLICATION_PANEL -> {
                            windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
                        }

                        WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG -> {
                            savedNavigationBarColor?.let { window.navigationBarColor = it }
                        }
                    }

                    // Show status bar
                    windowInsetsController.show(WindowInsetsCompat.Type.statusBars())
                }
            }
        }
    }


    //analytics event build

    private fun buildProgressEvent(
        seriesOrMovie: GenericProgramModel?,
        currentSecond: Int,
        percentage: String
    ): Pair<UserTrackEvent, String>? {
        // Returns the event paired with the name that callers pass to track(). It is null without
        // a model or a trailer type. The percentage label is sent as the "progress" parameter.
        if (seriesOrMovie == null) return null

        val trailerType = getTrailerType(seriesOrMovie)

        return if(trailerType != null){
                val event = UserTrackEvent()
                    .setItemId(AnalyticsTrackUtils.getProgramId(seriesOrMovie))
                    .setItemName(AnalyticsTrackUtils.getProgramTitle(seriesOrMovie))
                    .setItemVariant(trailerType)
                    .setSeqNumber(0)
                    .setCurrentSecond(currentSecond)
                    .putParam("progress", percentage)

                event to "ItemAutoPlayCheckPoint"
        }else{
            null
        }
    }

    /**
     * Same shape as the progress builder without the progress parameter. The caller supplies the
     * status's currentPlayTime as the second.
     */
    private fun buildAutoPlayEndEvent(
        seriesOrMovie: GenericProgramModel?,
        currentSecond: Int
    ): Pair<UserTrackEvent, String>? {
        if (seriesOrMovie == null) return null

        val trailerType = getTrailerType(seriesOrMovie)

        return if(trailerType != null){
            val event = UserTrackEvent()
                .setItemId(AnalyticsTrackUtils.getProgramId(seriesOrMovie))
                .setItemName(AnalyticsTrackUtils.getProgramTitle(seriesOrMovie))
                .setItemVariant(trailerType)
                .setSeqNumber(0)
                .setCurrentSecond(currentSecond)

            event to "ItemAutoPlayEnd"
        }else{
            null
        }
    }

    /**
     * Built from the position handed to the pause callback.
     */
    private fun buildAutoPlayPauseEvent(
        seriesOrMovie: GenericProgramModel?,
        currentSecond: Int
    ): Pair<UserTrackEvent, String>? {
        if (seriesOrMovie == null) return null

        val trailerType = getTrailerType(seriesOrMovie)

        return if(trailerType != null){
            val event = UserTrackEvent()
                .setItemId(AnalyticsTrackUtils.getProgramId(seriesOrMovie))
                .setItemName(AnalyticsTrackUtils.getProgramTitle(seriesOrMovie))
                .setItemVariant(trailerType)
                .setSeqNumber(0)
                .setCurrentSecond(currentSecond)

            event to "ItemAutoPlayPause"
        }else{
            null
        }
    }

    /**
     * The second is always 0, including for a start that follows an automatic replay.
     */
    private fun buildAutoPlayStartEvent(
        seriesOrMovie: GenericProgramModel?
    ): Pair<UserTrackEvent, String>? {
        if (seriesOrMovie == null) return null

        val trailerType = getTrailerType(seriesOrMovie)

        return if(trailerType != null){
            val event = UserTrackEvent()
                .setItemId(AnalyticsTrackUtils.getProgramId(seriesOrMovie))
                .setItemName(AnalyticsTrackUtils.getProgramTitle(seriesOrMovie))
                .setItemVariant(trailerType)
                .setSeqNumber(0)
                .setCurrentSecond(0)

            event to "ItemAutoPlayStart"
        }else{
            null
        }
    }

    /**
     * Returns null when the activity has been cleared. The binding root is wrapped in a
     * FrameLayout filling the popup. Every callback in the config closes over genericProgramModel,
     * so events refer to the model passed to this show.
     */
    private fun createPopupWindow(genericProgramModel: GenericProgramModel?, playerKit: CPPlayer2): PopupWindow? {
        activity?.run {
            binding = LayoutPlayerItemPagePreviewExpandedBinding.inflate(layoutInflater)

            val container = FrameLayout(this)
            container.addView(binding?.root, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ))

            binding?.let {

                //data bind
                genericProgramModel?.run {
                    // When the model is neither movie nor series, or is null, the title and
                    // synopsis keep their inflated text. The synopsis is the first trailer's
                    // title.
                    when {
                        GenericModelUtils.isMovie(this) -> {
                            it.textTitle.text = title ?: ""
                            it.textSynopsis.text = trailers?.run { getOrNull(0) }?.run { this.title } ?: ""
                        }
                        GenericModelUtils.isSeries(this) -> {
                            it.textTitle.text = selectedChild?.title ?: ""
                            it.textSynopsis.text = selectedChild?.trailers?.run { getOrNull(0) }?.run { this.title } ?: ""
                        }
                    }
                }

                //hide the default trailer poster image
                it.imgPoster.visibility = View.GONE
                //setup player config
                playerConfig = ItemPagePreviewPlayerUIController.ItemPagePreviewPlayerConfig(it.playerView).apply {
                    controlBg = it.imgPoster
                    timeBar = it.controlTimeBar
                    playTimeText = it.controlPlayTime
                    playTimeTotalText = it.controlPlayTimeTotal
                    seekTimeText = it.controlSeekTime
                    rewindView = it.controlRewind
                    playPauseView = it.controlPlayPause
                    volumeView = it.controlSound
                    // Only a default: bindPlayerKit applies the user's saved choice when there is
                    // one.
                    defaultVolumeMuteState = VolumeMuteController.State.UN_MUTE
                    // Stores the choice on the shared status so that a later window starts with
                    // the same volume state.
                    volumeViewClickCallback = { volumnMuteState ->
                        playerUIControllerStatus.userVolumeState = volumnMuteState
                    }
                    completeView = it.controlReplay
                    fullScreenView = it.controlFullscreen
                    // Only switchFullScreen acts, and only when moving to NORMAL while the popup
                    // is showing. Moving to FULL_SCREEN changes nothing, because this window
                    // already fills the screen.
                    this.fullScreenSwitchHandler = object : IFullScreenSwitchHandler {
                        override var modeChangedCallback: (FullScreenModeController.Mode) -> Unit = { mode ->
                            when (mode) {
                                FullScreenModeController.Mode.FULL_SCREEN -> switchFullScreen(true)
                                FullScreenModeController.Mode.NORMAL -> switchFullScreen(false)
                            }
                        }

                        override fun controllerLayoutUpdate(toFullScreen: Boolean) {

                        }

                        override fun systemBarUpdate(toFullScreen: Boolean) {

                        }

                        override fun switchFullScreen(toFullScreen: Boolean) {
                            if(!toFullScreen){
                                popupWindow?.takeIf { it.isShowing }?.run {
                                    dismissPopup()
                                }
                            }
                        }
                    }
                    loadingIcon = it.loadingIcon
                    forwardView = it.controlForward
                    centerContainer = it.containerControlMain
                    mediaContainer = it.containerControlMedia
                    playTimeContainer = it.containerPlayTime
                    playInfoContainer = it.containerPlayInfo
                    errorView = it.containerError
                    iconEnterFullScreen = R.drawable.vector_ic_player_fullscreen_no_bg
                    iconExitFullScreen = R.drawable.vector_ic_player_exit_fullscreen_no_bg
                    iconSound = R.drawable.vector_ic_volume_full_no_bg
                    iconMute = R.drawable.vector_ic_volume_mute_no_bg
                    isPlayPauseViewClickable = true
                    isAutoReplayOnCompleted = false
                    isSetAutoHideTimerOnControlViewClick = true
                    applyExistingPlayer = playerKit
                    // Every play records PLAY on the shared status. A start event is sent only
                    // when triggerByUser is true.
                    videoPlayByUserCallback = { currentPosition, triggerByUser ->
                        CPLog.d("ExpandedItemPagePreviewPlayerWindow: videoPlayByUserCallback: setUserPlayPauseState to PlayPauseController.State.PLAY")
                        playerUIControllerStatus.userPlayPauseState = PlayPauseController.State.PLAY
                        // If triggered by User, track the event
                        if (triggerByUser) {
                            buildAutoPlayStartEvent(genericProgramModel)?.let { (event, tag) ->
                                event.track(activity, tag)
                            }
                        }
                    }

                    // Records PAUSE on the shared status and sends a pause event at the reported
                    // position.
                    videoPauseByUserCallback = { currentPosition ->
                        CPLog.d("ExpandedItemPagePreviewPlayerWindow: videoPlayByUserCallback: setUserPlayPauseState to PlayPauseController.State.PAUSE")
                        playerUIControllerStatus.userPlayPauseState = PlayPauseController.State.PAUSE
                        buildAutoPlayPauseEvent(genericProgramModel, currentPosition)?.let { (event, tag) ->
                            event.track(activity, tag)
                        }
                    }

                    // Worked example with autoPlayTimes 2: the first completion replays and
                    // reports 1, the second replays and reports 0, and the third sends the end
                    // event and dismisses. Each replay clears the checkpoint flags and sends a new
                    // start event so progress is counted again.
                    onContentCompletedCallback = {
                        CPLog.d("ExpandedItemPagePreviewPlayerWindow: onContentCompletedCallback: autoPlayTimes: $autoPlayTimes")
                        if(autoPlayTimes > 0){ //auto replay the video
                            this@ExpandedItemPagePreviewPlayerWindow.uiController?.replay()
                            autoPlayTimes--
                            autoPlayTimesChangedCallback?.invoke(autoPlayTimes)

                            //reset progress tracking state
                            playerUIControllerStatus.percentageState = playerUIControllerStatus.percentageState.copy(first = false, second = false, third = false)

                            // Track new auto play start
                            buildAutoPlayStartEvent(genericProgramModel)?.let { (event, tag) ->
                                event.track(activity, tag)
                            }
                        }else { //dismiss this popup window
                            //track video end
                            buildAutoPlayEndEvent(genericProgramModel, playerUIControllerStatus.currentPlayTime)?.let { (event, tag) ->
                                event.track(activity, tag)
                            }

                            dismissPopup()
                        }
                    }

                    // Every play-time tick feeds the 25/50/75% checks.
                    onPlayTimeUpdateCallback = { currentPosition, totalDuration ->
                        checkProgressTrackPoints(currentPosition, totalDuration, genericProgramModel)
                    }

                }
            }
            // The popup is focusable. Its dismiss listener runs on every dismissal, whether it
            // comes from dismissPopup or from the popup itself: it restores the system bars,
            // releases the controller and then notifies the caller.
            return PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true).apply {
                setOnDismissListener {
                    activity?.window?.let {
                        handleWindowInsets(it, false)
                    }
                    releaseUiController()
                    dismissListener.invoke()
                }
            }
        }
        return null
    }

    /**
     * Can be called before or after show. The callback receives the remaining count after each
     * decrement.
     */
    fun setAutoPlayTimes(times: Int, onAutoPlayTimesChanged: ((Int) -> Unit)?) {
        autoPlayTimes = times
        autoPlayTimesChangedCallback = onAutoPlayTimesChanged
    }



    /**
     * Returns true only when the popup was actually displayed. Replacing a showing popup clears
     * activity inside dismissPopup, so the activity is saved first and put back afterwards.
     */
    fun show(playerKit: CPPlayer2?, genericProgramModel: GenericProgramModel?): Boolean {
        if (popupWindow != null) {
            val currentActivity = activity
            dismissPopup()
            activity = currentActivity
            popupWindow = null
        }

        if (playerKit == null) {
            // A no-op here, because any earlier popup was already dismissed above.
            dismissPopup()
            return false
        }

        val pw = createPopupWindow(genericProgramModel, playerKit)
        // Assigned before binding and showing so handleWindowInsets, called below, can see the
        // popup.
        popupWindow = pw
        if (pw == null || !bindPlayerKit(playerKit)) {
            return false
        }

        activity?.let { act ->
            navigationBarVisible =  ScreenUtils.isNavigationBarVisible(act) == true
            CPLog.d("$tag: show: navigationBarVisible: $navigationBarVisible")
            pw?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                isFocusable = true
                isClippingEnabled = false
                // Example: a visible navigation bar on API levels below 35 gives
                // TYPE_APPLICATION_ATTACHED_DIALOG. A hidden bar, or API 35 and above, gives
                // TYPE_APPLICATION_PANEL. This must be set before handleWindowInsets, which
                // branches on it.
                windowLayoutType = if (navigationBarVisible && Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    CPLog.d("$tag: windowLayoutType: TYPE_APPLICATION_ATTACHED_DIALOG")
                    WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
                } else {
                    CPLog.d("$tag: windowLayoutType: TYPE_APPLICATION_PANEL")
                    WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
                }
                handleWindowInsets(act.window, true)
                CPLog.d("ItemPagePreviewPlayerHelper: show: showAtLocation")
                // Anchored at the top-left of the decor view with clipping disabled, so the popup
                // can reach under the system bars.
                showAtLocation(act.window.decorView, Gravity.TOP or Gravity.LEFT, 0, 0)
            }
            // binding is non-null here, because createPopupWindow returned a popup.
            showListener?.invoke(binding?.playerView!!)
            return true
        }
        return false
    }
}
