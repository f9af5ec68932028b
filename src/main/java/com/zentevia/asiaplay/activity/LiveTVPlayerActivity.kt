/*
 * Runs a live TV page that lays out a player, a program guide and a chat section in portrait or
 * landscape containers, and moves the one shared player between the page's player fragment and a
 * dedicated picture-in-picture view. onCreate parses the launch arguments, builds the section
 * fragments and their containers, wires the tabs, starts collectors for authorization, playback
 * effects and chrome state, and then opens the channel through the playback view model. PiP
 * progress is held in a PipStateHolder (None, Entry, Active, Exited). A HostTransitionTracker,
 * changed by compare-and-set, keeps a user close, an external navigation and a rejected entry from
 * racing each other, and an OverlayBlockerTracker's reasons block entry. Lifecycle callbacks
 * re-evaluate these states and push a host mode to the playback view model whenever it changes.
 * onDestroy cancels the collectors and detaches the player only from the PiP view of this
 * activity.
 */
package com.zentevia.asiaplay.activity

import android.animation.ValueAnimator
import android.app.Activity
import android.app.KeyguardManager
import android.app.PictureInPictureUiState
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.provider.Settings
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.viewbinding.ViewBindings
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.event.LoginEvent
import com.zentevia.asiaplay.event.LogoutEvent
import com.zentevia.asiaplay.event.PurchaseHappenEvent
import com.zentevia.asiaplay.analytics.UserTrackEvent
import com.zentevia.asiaplay.helper.FacebookSdkHelper
import com.zentevia.asiaplay.helper.LiveTvTrackingHelper
import com.zentevia.asiaplay.utils.CategoryTabManager
import com.zentevia.asiaplay.utils.CategoryTabType
import com.zentevia.asiaplay.utils.RotationSettingObserver
import com.zentevia.asiaplay.utils.ScreenUtils
import com.zentevia.asiaplay.extension.animateValue
import com.zentevia.asiaplay.databinding.ActivityLiveTvPlayerBinding
import com.zentevia.asiaplay.databinding.LayoutTabChannelPlayerPanelBinding
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.dialog.LiveTVIdleWarningDialogFragment
import com.zentevia.asiaplay.fragment.livetv.ChannelChatRoomFragment
import com.zentevia.asiaplay.fragment.livetv.ChannelEpgFragment
import com.zentevia.asiaplay.fragment.livetv.ChannelPlayerFragment
import com.zentevia.asiaplay.player.PictureInPicturePlayerController
import com.zentevia.asiaplayplayerkit.view.CPPlayerView
import com.facebook.CallbackManager
import com.google.android.material.tabs.TabLayout
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityAlertDialogBuilder
import com.zentevia.asiaplay.cache.CommonCache
import unnamed.AuthorizationCollectCoroutine
import unnamed.AuthorizationPromptController
import unnamed.AuthorizationPromptHandler
import unnamed.ExternalControlAction
import unnamed.ChromeCollectCoroutine
import unnamed.ContentRootInsetsListener
import unnamed.DeferredLayoutRunnable
import unnamed.EffectCloser
import unnamed.EffectCollectCoroutine
import unnamed.EffectHost
import unnamed.ExternalNavigationClaimed
import unnamed.ExternalNavigationDecision
import unnamed.ExternalNavigationGate
import unnamed.ExternalNavigationInProgress
import unnamed.HostExitOrigin
import unnamed.HostModeController
import unnamed.HostTransition
import unnamed.HostTransitionTracker
import unnamed.LiveTvAuthorizationStartCoroutine
import unnamed.LiveTvBackPressedCallback
import unnamed.LiveTvChromeStartLambda
import com.zentevia.asiaplay.viewmodel.livetv.LiveTvHostMode
import unnamed.LiveTvMediaSessionCallback
import unnamed.LiveTvOrientationListener
import unnamed.LiveTvPlaybackArgs
import unnamed.LiveTvPlaybackEvents
import unnamed.PlaybackPhase
import unnamed.LiveTvPlaybackViewModel
import unnamed.LiveTvPlayerHost
import unnamed.LiveTvPlayerViewModel
import unnamed.LogoutRunnable
import unnamed.MediaSessionActionReference
import unnamed.MediaSessionStateUpdater
import unnamed.NonOverlayFragment
import unnamed.Orientation
import unnamed.OverlayBlockReason
import unnamed.OverlayBlockerTracker
import unnamed.PermissionLauncherHost
import unnamed.PermissionResultCallback
import unnamed.PipAnalyticsTracker
import unnamed.ProviderFactory2
import unnamed.PipEvent
import unnamed.LiveTvPipState
import unnamed.PipState
import unnamed.PipStateHolder
import unnamed.PipTransitionGate
import unnamed.PipTransitionResult
import unnamed.PlaybackEffectCallback
import unnamed.LiveTvDependencyProvider
import unnamed.PlayerArgs
import unnamed.PlayerArgsResult
import unnamed.PlayerStateCollectCoroutine
import unnamed.PrePipUiState
import unnamed.ChatStickerCallback
import unnamed.StickerLayoutRunnable
import unnamed.WindowUtils
import unnamed.claimPipTransition
import unnamed.isEpgUnavailable
import com.zentevia.asiaplay.view.StickerPickerView

/**
 * The page itself, and also the host that fragments and helpers call back: it hands out the
 * permission launcher, reacts to player view and layout changes, arbitrates external navigation
 * while PiP exists, and resolves PiP transitions for an activity passed to it.
 */
class LiveTVPlayerActivity : AppCompatActivity(), PermissionLauncherHost, LiveTvPlayerHost,
    ExternalNavigationGate, PipTransitionGate {

    /**
     * Inflated only on the valid-arguments path of onCreate, so an empty launch finishes without
     * it; setupPipPlayer, restoreBackgroundPlayerFromPip and onDestroy check isInitialized before
     * touching it.
     */
    lateinit var binding: ActivityLiveTvPlayerBinding
    /**
     * Holds the display orientation, the current section, and the sticker and fullscreen flags
     * that most layout decisions here read. Being a viewModels delegate, it survives recreation,
     * so the orientation read in onCreate can come from before a rotation.
     */
    val playerViewModel: LiveTvPlayerViewModel by viewModels(
        factoryProducer = { LiveTvPlayerViewModel.ViewModelFactory.createFactory(this) }
    )
    /**
     * The playback view model built from the dependency provider with the application context.
     * Events reach it through submit, which returns false when it refuses one, and its state flow
     * supplies the current channel, request, phase and playback key.
     */
    val hostViewModel: LiveTvPlaybackViewModel by viewModels(
        factoryProducer = { viewModelFactory { initializer { LiveTvDependencyProvider.INSTANCE.createProvider(applicationContext) } } }
    )
    /**
     * Assigned in onCreate before any section is committed; chatRoomSection checks isInitialized
     * because event callbacks may arrive earlier.
     */
    lateinit var sectionDisplayManager: SectionDisplayManager
    /**
     * Resolved once, on first use. Manual and ManualCompatibility make onUserLeaveHint call
     * enterPictureInPicture itself, while Auto skips that call; only ManualCompatibility also
     * tries entry when the page loses top-resumed focus.
     */
    val entryModeLazy: Lazy<SelectionMode> = lazy { ProviderFactory2(this, ProviderFactory2.TOPIC_SELECTION_MODE).invoke() as SelectionMode }
    /**
     * The tab order: Epg is tab 0 and ChatRoom tab 1. The Player section has no tab, so indexOf
     * gives -1 and TabLayout.getTabAt returns null for it.
     */
    val sections: List<PlayerSection> = listOf(PlayerSection.Epg, PlayerSection.ChatRoom)
    /**
     * The orientation the user chose, saved into PrePipUiState before PiP and put back when the
     * page returns from it.
     */
    var userDisplayMode: Orientation? = null
    var rotationObserver: RotationSettingObserver? = null

    /**
     * Enabled in onResume only when the sensor can report orientation, and disabled in onPause.
     */
    var orientationListener: LiveTvOrientationListener? = null
    lateinit var permissionResultLauncher: ActivityResultLauncher<String>
    var pendingRequestCode: Int? = null
    /**
     * Arguments from onNewIntent that arrived while the fragment state was saved or PiP was
     * entering or active; restorePendingArgs applies them once the page is resumed and out of PiP.
     */
    var pendingPlayerArgs: PlayerArgs? = null
    /**
     * The most recent raw launch arguments; onSaveInstanceState falls back to them when the view
     * model has no current channel or request.
     */
    lateinit var latestPlayerArgs: PlayerArgs
    /**
     * True only between onResume and onPause while PiP is not active. EffectHost receives it, and
     * the no-EPG dialog is shown only while it is true.
     */
    val presentationStateHolder = kotlinx.coroutines.flow.MutableStateFlow(false)

    /**
     * Unique per instance in the process. For example, the first page created gets
     * "live-tv-host-1" and the next gets "live-tv-host-2". onDestroy uses it to release this
     * host's dialogs and access check in the shared view model.
     */
    val hostIdPrefix: String = "live-tv-host-" + HOST_ID_COUNTER.incrementAndGet()
    /**
     * Set in onResume and cleared in onStop; pushPlayerChromeState maps false to the Stopped host
     * mode.
     */
    var resumed: Boolean = false
    /**
     * When true while resumed and outside PiP, the host mode becomes ResumedObscured instead of
     * Resumed.
     */
    var obscured: Boolean = false
    lateinit var authorizationCoordinator: LiveTvAuthorizationStartCoroutine
    var playbackEffectCoordinator: EffectHost? = null
    var chromeCoordinator: LiveTvChromeStartLambda? = null
    /**
     * Created in onCreate; until then pushPlayerChromeState returns without doing anything. It
     * remembers the last mode it forwarded.
     */
    var hostModeController: HostModeController? = null
    /**
     * Rebuilt on every onStart when the media session is enabled, and released in onStop and
     * onDestroy.
     */
    var mediaSessionHolder: MediaSessionStateUpdater? = null
    // A blocker coming or going changes whether PiP may start, so the PiP params are published again.
    val overlayBlockers = OverlayBlockerTracker { updatePictureInPictureParams() }
    /**
     * Kept so onDestroy can unregister the same callbacks object it registered.
     */
    var fragmentLifecycleCallback: FragmentManager.FragmentLifecycleCallbacks? = null
    /**
     * The visible "EPG not accessible" dialog, if any. Its dismiss listener clears this field only
     * when the field still refers to that same dialog.
     */
    var noEpgDialog: AlertDialog? = null
    /**
     * From the app's remote initialization info, read in onCreate; isPipSupported combines it with
     * the API level and the system feature.
     */
    var pipSupported = false
    /**
     * True while the PiP view, not the player fragment's view, holds the player. setupPipPlayer
     * sets it, and restoreBackgroundPlayerFromPip and onDestroy clear it.
     */
    var playerViewAttached = false
    /**
     * Keeps rejectBlockedPipEntry to one running report at a time.
     */
    var blockedPipEntryJob: Job? = null
    /**
     * Set when a rejected entry is followed up while the device is locked or the screen is off;
     * onStart and onResume retry tryEnterPipAfterDeviceUnlock until the device is unlocked or PiP
     * ends.
     */
    var waitingForUnlockResume = false
    /**
     * True after a restore that kept savedPipState; the next configuration change outside PiP
     * clears both.
     */
    var pipRestorePending = false
    /**
     * The display mode, user mode and requested orientation taken just before PiP. It is written
     * once per PiP episode and survives recreation through onSaveInstanceState.
     */
    var savedPipState: PrePipUiState? = null
    /**
     * The last on-screen rectangle of the fragment's video view. It is kept when a fresh
     * measurement fails, so PiP params still get a source rectangle.
     */
    var pipRect: Rect? = null
    /**
     * Registered while PiP is active, so the window's control actions reach
     * onPictureInPictureControlAction.
     */
    var pipController: PictureInPicturePlayerController? = null
    /**
     * The coroutine waiting for a requested close. onResume leaves transition states alone while
     * it runs.
     */
    var exitFlowJob: Job? = null
    var pendingUnlockPipExit = false
    /**
     * Set in onCreate; its active flag makes Start and Stop analytics fire once per actual change.
     */
    lateinit var pipAnalyticsTracker: PipAnalyticsTracker
    /**
     * Starts as None; onCreate sets it again to Active when the page is recreated inside PiP.
     */
    val pipStateHolder = PipStateHolder().apply { state = PipState.None }
    /**
     * A single atomic transition slot. Entry into it goes through tryEnter or compareAndSet, so
     * only one of a user close, an external navigation or a rejected entry can own the host at a
     * time.
     */
    val transitionTracker = HostTransitionTracker()
    /**
     * Only removed in onDestroy here, so nothing it posted runs after the page is gone.
     */
    val surfaceRunnable: Runnable = DeferredLayoutRunnable(this, 0)

    /**
     * The section fragments themselves; hasOverlayFragment never counts these as overlays.
     */
    val fragmentClasses: List<Class<out Fragment>> = listOf(
        ChannelPlayerFragment::class.java,
        ChannelChatRoomFragment::class.java,
        ChannelEpgFragment::class.java
    )

    companion object {
        // Inclusive degree ranges. The boundary angles 45, 135, 225 and 315 also appear in
        // LANDSCAPE_ANGLE_RANGES, so any reader of both lists decides a boundary by which list it
        // checks first.
        @JvmField
        val PORTRAIT_ANGLE_RANGES = listOf(
            0..45,
            315..360,
            135..225
        )

        @JvmField
        val LANDSCAPE_ANGLE_RANGES = listOf(
            45..135,
            225..315
        )

        // Shared by every instance in the process; incrementAndGet makes the first id 1.
        @JvmField
        val HOST_ID_COUNTER = AtomicLong(0L)

        const val TAG = "LiveTVPlayerActivity"

        private const val PRE_PIP_DISPLAY_MODE_KEY = "live_tv_pre_pip_display_mode"
        private const val PRE_PIP_DISPLAY_MODE_BY_USER_KEY = "live_tv_pre_pip_display_mode_by_user"
        private const val PRE_PIP_REQUESTED_ORIENTATION_KEY = "live_tv_pre_pip_requested_orientation"

        // Shifts the portrait chat room up while the keyboard or sticker picker is open.
        @JvmStatic
        fun updateChatRoomContainerMargin(activity: LiveTVPlayerActivity) {
            val shifted = activity.playerViewModel.isFullscreen() ||
                    activity.playerViewModel.isStickerViewVisible()
            val container = activity.binding.layoutPortrait.chatroomContainer
            val params = container.layoutParams as? ViewGroup.MarginLayoutParams
            if (params != null) {
                val top = if (shifted) {
                    -container.resources.getDimensionPixelSize(R.dimen.channel_player_panelPortrait_height)
                } else {
                    0
                }
                params.setMargins(0, top, 0, 0)
                container.layoutParams = params
                container.requestLayout()
            }
        }

        @JvmStatic
        fun isTouchInside(view: View, event: MotionEvent): Boolean {
            val location = IntArray(2)
            view.getLocationOnScreen(location)

            val left = location[0]
            val top = location[1]

            return event.rawX >= left && event.rawX <= view.width + left &&
                    event.rawY >= top && event.rawY <= view.height + top
        }

        @JvmStatic
        fun setVideoSurfaceOnTop(playerView: CPPlayerView, onTop: Boolean) {
            val videoSurface = playerView.videoSurfaceView
            if (videoSurface is SurfaceView) {
                videoSurface.setZOrderOnTop(onTop)
                return
            }
            videoSurface?.z = if (onTop) 10f else 0f
        }

        @JvmStatic
        fun updateLiveTvBrand(args: PlayerArgs) {
            val tabId = args.epgCategory
            if (tabId == null) {
                LiveTvTrackingHelper.trackChannelModeSwitch("cptv", null)
                return
            }
            val registry = CategoryTabManager.obtainInstance()
            val tab = registry.findTabByKey(tabId)
                ?: registry.getTabs().firstOrNull { it.type == CategoryTabType.Standard }
                ?: registry.findTabByType(CategoryTabType.Standard)
                ?: registry.getTabs().first()
            LiveTvTrackingHelper.trackChannelModeSwitch(LiveTvTrackingHelper.getChannelMode(tab), null)
        }
    }

    /**
     * The launcher is registered in onCreate before setContentView; asking for it before then
     * fails because the property is lateinit.
     */
    override fun getPermissionLauncher(): ActivityResultLauncher<String> {
        return permissionResultLauncher
    }

    /**
     * The auto-rotate setting changed. Outside PiP and with the player on the page, turning it on
     * hands the orientation back to the sensor and reads the mode from the window; turning it off
     * fixes the orientation to the window's present shape (a square window is landscape).
     */
    fun onAutoRotationChanged(autoRotateOn: Boolean) {
        val state = pipStateHolder.state
        // While PiP is entering or active, or the PiP view holds the player, the window's shape is
        // the PiP window's, so a rotation change is ignored.
        if (state.isActive() || state.isEntering() || playerViewAttached) {
            return
        }
        if (autoRotateOn) {
            setRequestedOrientationFor(null)
            updateDisplayModeFromWindow()
        } else {
            val windowSize = ScreenUtils.getScreenSize(this)
            // For example, a 1080×2340 window gives Portrait and 2340×1080 gives Landscape; when
            // the size is unknown, the view model's current orientation is kept.
            val orientation = when {
                windowSize == null -> playerViewModel.orientation
                windowSize.width >= windowSize.height -> Orientation.Landscape
                else -> Orientation.Portrait
            }
            setOrientationForMode(orientation)
            playerViewModel.setDisplayMode(orientation, true)
        }
    }

    /**
     * Derives the mode from the window shape in the same way as onAutoRotationChanged. It calls
     * setDisplayMode (with false) only when the mode actually changes, so repeated calls with the
     * same shape do nothing.
     */
    fun updateDisplayModeFromWindow() {
        val viewModel = playerViewModel
        val windowSize = ScreenUtils.getScreenSize(this)
        val orientation = when {
            windowSize == null -> viewModel.orientation
            windowSize.width >= windowSize.height -> Orientation.Landscape
            else -> Orientation.Portrait
        }
        if (viewModel.orientation != orientation) {
            viewModel.setDisplayMode(orientation, false)
        }
    }

    fun getChannelPlayerFragment(): ChannelPlayerFragment? {
        // The player fragment is added under its class name as tag in onCreate, so the lookup also
        // finds a fragment restored by the fragment manager.
        return supportFragmentManager.findFragmentByTag(ChannelPlayerFragment::class.java.name) as? ChannelPlayerFragment
    }

    /**
     * Returns the video view's visible on-screen rectangle. It returns null when the fragment, its
     * video view or its binding is missing, or when the view is not visible or has zero width or
     * height; callers then keep the previous pipRect.
     */
    fun getPlayerVideoRect(): Rect? {
        val playerFragment = getChannelPlayerFragment()
        val playerVideoView = playerFragment?.playerVideoView
        if (playerFragment != null && playerVideoView != null && playerFragment.binding != null) {
            val playerRect = Rect()
            if (playerVideoView.getGlobalVisibleRect(playerRect) && playerRect.width() > 0 && playerRect.height() > 0) {
                return playerRect
            }
        }
        return null
    }

    /**
     * Asks the playback view model to close with a completion signal. If the view model refuses
     * the event, the page shows the system bars, finishes at once and the method returns false.
     * Otherwise a coroutine waits for the close to complete, starting from the elapsed time taken
     * here, and the method returns true.
     */
    fun requestHostExit(origin: HostExitOrigin): Boolean {
        val viewModel = hostViewModel
        var done: CompletableDeferred<Unit>? = CompletableDeferred()
        if (!viewModel.submit(LiveTvPlaybackEvents.PipCloseRequested(origin, done!!))) {
            done = null
        }
        if (done == null) {
            if (!isFinishing && !isDestroyed) {
                showSystemBars()
                finish()
            }
            return false
        }
        val elapsedRealtime = SystemClock.elapsedRealtime()
        exitFlowJob = lifecycleScope.launch {
            awaitPipCloseCompletion(done, this@LiveTVPlayerActivity, origin, elapsedRealtime)
        }
        return true
    }

    /**
     * Requests PiP with params built from the snapshot, the last video rectangle and the entry
     * mode. A false result or an exception rolls back: Entry goes back to None, the player returns
     * to the fragment and the saved display state is cleared, the host mode is re-pushed and the
     * params are republished. Success leaves the state at Entry until
     * onPictureInPictureModeChanged reports Active. Below API 26 nothing happens.
     */
    fun enterPictureInPicture(snapshot: LiveTvPipState) {
        val holder = pipStateHolder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val entered = enterPictureInPictureMode(
                    LiveTvPipHelper.buildPipParams(this, snapshot, pipRect, entryModeLazy.value)
                )
                if (!entered) {
                    if (holder.state is PipState.Entry) {
                        holder.state = PipState.None
                    }
                    restoreBackgroundPlayerFromPip(true)
                    pushPlayerChromeState()
                    updatePictureInPictureParams()
                }
            } catch (exception: Exception) {
                if (holder.state is PipState.Entry) {
                    holder.state = PipState.None
                }
                restoreBackgroundPlayerFromPip(true)
                pushPlayerChromeState()
                updatePictureInPictureParams()
                return
            }
        }
    }

    /**
     * Acts only while the page is presented and not in PiP. When the EPG section is unavailable,
     * it leaves that section and shows one non-cancelable dialog whose retry reloads all channels.
     * While the dialog is showing, it blocks PiP entry through the NoEpgDataDialog reason.
     */
    fun showNoEpgDialogIfNeeded() {
        if (presentationStateHolder.value) {
            val holder = pipStateHolder
            if (!holder.state.isActive() && !holder.state.isEntering()) {
                if (isEpgUnavailableForSection()) {
                    if (playerViewModel.currentSection == PlayerSection.Epg) {
                        playerViewModel.setCurrentSection(null)
                    }
                    val dialog = noEpgDialog
                    if ((dialog == null || !dialog.isShowing) && !isFinishing && !isDestroyed) {
                        val builder = ActivityAlertDialogBuilder(this)
                        builder.setMessage(R.string.Channel_EPG_Not_Accessible)
                        builder.setCancelable(false)
                        val newDialog = builder.setPositiveButton(
                            R.string.Channel_EPG_Not_Accessible_Retry_Btn,
                            { _, _ -> hostViewModel.submit(LiveTvPlaybackEvents.ReloadAllChannels.INSTANCE) }
                        ).create()
                        newDialog.setOnDismissListener {
                            overlayBlockers.setBlocking(OverlayBlockReason.NoEpgDataDialog, false)
                            // Guards against an older dialog's late dismiss clearing the reference
                            // to a newer one.
                            if (noEpgDialog === newDialog) {
                                noEpgDialog = null
                            }
                        }
                        // The blocker is set after show(), and the dismiss listener clears it
                        // again.
                        newDialog.show()
                        overlayBlockers.setBlocking(OverlayBlockReason.NoEpgDataDialog, true)
                        noEpgDialog = newDialog
                    }
                }
                return
            }
        }
        isEpgUnavailableForSection()
    }

    /**
     * Depth-first over added fragments, children first; the first overlay found returns true. A
     * fragment counts as an overlay unless it is a section fragment or the idle warning dialog,
     * and then only if it is a DialogFragment or does not implement NonOverlayFragment. A
     * DialogFragment that implements NonOverlayFragment still counts.
     */
    fun hasOverlayFragment(manager: FragmentManager): Boolean {
        val fragments = manager.fragments
        if (!fragments.isEmpty()) {
            for (fragment in fragments) {
                var overlay: Boolean
                if (!fragment.isAdded) {
                    overlay = false
                } else {
                    overlay = hasOverlayFragment(fragment.childFragmentManager)
                    if (!fragmentClasses.contains(fragment.javaClass) &&
                        fragment !is LiveTVIdleWarningDialogFragment &&
                        (fragment is DialogFragment || fragment !is NonOverlayFragment)
                    ) {
                        overlay = true
                    }
                }
                if (overlay) {
                    return true
                }
            }
        }
        return false
    }

    fun isScreenInteractive(): Boolean {
        return (getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive
    }

    /**
     * All three must hold: remote config enabled, API 26 or newer, and the device's
     * picture-in-picture feature.
     */
    fun isPipSupported(): Boolean {
        return pipSupported &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    }

    /**
     * Completes an exit that waits for the device to be unlocked. If PiP has already ended, the
     * flag is dropped. If the screen is on and unlocked, the flag is dropped and the task moves
     * back when PiP is active under TerminalPresentation. While the device is locked, the flag
     * stays set for the next onStart or onResume.
     */
    fun completePipExit() {
        if (pendingUnlockPipExit) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isInPictureInPictureMode) {
                pendingUnlockPipExit = false
                return
            }
            if (isScreenInteractive()) {
                val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                if (!keyguardManager.isKeyguardLocked) {
                    pendingUnlockPipExit = false
                    if (pipStateHolder.state.isActive() &&
                        transitionTracker.current() == HostTransition.TerminalPresentation
                    ) {
                        moveTaskToBack(true)
                    }
                }
            }
        }
    }

    /**
     * With the screen on and unlocked, the wait ends, and if PiP is active after a rejected entry
     * the task moves back. Otherwise the wait flag is set, so onStart and onResume call this
     * again.
     */
    fun tryEnterPipAfterDeviceUnlock() {
        if (isScreenInteractive()) {
            val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            if (!keyguardManager.isKeyguardLocked) {
                waitingForUnlockResume = false
                if (pipStateHolder.state.isActive() &&
                    transitionTracker.current() == HostTransition.EntryRejected
                ) {
                    moveTaskToBack(true)
                }
                return
            }
        }
        waitingForUnlockResume = true
    }

    /**
     * Returns a snapshot only when the device allows PiP and the snapshot says entry is possible.
     * On success it records the current video rectangle, marks Entry unless already Entry or
     * Active, moves the player into the PiP view and re-pushes the host mode. Callers pass the
     * result to enterPictureInPicture, or, in Auto mode, do not.
     */
    fun tryEnterPip(): LiveTvPipState? {
        val snapshot = buildPipSnapshot()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isPipSupported() && snapshot.canEnterPip) {
            val rect = getPlayerVideoRect()
            if (rect != null) {
                pipRect = rect
            }
            val holder = pipStateHolder
            val state = holder.state
            if (state !is PipState.Entry && state !is PipState.Active) {
                holder.state = PipState.Entry
            }
            setupPipPlayer()
            pushPlayerChromeState()
            return snapshot
        }
        return null
    }

    /**
     * The first call of a PiP episode saves the pre-PiP orientation state, and later calls keep it
     * until it is cleared. The player moves from the fragment's view to the PiP view only once,
     * guarded by playerViewAttached. The page content is hidden on every call so only the video
     * shows in the window.
     */
    fun setupPipPlayer() {
        if (!::binding.isInitialized) {
            return
        }
        if (savedPipState == null) {
            savedPipState = PrePipUiState(playerViewModel.orientation, userDisplayMode, requestedOrientation)
        }
        if (!playerViewAttached) {
            val rect = getPlayerVideoRect()
            if (rect != null) {
                pipRect = rect
            }
            // The fragment releases its view before the PiP view attaches, so the player is bound
            // to one view at a time.
            getChannelPlayerFragment()?.releasePlayerView()
            binding.liveTvPipPlayerView.visibility = View.VISIBLE
            hostViewModel.attachPlayerView(binding.liveTvPipPlayerView)
            // Raised above the hidden content; restoreBackgroundPlayerFromPip and onDestroy lower
            // it again.
            setVideoSurfaceOnTop(binding.liveTvPipPlayerView, true)
            playerViewAttached = true
        }
        binding.contentRoot.visibility = View.INVISIBLE
        binding.navigationBarMask.visibility = View.GONE
    }

    /**
     * Every finger lift is reported to the playback view model as user interaction. In the chat
     * section, a tap outside both the sticker picker and the chat input closes the picker first;
     * only if the picker is already closed does it leave fullscreen. The event is still dispatched
     * normally.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return super.dispatchTouchEvent(event)
        }
        if (event.action == MotionEvent.ACTION_UP) {
            hostViewModel.submit(LiveTvPlaybackEvents.UserInteraction.INSTANCE)
            if (playerViewModel.currentSection == PlayerSection.ChatRoom) {
                val stickerContainer = binding.stickerContainer
                val chatRoomInfo = sectionDisplayManager.sectionInfos[PlayerSection.ChatRoom]
                val chatRoomFragment = chatRoomInfo?.fragment as? ChannelChatRoomFragment
                val chatInput = chatRoomFragment?.view?.findViewById<View>(R.id.chatInputLayout)
                // When the chat input cannot be found, the tap closes nothing.
                if (!isTouchInside(stickerContainer, event) && chatInput != null && !isTouchInside(chatInput, event)) {
                    if (playerViewModel.isStickerViewVisible()) {
                        playerViewModel.setStickerViewDisplay(false, false, false)
                    } else if (playerViewModel.isFullscreen()) {
                        playerViewModel.setFullscreen(this, false)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * With no PiP state at all, external navigation is rejected. Otherwise a compare-and-set loop
     * claims ExternalNavigationPending from None, TerminalPresentation or EntryRejected; a lost
     * race re-reads the state and tries again. An exit already pending counts as accepted without
     * starting a second one.
     */
    override fun requestExternalNavigation(): ExternalNavigationDecision {
        if (pipStateHolder.state is PipState.None) {
            return ExternalNavigationDecision.Rejected
        }
        val transitionState = transitionTracker.state
        var claim: Any? = null
        while (true) {
            val current = transitionState.get()
            when (current) {
                HostTransition.None,
                HostTransition.TerminalPresentation,
                HostTransition.EntryRejected -> {
                    // When another thread changes the state between get and compareAndSet, the
                    // loop repeats with the new value.
                    if (transitionState.compareAndSet(current, HostTransition.ExternalNavigationPending)) {
                        claim = ExternalNavigationClaimed
                        break
                    }
                }

                HostTransition.ExternalNavigationPending,
                HostTransition.UserClosePending -> {
                    claim = ExternalNavigationInProgress
                    break
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }
        // The claim was won: Accepted only if the close was handed to the view model; otherwise
        // the page has already finished and the navigation is rejected.
        if (claim == ExternalNavigationClaimed) {
            if (requestHostExit(HostExitOrigin.ExternalNavigation)) {
                return ExternalNavigationDecision.Accepted
            }
            return ExternalNavigationDecision.Rejected
        }
        if (claim != ExternalNavigationInProgress) {
            throw NoWhenBranchMatchedException()
        }
        return ExternalNavigationDecision.Accepted
    }

    /**
     * The current id is the playing channel's id (the channel program's id). When it equals
     * args.programId, playback restarts with the new args and the chat state is kept.
     */
    fun handleIncomingArgs(args: PlayerArgs) {
        val state = hostViewModel.state.value
        val currentId = state.currentChannel?.id
        // Recorded before either path, so a state save right after uses these arguments whenever
        // the view model has no current channel yet.
        latestPlayerArgs = args
        if (currentId == args.programId) {
            hostViewModel.open(LiveTvPlaybackArgs(args.programId, args.epgCategory, null, null, args.position, null))
            return
        }
        // A different program closes the chat keyboard; the chat section's own view model leaves
        // the old channel's room when the playing channel changes.
        playerViewModel.setFullscreen(this, false)
        updateLiveTvBrand(args)
        hostViewModel.open(LiveTvPlaybackArgs(args.programId, args.epgCategory, null, null, args.position, null))
        // Applies the section layout again for the current orientation, since the new channel's
        // chat support and EPG availability feed setOverlayPresentation.
        setOrientationForMode(playerViewModel.orientation)
    }

    /**
     * Deferred arguments are applied only when the caller says the page is resumed, PiP is neither
     * entering nor active, and the fragment holds the player. The pending field is cleared before
     * handling, so a nested call cannot apply the same arguments twice.
     */
    fun restorePendingArgs(ready: Boolean) {
        if (ready) {
            val holder = pipStateHolder
            if (!holder.state.isEntering() && !holder.state.isActive() && !playerViewAttached) {
                val newArgs = pendingPlayerArgs
                if (newArgs != null) {
                    pendingPlayerArgs = null
                    handleIncomingArgs(newArgs)
                }
            }
        }
    }

    /**
     * Maps the platform flag into the state: true gives Active. False turns Active into Exited,
     * keeps Exited, and turns anything else, such as an aborted Entry, into None. The player view,
     * control receiver, pending arguments and params follow the new state.
     */
    fun handlePictureInPictureModeChanged(inPip: Boolean) {
        val holder = pipStateHolder
        val newState: PipState
        if (inPip) {
            newState = PipState.Active
        } else {
            val current = holder.state
            newState = if (current is PipState.Active) {
                PipState.Exited
            } else if (current !is PipState.Exited) {
                PipState.None
            } else {
                current
            }
        }
        holder.state = newState
        if (inPip) {
            setupPipPlayer()
            pipController?.register()
        } else {
            pendingUnlockPipExit = false
            waitingForUnlockResume = false
            pipController?.unregister()
            // The false argument keeps savedPipState and sets pipRestorePending, so the saved
            // orientation still applies until the next configuration change.
            restoreBackgroundPlayerFromPip(false)
        }
        pushPlayerChromeState()
        restorePendingArgs(lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        buildPipSnapshot()
        updatePictureInPictureParams()
        // Leaving PiP while the page is not even started means the window was closed in the
        // background, which is checked as a user close.
        if (!inPip && !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            maybeRequestUserClose()
        }
        // Entry completed while a blocker is active, so the entry is reported as rejected.
        if (inPip && overlayBlockers.activeReasons.isNotEmpty()) {
            rejectBlockedPipEntry()
        }
        val tracker = pipAnalyticsTracker
        var event: PipEvent? = null
        // Analytics fire only when the tracked flag actually flips; a repeated true from onResume
        // sends nothing.
        if (tracker.active != inPip) {
            tracker.active = inPip
            event = if (inPip) PipEvent.Start else PipEvent.Stop
        }
        trackPipEvent(event)
    }

    /**
     * Gives the player back to the fragment. The player is unbound from the PiP view only when the
     * holder's view is still that PiP view, and then attached to the fragment's video view if one
     * exists. The saved display mode, user mode and requested orientation are then restored. With
     * restoreDisplayState true the saved state is dropped; with false it is kept and
     * pipRestorePending is set, so the next configuration change clears it.
     */
    fun restoreBackgroundPlayerFromPip(restoreDisplayState: Boolean) {
        if (!::binding.isInitialized) {
            return
        }
        if (playerViewAttached) {
            setVideoSurfaceOnTop(binding.liveTvPipPlayerView, false)
            val pipView = binding.liveTvPipPlayerView
            val manager = hostViewModel.playerController
            if (!manager.released) {
                val attached = manager.playerHolder
                if (attached != null) {
                    val player = attached.player
                    // The player is detached only when the PiP view is still its view; if the
                    // holder points elsewhere, the player is left there.
                    if (attached.playerView == pipView) {
                        player.clearWarningCardView()
                        attached.playerView = null
                        player.setPlayerView(null)
                    }
                }
            }
            binding.liveTvPipPlayerView.visibility = View.INVISIBLE
            val fragment = getChannelPlayerFragment()
            if (fragment != null) {
                val playerVideoView = fragment.playerVideoView
                if (playerVideoView != null && fragment.binding != null) {
                    playerVideoView.visibility = View.VISIBLE
                    hostViewModel.attachPlayerView(playerVideoView)
                }
            }
            playerViewAttached = false
        }
        val preState = savedPipState
        if (preState != null) {
            val displayMode = preState.displayMode
            val viewModel = playerViewModel
            if (viewModel.orientation != displayMode) {
                viewModel.setDisplayMode(displayMode, false)
            }
            userDisplayMode = preState.displayModeByUser
            requestedOrientation = preState.requestedOrientation
            setOrientationForMode(displayMode)
        }
        binding.contentRoot.visibility = View.VISIBLE
        binding.navigationBarMask.visibility = View.GONE
        // The content was invisible during PiP, so the insets are requested again to lay out the
        // bars and the fake status bar.
        ViewCompat.requestApplyInsets(binding.root)
        pipRestorePending = savedPipState != null && !restoreDisplayState
        if (restoreDisplayState) {
            savedPipState = null
        }
    }

    /**
     * While the PiP view owns the player, a recreated fragment view is released again and the PiP
     * view is reattached; otherwise the player plays on the fragment's new view.
     */
    override fun onPlayerViewRecreated() {
        if (playerViewAttached) {
            getChannelPlayerFragment()?.releasePlayerView()
            hostViewModel.attachPlayerView(binding.liveTvPipPlayerView)
            return
        }
        getChannelPlayerFragment()?.playerVideoView?.let { hostViewModel.attachPlayerView(it) }
    }

    /** The playback's close notice: the system bars come back and the page finishes. */
    fun finishFromPlaybackEffect() {
        // The finish is skipped when the page is already finishing or destroyed, so the effect can
        // arrive more than once.
        if (!isFinishing && !isDestroyed) {
            showSystemBars()
            finish()
        }
    }

    /**
     * Called on every fragment attach and destroy; the blocker's change handler republishes the
     * PiP params.
     */
    fun updateOverlayFragmentState() {
        val overlay = hasOverlayFragment(supportFragmentManager)
        overlayBlockers.setBlocking(OverlayBlockReason.OverlayFragment, overlay)
    }

    /**
     * Collects every input for the PiP decision: player state, device support, active block
     * reasons, entering and active flags, and whether the page is ending. LiveTvPipHelper derives
     * canEnterPip, entryRequest and userCloseBlocked from these.
     */
    fun buildPipSnapshot(): LiveTvPipState {
        val playerState = hostViewModel.state.value
        val deviceSupportsPip = isPipSupported()
        val blockReasons = overlayBlockers.activeReasons.toSet()
        val holder = pipStateHolder
        return LiveTvPipHelper.buildPipState(
            playerState,
            deviceSupportsPip,
            blockReasons,
            holder.state.isEntering(),
            holder.state.isActive(),
            isFinishing || isDestroyed
        )
    }

    /**
     * PiP was entered while blocked. The transition is marked EntryRejected, and when the snapshot
     * carries an entry request, the rejection is reported and awaited before the unlock check. A
     * cancellation is rethrown so the lifecycle scope can stop the job; any other failure still
     * reaches the unlock check.
     */
    fun rejectBlockedPipEntry() {
        val job = blockedPipEntryJob
        if (job != null && job.isActive) {
            return
        }
        val entryRequest = buildPipSnapshot().entryRequest
        val tracker = transitionTracker
        if (entryRequest == null) {
            tracker.tryEnter(HostTransition.EntryRejected)
            tryEnterPipAfterDeviceUnlock()
            return
        }
        tracker.tryEnter(HostTransition.EntryRejected)
        blockedPipEntryJob = lifecycleScope.launch {
            try {
                val done = CompletableDeferred<Unit>()
                hostViewModel.submit(LiveTvPlaybackEvents.PipEntryRejected(entryRequest, done))
                done.await()
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                // A failed rejection report still falls through to the unlock check.
            }
            tryEnterPipAfterDeviceUnlock()
        }
    }

    /**
     * Tears the session down in order: inactive first, then the controller is detached from the
     * activity, the callback removed and the session released. A second call finds no session and
     * only clears the field.
     */
    fun releaseMediaSession() {
        val holder = mediaSessionHolder
        if (holder != null) {
            val session = holder.mediaSession
            if (session != null) {
                session.isActive = false
                val activity = holder.activity
                if (activity != null) {
                    MediaControllerCompat.setMediaController(activity, null)
                }
                session.setCallback(null, null)
                session.release()
                holder.mediaSession = null
                holder.activity = null
            }
        }
        mediaSessionHolder = null
    }

    /**
     * Landscape hides the system bars in setOrientationForMode, so they are shown again on the way
     * to portrait or before finishing.
     */
    fun showSystemBars() {
        val window = window ?: return
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
        controller.show(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * The section fragments move to the containers of the target layout first. EPG has no place in
     * landscape, so it is cleared there. With live chat on, the tab for the current section is
     * selected again, and the overlay, layout visibility and bars follow the mode. The insets
     * listener is reinstalled on the content root every time.
     */
    fun setOrientationForMode(displayMode: Orientation) {
        sectionDisplayManager.reattachSections(displayMode)
        if (playerViewModel.currentSection == PlayerSection.Epg && displayMode == Orientation.Landscape) {
            playerViewModel.setCurrentSection(null)
        }
        if (isLiveChatOn()) {
            val current = playerViewModel.currentSection
            if (current != null) {
                // selectTab fires onTabSelected, which writes the same section back to the view
                // model.
                selectSectionTab(current)
            }
        }
        val section = playerViewModel.currentSection
        val program = hostViewModel.state.value.currentChannel
        setOverlayPresentation(
            section,
            displayMode,
            program?.chatRoomSupported ?: false,
            isEpgUnavailable(hostViewModel.state.value)
        )
        when (displayMode) {
            Orientation.Portrait -> {
                binding.layoutLandscape.root.visibility = View.GONE
                binding.layoutPortrait.root.visibility = View.VISIBLE
                showSystemBars()
            }

            Orientation.Landscape -> {
                binding.layoutLandscape.root.visibility = View.VISIBLE
                binding.layoutPortrait.root.visibility = View.GONE
                ScreenUtils.hideSystemBars(window)
            }
        }
        val contentRoot = binding.contentRoot
        ViewCompat.setOnApplyWindowInsetsListener(contentRoot, ContentRootInsetsListener(this, contentRoot))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Facebook results are forwarded; a cancelled Facebook login reaches an open account
        // dialog's sign-in through the callback manager (its provider's onCancel).
        val callbackManager: CallbackManager? = FacebookSdkHelper.callbackManager
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Outside PiP, the first configuration change after a restore that kept the pre-PiP state
     * drops that state, and the display mode is then derived from the new window shape.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val holder = pipStateHolder
        if (!holder.state.isEntering() && !holder.state.isActive() && !playerViewAttached) {
            if (pipRestorePending) {
                pipRestorePending = false
                savedPipState = null
            }
            updateDisplayModeFromWindow()
        }
    }

    /**
     * On the valid-arguments path, the order matters: the pre-PiP state and PiP flags first, then
     * binding, the permission launcher and content, then the sections and tabs, then the
     * collectors and rotation, and last the channel open. Empty arguments finish the page.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restore the display state saved before entering PiP.
        val sPipState = savedInstanceState
            ?.getString(PRE_PIP_DISPLAY_MODE_KEY)
            ?.let { Orientation.Companion.fromValue(it) }
            ?.let { mode ->
                PrePipUiState(
                    mode,
                    savedInstanceState
                        .getString(PRE_PIP_DISPLAY_MODE_BY_USER_KEY)
                        ?.let { Orientation.Companion.fromValue(it) },
                    savedInstanceState.getInt(PRE_PIP_REQUESTED_ORIENTATION_KEY)
                )
            }
        savedPipState = sPipState

        // PiP is allowed only when the initialization info enables it and its live TV toggle is
        // true; missing info counts as disabled.
        val pipEnabled = CommonCache.getInstance().getAppInitializedInfo()?.let { appInitialized ->
            appInitialized.isPipEnabled && (appInitialized.togglePipConfig?.liveTv == true)
        } ?: false
        pipSupported = pipEnabled

        // A page recreated while already in PiP starts as Active with the tracker active, so no
        // second Start event is sent.
        val inPictureInPicture = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode
        pipStateHolder.state = if (inPictureInPicture) PipState.Active else PipState.None
        val trackerActive = pipStateHolder.state.isActive()
        pipAnalyticsTracker = PipAnalyticsTracker().apply { active = trackerActive }

        // The saved orientation is applied before the layout is built, so the sections are
        // committed into the right layout.
        val preState = savedPipState
        if (preState != null) {
            val viewModel = playerViewModel
            val displayMode = preState.displayMode
            if (viewModel.orientation != displayMode) {
                viewModel.setDisplayMode(displayMode, false)
            }
            userDisplayMode = preState.displayModeByUser
            requestedOrientation = preState.requestedOrientation
        }

        when (val parseResult = PlayerArgs.parse(intent, savedInstanceState)) {
            is PlayerArgsResult.Valid -> {
                val rawArgs = parseResult.args
                val channelState = hostViewModel.state.value
                // Restored channel state is used only when restoring and the view model had loaded
                // something (a current channel). It then wins over the intent, while
                // latestPlayerArgs still keeps the raw args.
                val restoredState = channelState.takeIf { savedInstanceState != null && it.currentChannel != null }
                val channel = restoredState?.currentChannel
                val channelId = channel?.id
                val finalArgs = if (channel != null && channelId != null) {
                    PlayerArgs(
                        channelId,
                        restoredState.request?.groupId,
                        restoredState.request?.referrer,
                        rawArgs.positionIndex,
                        channel.titleLocal ?: channel.titleEng,
                        null
                    )
                } else {
                    rawArgs
                }
                latestPlayerArgs = rawArgs

                binding = ActivityLiveTvPlayerBinding.inflate(layoutInflater)

                // Registered during onCreate, as activity result launchers must be registered
                // before the activity is started.
                permissionResultLauncher =
                    registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(this))
                setContentView(binding.root)

                onBackPressedDispatcher.addCallback(LiveTvBackPressedCallback(this))
                val autoRotationCallback: (Boolean) -> Unit = ::onAutoRotationChanged
                val observer = RotationSettingObserver(this, autoRotationCallback)
                rotationObserver = observer

                // A missing auto-rotate setting is treated as on.
                val autoRotateOn = try {
                    Settings.System.getInt(
                        contentResolver, Settings.System.ACCELEROMETER_ROTATION
                    ) == 1
                } catch (_: Settings.SettingNotFoundException) {
                    true
                }

                WindowUtils.prepareWindow(window)
                WindowCompat.setDecorFitsSystemWindows(window, false)
                supportActionBar?.hide()

                binding.layoutPortrait.imgArrowBack.setOnThrottleClickListener {
                    onBackPressedDispatcher.onBackPressed()
                }
                val fakeStatusBar = binding.layoutPortrait.viewFakeStatusBar
                // The fake status bar is as tall as the status bar, the mask as the navigation bar.
                ViewCompat.setOnApplyWindowInsetsListener(fakeStatusBar) { view, insets ->
                    view.updateLayoutParams<ViewGroup.LayoutParams> {
                        height = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                    }
                    insets
                }
                ViewCompat.setOnApplyWindowInsetsListener(binding.navigationBarMask) { view, insets ->
                    view.updateLayoutParams<ViewGroup.LayoutParams> {
                        height = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                    }
                    insets
                }
                updateLiveTvBrand(rawArgs)
                val programId = rawArgs.programId
                val position = rawArgs.position
                val positionIndex = rawArgs.positionIndex
                sectionDisplayManager = SectionDisplayManager { section, displayMode ->
                    // Each section sits in its own container of the layout that the display mode
                    // shows.
                    when (displayMode) {
                        Orientation.Portrait -> when (section) {
                            PlayerSection.Player -> binding.layoutPortrait.liveTvPlayerContainer
                            PlayerSection.ChatRoom -> binding.layoutPortrait.chatroomContainer
                            PlayerSection.Epg -> binding.layoutPortrait.epgContainer
                        }

                        Orientation.Landscape -> when (section) {
                            PlayerSection.Player -> binding.layoutLandscape.liveTvPlayerContainer
                            PlayerSection.ChatRoom -> binding.layoutLandscape.chatroomContainer
                            PlayerSection.Epg -> binding.layoutLandscape.epgContainer
                        }
                    }
                }
                // Sections restored by the fragment manager are found by tag and reused. Only
                // missing ones are created with the program id, the position and an optional
                // channel index. Each gets a new container with the fixed id from
                // getSectionHostId.
                for (section in PlayerSection.entries) {
                    val tag = when (section) {
                        PlayerSection.Epg -> ChannelEpgFragment::class.java.name
                        PlayerSection.ChatRoom -> ChannelChatRoomFragment::class.java.name
                        PlayerSection.Player -> ChannelPlayerFragment::class.java.name
                    }
                    var fragment = supportFragmentManager.findFragmentByTag(tag)
                    if (fragment == null) {
                        fragment = when (section) {
                            PlayerSection.Epg -> {
                                val args = bundleOf("extra_program_id" to programId, "position" to position)
                                if (positionIndex != null) {
                                    args.putInt(ChannelEpgFragment.EXTRA_CHANNEL_INDEX, positionIndex)
                                }
                                ChannelEpgFragment().apply { arguments = args }
                            }

                            PlayerSection.ChatRoom -> {
                                val args = bundleOf("extra_program_id" to programId, "position" to position)
                                if (positionIndex != null) {
                                    args.putInt(ChannelChatRoomFragment.EXTRA_CHANNEL_INDEX, positionIndex)
                                }
                                ChannelChatRoomFragment().apply { arguments = args }
                            }

                            PlayerSection.Player -> {
                                val playerFragment = ChannelPlayerFragment()
                                val args = bundleOf("extra_program_id" to programId, "position" to position)
                                if (positionIndex != null) {
                                    args.putInt(ChannelPlayerFragment.EXTRA_CHANNEL_INDEX, positionIndex)
                                }
                                playerFragment.arguments = args
                                playerFragment
                            }
                        }
                    }
                    val manager = sectionDisplayManager
                    val container = FrameLayout(this)
                    container.id = getSectionHostId(section)
                    container.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    manager.sectionInfos[section] = SectionInfo(section, container, fragment, tag)
                }
                // Fragments that are already added, such as restored ones, or that are being
                // removed are not added again.
                sectionDisplayManager.commitSections(playerViewModel.orientation) { info ->
                    val fragment = info.fragment
                    if (!fragment.isAdded && !fragment.isRemoving) {
                        supportFragmentManager.beginTransaction()
                            .add(info.frameLayout.id, fragment, info.tag)
                            .commit()
                    }
                }
                // A fragment coming or going may put an overlay over the page or take it away.
                val callbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                        updateOverlayFragmentState()
                    }

                    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                        updateOverlayFragmentState()
                    }
                }
                fragmentLifecycleCallback = callbacks
                // Registered recursively, so child fragments of sections also update the overlay
                // blocker.
                supportFragmentManager.registerFragmentLifecycleCallbacks(callbacks, true)

                // Without live chat the page shows only the guide and hides the tab bar.
                if (!isLiveChatOn()) {
                    playerViewModel.setCurrentSection(PlayerSection.Epg)
                    binding.layoutPortrait.tabLayout.visibility = View.GONE
                } else {
                    val shouldOpenLiveChat = CommonCache.getInstance().getAppInitializedInfo()
                        ?.liveChatRoomConfig
                        ?.defaultTurnOn == true

                    if (shouldOpenLiveChat) {
                        playerViewModel.defaultSection = PlayerSection.ChatRoom
                    }

                    // A saved "none" or any unknown value restores to no section. A restored state
                    // without the key leaves the view model's section as it is.
                    if (savedInstanceState != null && savedInstanceState.containsKey("live_tv_display_section")) {
                        val sectionStr =
                            savedInstanceState.getString("live_tv_display_section")
                        val section = when (sectionStr) {
                            PlayerSection.Player.value -> {
                                PlayerSection.Player
                            }

                            PlayerSection.ChatRoom.value -> {
                                PlayerSection.ChatRoom
                            }

                            PlayerSection.Epg.value -> {
                                PlayerSection.Epg
                            }

                            else -> {
                                null
                            }
                        }
                        playerViewModel.setCurrentSection(section)
                    } else if (savedInstanceState == null) {
                        playerViewModel.setCurrentSection(playerViewModel.defaultSection)
                    }

                    val tabViewFactory = { icon: Int, title: String ->
                        val tabBinding = LayoutTabChannelPlayerPanelBinding.inflate(LayoutInflater.from(this))
                        tabBinding.tabIcon.setImageResource(icon)
                        tabBinding.tabTitle.text = title
                        tabBinding.root
                    }
                    val tabs = binding.layoutPortrait.tabLayout
                    for (section in sections) {
                        val tab: TabLayout.Tab? = when (section) {
                            PlayerSection.Epg -> tabs.newTab().also { newTab ->
                                val title = getString(R.string.Channel_Tab_EPG)
                                newTab.customView =
                                    tabViewFactory(R.drawable.selector_channel_player_tab_epg, title) as View
                            }

                            PlayerSection.ChatRoom -> tabs.newTab().also { newTab ->
                                val title = getString(R.string.Channel_Tab_LiveChat)
                                newTab.customView =
                                    tabViewFactory(R.drawable.selector_channel_player_tab_chatroom, title) as View
                            }

                            else -> null
                        }
                        if (tab != null) {
                            // The first tab added becomes the selected one.
                            tabs.addTab(tab, tabs.tabCount == 0)
                        }
                    }

                    // Apply the spacing between tabs.
                    runCatching {
                        // Every tab after the first gets the spacing as its left margin.
                        // runCatching covers the cast of the tab's layout params to LinearLayout
                        // params.
                        val margin =
                            tabs.resources.getDimensionPixelSize(R.dimen.channel_player_tabLayout_tabSpacing)
                        (tabs.getChildAt(0) as? LinearLayout)?.let { firstChildOfTabs ->
                            repeat(firstChildOfTabs.childCount) { index ->
                                val view = firstChildOfTabs.getChildAt(index)
                                (view.layoutParams as LinearLayout.LayoutParams)
                                    .also { lp -> if (index > 0) lp.leftMargin = margin }
                                    .also { lp -> view.layoutParams = lp }
                            }
                            tabs.requestLayout()
                        }
                    }

                    tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        // The tabs stand in sections order, so a tab's position is its section.
                        override fun onTabSelected(tab: TabLayout.Tab) {
                            playerViewModel.setCurrentSection(sections.getOrNull(tab.position))
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab) {
                        }

                        override fun onTabReselected(tab: TabLayout.Tab) {
                        }
                    })

                    // The current section wins. Otherwise the default section is used, except when
                    // restoring into landscape, where no section is opened.
                    val targetSection = playerViewModel.currentSection
                        ?: playerViewModel.defaultSection.takeIf {
                            savedInstanceState == null || playerViewModel.orientation != Orientation.Landscape
                        }
                    targetSection?.let { section ->
                        selectSectionTab(section)
                    }

                    setOverlayPresentation(
                        targetSection,
                        playerViewModel.orientation,
                        hostViewModel.state.value.currentChannel?.chatRoomSupported ?: false,
                        isEpgUnavailable(hostViewModel.state.value)
                    )
                }
                orientationListener = LiveTvOrientationListener(this)

                val authorizationSource = hostViewModel.accessHost
                val promptHandler = AuthorizationPromptHandler(authorizationSource)
                val promptController = AuthorizationPromptController(applicationContext, authorizationSource.repository, promptHandler)
                val authorizationScope = lifecycleScope
                val coordinator = LiveTvAuthorizationStartCoroutine(
                    hostIdPrefix,
                    hostViewModel,
                    promptController,
                    authorizationScope
                )
                // Starts the authorization collector only once per coordinator.
                if (!coordinator.closed && coordinator.job == null) {
                    coordinator.job = authorizationScope.launch(
                        block = AuthorizationCollectCoroutine(coordinator)
                    )
                }
                authorizationCoordinator = coordinator

                val effectCloser = EffectCloser(this, ::finishFromPlaybackEffect, PlaybackEffectCallback(this))
                val effectScope = lifecycleScope
                val effectHost = EffectHost(
                    hostIdPrefix,
                    hostViewModel,
                    presentationStateHolder,
                    effectCloser,
                    effectScope
                )
                // Each collector is launched in lifecycleScope only when it has no job yet;
                // onDestroy cancels them.
                if (effectHost.job == null) {
                    effectHost.job = effectScope.launch(block = EffectCollectCoroutine(effectHost))
                }
                playbackEffectCoordinator = effectHost

                val chromeScope = lifecycleScope
                val chrome = LiveTvChromeStartLambda(
                    hostViewModel.state,
                    playerViewModel::onAction,
                    chromeScope
                )
                if (chrome.job == null) {
                    chrome.job = chromeScope.launch(block = ChromeCollectCoroutine(chrome))
                }
                chromeCoordinator = chrome

                // Forwards each new host mode to the playback view model as a HostModeChanged
                // event.
                hostModeController = HostModeController { mode ->
                    hostViewModel.submit(LiveTvPlaybackEvents.HostModeChanged(mode))
                }
                // The first push happens before onResume, so outside PiP the mode sent is Stopped.
                pushPlayerChromeState()

                pipController = PictureInPicturePlayerController(
                    this,
                    "com.zentevia.asiaplay.player.livetv.ACTION_PIP_CONTROL",
                    "com.zentevia.asiaplay.player.livetv.EXTRA_CONTROL_ACTION",
                    ::onPictureInPictureControlAction
                )

                lifecycleScope.launch(block = PlayerStateCollectCoroutine(this))
                observer.register()
                // Applies the current auto-rotate setting at once, through the same path later
                // setting changes take.
                autoRotationCallback(autoRotateOn)
                setOrientationForMode(playerViewModel.orientation)

                // Opens the restored channel when there is one; otherwise the launch arguments are
                // used.
                hostViewModel.open(LiveTvPlaybackArgs(finalArgs.programId, finalArgs.epgCategory, null, null, finalArgs.position, null))

                // A page recreated inside PiP moves the player straight to the PiP view. Otherwise
                // a saved pre-PiP state is applied while kept, pending the next configuration
                // change.
                if (pipStateHolder.state.isActive()) {
                    setupPipPlayer()
                } else if (savedPipState != null) {
                    restoreBackgroundPlayerFromPip(false)
                }

                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
            }

            PlayerArgsResult.Empty -> {
                finish()
            }
        }
    }

    override fun onDestroy() {
        // A Stop event is sent when an active PiP page is really destroyed, but not on a
        // configuration change.
        val tracker = pipAnalyticsTracker
        val event: PipEvent?
        if (isChangingConfigurations || !tracker.active) {
            event = null
        } else {
            tracker.active = false
            event = PipEvent.Stop
        }
        trackPipEvent(event)
        if (::binding.isInitialized) {
            binding.root.removeCallbacks(surfaceRunnable)
        }
        fragmentLifecycleCallback?.let { callback ->
            supportFragmentManager.unregisterFragmentLifecycleCallbacks(callback)
        }
        fragmentLifecycleCallback = null
        noEpgDialog?.dismiss()
        noEpgDialog = null
        pipController?.let { controller ->
            controller.unregister()
            controller.activity = null
            controller.listener = null
        }
        pipController = null

        // Release only this Activity's view.
        if (::binding.isInitialized && playerViewAttached) {
            setVideoSurfaceOnTop(binding.liveTvPipPlayerView, false)
            val viewToRelease = binding.liveTvPipPlayerView
            val manager = hostViewModel.playerController
            if (!manager.released) {
                val attached = manager.playerHolder
                if (attached != null) {
                    val player = attached.player
                    if (attached.playerView == viewToRelease) {
                        player.clearWarningCardView()
                        attached.playerView = null
                        player.setPlayerView(null)
                    }
                }
            }
            binding.liveTvPipPlayerView.visibility = View.INVISIBLE
            playerViewAttached = false
        }
        pipStateHolder.state = PipState.None

        pendingUnlockPipExit = false
        waitingForUnlockResume = false
        releaseMediaSession()
        playbackEffectCoordinator?.let { coordinator ->
            coordinator.job?.cancel(null)
            coordinator.job = null
            coordinator.viewModel.releaseDialogs(coordinator.hostId)
        }
        chromeCoordinator?.let { coordinator ->
            coordinator.job?.cancel(null)
            coordinator.job = null
        }

        // Both paths close the coordinator once: they cancel its job and dispose the prompt
        // controller. Only a configuration change also releases this host's access check in the
        // view model.
        if (::authorizationCoordinator.isInitialized) {
            val coordinator = authorizationCoordinator
            if (isChangingConfigurations) {
                if (!coordinator.closed) {
                    coordinator.closed = true
                    coordinator.job?.cancel(null)
                    coordinator.job = null
                    coordinator.viewModel.releaseAccessCheck(coordinator.hostId)
                    coordinator.promptController.dispose()
                }
            } else {
                if (!coordinator.closed) {
                    coordinator.closed = true
                    coordinator.job?.cancel(null)
                    coordinator.job = null
                    coordinator.promptController.dispose()
                }
            }
        }

        rotationObserver?.let { observer ->
            observer.unregister()
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(logoutEvent: LogoutEvent) {
        // The logout work is posted to the main looper, so it runs after the current event
        // dispatch returns.
        Handler(Looper.getMainLooper()).post(LogoutRunnable(this, 0))
    }

    /**
     * A sign-in: the playback checks the channel again through its rights changes; the chat section
     * joins the room as the member.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(loginEvent: LoginEvent) {
        chatRoomSection()?.onAccountChanged()
    }

    /** A purchase: as a sign-in, the chat section sets the room up again for the account's new rights. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(purchaseEvent: PurchaseHappenEvent) {
        chatRoomSection()?.onAccountChanged()
    }

    /**
     * Returns null before the sections are built, or while the chat fragment is not added.
     */
    fun chatRoomSection(): ChannelChatRoomFragment? =
        if (::sectionDisplayManager.isInitialized) (sectionDisplayManager.sectionInfos[PlayerSection.ChatRoom]?.fragment as? ChannelChatRoomFragment)?.takeIf { it.isAdded } else null

    override fun onNewIntent(intent: Intent) {
        // Read before super.onNewIntent, so it reflects whether fragment state was saved when the
        // intent arrived.
        val isStateSaved = supportFragmentManager.isStateSaved
        super.onNewIntent(intent)
        // A restore from PiP keeps the current player and intent untouched.
        if (intent.action == "com.zentevia.asiaplay.action.RESTORE_EXISTING_PLAYER_FROM_PIP") {
            return
        }
        setIntent(intent)
        when (val parseResult = PlayerArgs.parse(intent, null)) {
            is PlayerArgsResult.Valid -> {
                // Applied now only when fragment transactions are allowed and PiP is not entering
                // or active; otherwise the arguments wait, and a later intent replaces earlier
                // pending ones.
                if (!isStateSaved) {
                    val holder = pipStateHolder
                    if (!holder.state.isEntering() && !holder.state.isActive()) {
                        handleIncomingArgs(parseResult.args)
                        return
                    }
                }
                pendingPlayerArgs = parseResult.args
            }

            // An intent without usable arguments drops any pending ones and closes the page.
            PlayerArgsResult.Empty -> {
                pendingPlayerArgs = null
                finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        presentationStateHolder.value = false
        orientationListener?.disable()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        handlePictureInPictureModeChanged(isInPictureInPictureMode)
    }

    /**
     * On API 35 and newer the platform reports the start of the PiP transition, so the player
     * moves into the PiP view before the window shrinks.
     */
    override fun onPictureInPictureUiStateChanged(pipState: PictureInPictureUiState) {
        super.onPictureInPictureUiStateChanged(pipState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && pipState.isTransitioningToPip) {
            val holder = pipStateHolder
            val state = holder.state
            if (state !is PipState.Entry && state !is PipState.Active) {
                holder.state = PipState.Entry
            }
            pushPlayerChromeState()
            setupPipPlayer()
        }
    }

    /**
     * First retries any unlock-dependent steps. Then it reconciles the state with the real PiP
     * flag, clears stale transitions, and republishes presentation, host mode, pending arguments
     * and params.
     */
    override fun onResume() {
        super.onResume()
        completePipExit()
        if (waitingForUnlockResume) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isInPictureInPictureMode) {
                waitingForUnlockResume = false
            } else {
                tryEnterPipAfterDeviceUnlock()
            }
        }
        val inPip = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode
        val holder = pipStateHolder
        if (inPip) {
            handlePictureInPictureModeChanged(true)
        } else {
            val hadPipState = holder.state
            holder.state = PipState.None
            if (hadPipState.isEntering() || hadPipState.isActive() || playerViewAttached) {
                pipController?.unregister()
                // If PiP had been active, the saved orientation is kept until the next
                // configuration change; an entry that never became active clears it.
                restoreBackgroundPlayerFromPip(!hadPipState.isActive())
            }
        }
        if (!inPip) {
            val job = exitFlowJob
            // Only when no close is in progress: the TerminalPresentation and EntryRejected marks
            // matter only inside PiP, so returning to the full page resets them to None.
            if (job == null || !job.isActive) {
                // Clear transitions that only matter while the host is shown in PiP.
                val transitionState = transitionTracker.state
                // Each loop ends when the compare-and-set succeeds or the state is no longer the
                // one being cleared.
                while (!transitionState.compareAndSet(HostTransition.TerminalPresentation, HostTransition.None) &&
                    transitionState.get() == HostTransition.TerminalPresentation
                ) {
                }
                while (!transitionState.compareAndSet(HostTransition.EntryRejected, HostTransition.None) &&
                    transitionState.get() == HostTransition.EntryRejected
                ) {
                }
            }
        }

        orientationListener?.takeIf { it.canDetectOrientation() }?.enable()
        resumed = true

        // In PiP the page is not presented, so the no-EPG dialog stays hidden.
        presentationStateHolder.value = !holder.state.isActive()
        if (presentationStateHolder.value && isEpgUnavailableForSection()) {
            showNoEpgDialogIfNeeded()
        }
        pushPlayerChromeState()
        restorePendingArgs(true)
        updatePictureInPictureParams()
    }

    /**
     * Saves the pre-PiP state only while one exists, the section as its value or "none", and the
     * program and category, taken from the view model's current channel and request, with the
     * latest arguments as fallback.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        savedPipState?.let { preState ->
            outState.putString(
                PRE_PIP_DISPLAY_MODE_KEY,
                preState.displayMode.value
            )
            outState.putString(
                PRE_PIP_DISPLAY_MODE_BY_USER_KEY,
                preState.displayModeByUser?.value
            )
            outState.putInt(
                PRE_PIP_REQUESTED_ORIENTATION_KEY,
                preState.requestedOrientation
            )
        }

        val currentSection = playerViewModel.currentSection
        val displaySection = currentSection?.value ?: "none"
        outState.putString("live_tv_display_section", displaySection)
        val channelState = hostViewModel.state.value
        val programId = channelState.currentChannel?.id ?: latestPlayerArgs.programId
        val epgCategory = channelState.request?.groupId ?: latestPlayerArgs.epgCategory
        outState.putString("extra_program_id", programId)
        outState.putString("extra_live_tv_epg_category", epgCategory)
    }

    /**
     * Repeats onResume's unlock checks, reports the app as visible when the screen is on, and
     * re-derives the display mode outside PiP. It then rebuilds the media session and the sticker
     * click handler.
     */
    override fun onStart() {
        super.onStart()
        completePipExit()
        if (waitingForUnlockResume) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isInPictureInPictureMode) {
                waitingForUnlockResume = false
            } else {
                tryEnterPipAfterDeviceUnlock()
            }
        }

        if (isScreenInteractive()) {
            hostViewModel.submit(LiveTvPlaybackEvents.phAppInfo(true))
        }
        val holder = pipStateHolder
        if (!holder.state.isEntering() && !holder.state.isActive() && !playerViewAttached) {
            updateDisplayModeFromWindow()
        }

        if (CommonCache.getInstance().getAppInitializedInfo()?.isPlayerMediaSessionEnabled == true) {
            // Any earlier session is released first, so at most one session is held.
            releaseMediaSession()
            val appContext = applicationContext
            val sessionHolder = MediaSessionStateUpdater()
            val session = MediaSessionCompat(appContext.applicationContext, "VideoSession", null, null)
            session.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
            sessionHolder.mediaSession = session
            val action = MediaSessionActionReference(
                1, hostViewModel, LiveTvPlaybackViewModel::class.java,
                "onMediaSessionAction",
                "onMediaSessionAction(Lcom/zentevia/asiaplay/player/livetv/LiveTvMediaSessionAction;)V",
                0
            )
            val activeSession = sessionHolder.mediaSession
            if (activeSession != null) {
                sessionHolder.activity = this
                activeSession.isActive = true
                activeSession.setCallback(LiveTvMediaSessionCallback(action), null)
                MediaControllerCompat.setMediaController(this, activeSession.controller)
            }
            sessionHolder.updateState(hostViewModel.mediaSessionState.value)
            mediaSessionHolder = sessionHolder
        }
        // A picked sticker goes to the chat section as its own recommended stickers do.
        binding.stickerContainer.onStickerClicked = { sticker ->
            val chatRoomFragment = sectionDisplayManager.sectionInfos[PlayerSection.ChatRoom]?.fragment as? ChannelChatRoomFragment
            if (chatRoomFragment != null) {
                ChatStickerCallback(chatRoomFragment, 0).invoke(sticker)
            }
        }
        // The sticker container's layout runs after it is laid out.
        binding.stickerContainer.post(StickerLayoutRunnable(this, 1))
    }

    /**
     * The app is reported as gone only when PiP is active and the screen is off. An entry that was
     * started but never reached Active is rolled back, with the saved state cleared.
     */
    override fun onStop() {
        super.onStop()
        val holder = pipStateHolder
        if (holder.state.isActive() && !isScreenInteractive()) {
            hostViewModel.submit(LiveTvPlaybackEvents.phAppInfo(false))
        }
        resumed = false

        // Stopping right after the PiP window closed is checked as a user close.
        maybeRequestUserClose()
        if (holder.state.isEntering() && !holder.state.isActive() &&
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !isInPictureInPictureMode)
        ) {
            if (holder.state is PipState.Entry) {
                holder.state = PipState.None
            }
            restoreBackgroundPlayerFromPip(true)
        }
        pushPlayerChromeState()
        releaseMediaSession()
    }

    /**
     * Only ManualCompatibility enters on losing top-resumed focus, and only outside PiP, with the
     * screen on and unlocked, no configuration change and no multi-window.
     */
    override fun onTopResumedActivityChanged(isTopResumedActivity: Boolean) {
        super.onTopResumedActivityChanged(isTopResumedActivity)
        if (!isTopResumedActivity) {
            val entryMode = entryModeLazy.value
            val holder = pipStateHolder
            val entering = holder.state.isEntering()
            val active = holder.state.isActive()
            val interactive = isScreenInteractive()
            val keyguardLocked = (getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
            val changingConfigurations = isChangingConfigurations
            val multiWindow = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode
            if (entryMode is SelectionMode.ManualCompatibility &&
                !entering &&
                !active &&
                interactive &&
                !keyguardLocked &&
                !changingConfigurations &&
                !multiWindow
            ) {
                tryEnterPip()?.let(::enterPictureInPicture)
            }
        }
    }

    /**
     * A user leaving the page starts PiP preparation; Auto prepares the player view but does not
     * call enterPictureInPicture here.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        tryEnterPip()?.let { snapshot ->
            when (entryModeLazy.value) {
                is SelectionMode.Auto -> {
                }

                is SelectionMode.Manual,
                is SelectionMode.ManualCompatibility -> {
                    enterPictureInPicture(snapshot)
                }
            }
        }
    }

    /**
     * Chooses which side section is visible. Landscape without chat support shows none. Otherwise
     * the given section shows, or, with no section, Epg in portrait when the guide is available.
     * For example, portrait with no section and EPG available gives Epg and selects tab 0.
     */
    fun setOverlayPresentation(
        section: PlayerSection?,
        displayMode: Orientation,
        sideSectionEnabled: Boolean,
        epgUnavailable: Boolean
    ) {
        val target: PlayerSection? = if (sideSectionEnabled || displayMode != Orientation.Landscape) {
            section ?: if (displayMode == Orientation.Portrait && !epgUnavailable) PlayerSection.Epg else null
        } else {
            null
        }
        if (section == null && target == PlayerSection.Epg) {
            val tab = binding.layoutPortrait.tabLayout.getTabAt(0)
            tab?.select()
        }
        // Each section's container is shown or hidden by the section manager: portrait toggles
        // visibility, landscape slides the side panel (a section hidden while another shows fades
        // out instead), the visible one on top.
        for (type in sections) {
            sectionDisplayManager.updateSectionDisplay(displayMode, type, target)
        }
    }

    /**
     * Three outcomes. The transition is claimed when a terminal presentation finds playback
     * stopped or failed while PiP is active or exited, or when no transition is set and the page
     * is actually in PiP without a pending entry or exit. It is NotApplicable when outside PiP
     * with nothing set. Every other case, including a finishing page, counts as owned by this
     * page.
     */
    override fun resolvePipTransition(activity: Activity): PipTransitionResult {
        val inPip = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode
        if (!isFinishing && !isDestroyed) {
            val tracker = transitionTracker
            val holder = pipStateHolder
            if (tracker.current() == HostTransition.TerminalPresentation &&
                hostViewModel.state.value.phase.let { it == PlaybackPhase.Stopped || it is PlaybackPhase.Failed } &&
                (holder.state.isActive() || holder.state.isExited())
            ) {
                return claimPipTransition(this)
            }
            if (tracker.current() == HostTransition.None &&
                !holder.state.isEntering() &&
                !holder.state.isExited() &&
                (!holder.state.isActive() || inPip)
            ) {
                if (!inPip) {
                    return PipTransitionResult.NotApplicable
                }
                return claimPipTransition(this)
            }
            return PipTransitionResult.TransitionOwned
        }
        return PipTransitionResult.TransitionOwned
    }

    /**
     * The page's "fullscreen" (its guide and chat tabs): the client configuration's live chat is
     * on. Without it the page shows the guide alone.
     */
    fun isLiveChatOn(): Boolean = CommonCache.getInstance().getAppInitializedInfo()?.liveChatRoomConfig != null

    /**
     * Sections without a tab, such as Player, give index -1, so no tab is selected.
     */
    fun selectSectionTab(section: PlayerSection) {
        val index = sections.indexOf(section)
        val tabLayout = binding.layoutPortrait.tabLayout
        val tab = tabLayout.getTabAt(index)
        if (tab != null) {
            tabLayout.selectTab(tab, true)
        }
    }

    /**
     * Only while the fragment holds the player: a moved video rectangle is stored and the PiP
     * params are republished.
     */
    override fun onPlayerLayoutChanged() {
        if (!playerViewAttached) {
            val rect = getPlayerVideoRect()
            if (rect != null && rect != pipRect) {
                pipRect = rect
                updatePictureInPictureParams()
                return
            }
        }
    }

    /** The fixed id of a section's container, so a restored fragment finds the container it was added to. */
    fun getSectionHostId(section: PlayerSection): Int {
        return when (section) {
            PlayerSection.Epg -> R.id.live_tv_epg_section_host
            PlayerSection.ChatRoom -> R.id.live_tv_chat_room_section_host
            PlayerSection.Player -> R.id.live_tv_player_section_host
        }
    }

    fun isEpgUnavailableForSection(): Boolean {
        return playerViewModel.currentSection == PlayerSection.Epg && isEpgUnavailable(hostViewModel.state.value)
    }

    /**
     * Null hands the orientation to the sensor; Landscape allows either landscape side through the
     * sensor, and Portrait is fixed.
     */
    fun setRequestedOrientationFor(mode: Orientation?) {
        val targetOrientation = when (mode) {
            null -> ActivityInfo.SCREEN_ORIENTATION_SENSOR
            Orientation.Portrait -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            Orientation.Landscape -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        requestedOrientation = targetOrientation
    }

    /**
     * Slides the picker by animating its bottom margin over 300 ms, between 0 (shown) and minus
     * its height (hidden). For example, with a 250 px height hiding animates 0 to -250, and
     * reaching -250 sets it GONE. Asking to hide an already hidden picker does nothing, and with
     * delayed a hide starts after 100 ms.
     */
    fun showStickerContainer(show: Boolean, delayed: Boolean) {
        val stickerContainer = binding.stickerContainer
        val params = stickerContainer.layoutParams as? ConstraintLayout.LayoutParams
        if (params != null) {
            var targetMargin = 0
            if (show) {
                stickerContainer.visibility = View.VISIBLE
            }
            if (show || stickerContainer.visibility == View.VISIBLE) {
                val height = resources.getDimensionPixelSize(R.dimen.channel_player_stickerContainer_height)
                if (!show) {
                    targetMargin = height * -1
                }
                // Sets the container's bottom margin; a container pulled fully down is hidden.
                val setBottomMargin = { margin: Int ->
                    (stickerContainer.layoutParams as? ConstraintLayout.LayoutParams)?.let { lp ->
                        lp.bottomMargin = margin
                        stickerContainer.layoutParams = lp
                    }
                    if (margin == -height) {
                        stickerContainer.visibility = View.GONE
                    }
                }
                val slide = {
                    stickerContainer.animateValue(
                        fromValue = (stickerContainer.layoutParams as ConstraintLayout.LayoutParams).bottomMargin,
                        toValue = targetMargin,
                        duration = 300L,
                        onUpdateCallback = { animator -> setBottomMargin(animator.animatedValue as Int) },
                        onAnimationEnd = { setBottomMargin(targetMargin) }
                    )
                }
                if (delayed) {
                    val delay = if (show) 0L else 100L
                    stickerContainer.postDelayed({ slide() }, delay)
                    return
                }
                slide()
                stickerContainer.requestLayout()
                return
            }
        }
    }

    /**
     * Treats a closed PiP window as a request to close. Below API 26 it never fires. From API 26
     * to 32 an Active state counts like Exited; from API 33 only Exited counts. The screen must be
     * on, no configuration change may be under way, no transition set and no blocker active, and
     * the compare-and-set to UserClosePending must win.
     */
    fun maybeRequestUserClose() {
        val sdkInt = Build.VERSION.SDK_INT
        val holder = pipStateHolder
        val active = holder.state.isActive()
        var exited = holder.state.isExited()
        val interactive = isScreenInteractive()
        val changingConfigurations = isChangingConfigurations
        val tracker = transitionTracker
        val transition = tracker.current()
        val userCloseBlocked = buildPipSnapshot().userCloseBlocked
        if (sdkInt >= Build.VERSION_CODES.O) {
            if (sdkInt < Build.VERSION_CODES.TIRAMISU) {
                exited = active || exited
            }
        } else {
            exited = false
        }
        if (exited && interactive && !changingConfigurations && transition == HostTransition.None &&
            !userCloseBlocked && tracker.tryEnter(HostTransition.UserClosePending)
        ) {
            requestHostExit(HostExitOrigin.UserClose)
        }
    }

    /**
     * The PiP window's actions (LiveTvPipHelper.buildPipParams): 1 plays and 2 pauses the current
     * channel, 3 closes the page as the user's close.
     */
    fun onPictureInPictureControlAction(action: Int) {
        when (action) {
            1, 2 -> {
                // Play and pause are dropped when the state has no playback key.
                val key = hostViewModel.state.value.playbackKey() ?: return
                val control = if (action == 1) ExternalControlAction.Play else ExternalControlAction.Pause
                hostViewModel.submit(LiveTvPlaybackEvents.PipTransportAction(key, control))
            }

            // The compare-and-set lets only the first close tap start an exit.
            3 -> if (transitionTracker.tryEnter(HostTransition.UserClosePending)) {
                requestHostExit(HostExitOrigin.UserClose)
            }
        }
    }

    /**
     * A null event sends nothing.
     */
    fun trackPipEvent(event: PipEvent?) {
        when (event) {
            null -> return
            PipEvent.Start -> LiveTvTrackingHelper.sendTrackEvent("PipDidStart", UserTrackEvent())
            PipEvent.Stop -> LiveTvTrackingHelper.sendTrackEvent("PipDidStop", UserTrackEvent())
        }
    }

    /**
     * Publishes fresh params on API 26 and newer when PiP is supported, but not while an entry is
     * in progress unless PiP is already active. The rectangle is measured again only while the
     * fragment holds the player, and runCatching swallows a failure of setPictureInPictureParams.
     */
    fun updatePictureInPictureParams() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isPipSupported()) {
            val holder = pipStateHolder
            if (!holder.state.isEntering() || holder.state.isActive()) {
                val snapshot = buildPipSnapshot()
                if (!playerViewAttached) {
                    val rect = getPlayerVideoRect()
                    if (rect != null) {
                        pipRect = rect
                    }
                }
                runCatching {
                    setPictureInPictureParams(
                        LiveTvPipHelper.buildPipParams(this, snapshot, pipRect, entryModeLazy.value)
                    )
                }
            }
        }
    }

    /**
     * Maps the page state to a host mode: entering or active PiP gives PictureInPicture; otherwise
     * not resumed gives Stopped, obscured gives ResumedObscured, and anything else Resumed. Only
     * changes are forwarded, so the many calls across lifecycle callbacks send each mode once.
     */
    fun pushPlayerChromeState() {
        val tracker = hostModeController ?: return
        val isResumed = resumed
        val isObscured = obscured
        val holder = pipStateHolder
        val entering = holder.state.isEntering()
        val active = holder.state.isActive()
        val mode: LiveTvHostMode = if (!entering && !active) {
            if (!isResumed) {
                LiveTvHostMode.Stopped
            } else if (isObscured) {
                LiveTvHostMode.ResumedObscured
            } else {
                LiveTvHostMode.Resumed
            }
        } else {
            LiveTvHostMode.PictureInPicture
        }
        if (mode != tracker.lastMode) {
            tracker.lastMode = mode
            tracker.modeListener(mode)
        }
    }
}
