/*
 * Connects the live TV player activity's view-model state to its views, media session, analytics
 * and picture-in-picture behaviour. observeViewModel suspends inside repeatOnLifecycle at CREATED,
 * and each time the activity reaches that state a fresh collector launches one coroutine per flow.
 * Those coroutines are cancelled when the activity drops below CREATED and restarted when it
 * returns. Each handler holds only the activity, so all shared state lives on the activity and its
 * two view models. Several flows are projections of hostViewModel.channelState passed through
 * distinctUntilChanged, so their handlers run only when the projected value changes.
 */
package unnamed

import android.app.KeyguardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.activity.LiveTVPlayerActivity
import com.zentevia.asiaplay.activity.LiveTvPipHelper
import com.zentevia.asiaplay.activity.PlayerSection
import com.zentevia.asiaplay.cloud.model3.GqlChatMessageStickerOutput
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel

internal class LiveTvPlayerObserver(
    private val activity: LiveTVPlayerActivity
) {

    /**
     * Suspends until the activity's lifecycle is destroyed, so it must be called from a coroutine
     * tied to the activity rather than awaited inline before other work.
     */
    suspend fun observeViewModel() {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // A new collector, and with it new handler instances, is built on every restart, so no
            // handler state carries over between lifecycle cycles.
            ViewModelObserverCollector(activity).invoke(this)
        }
    }

    private class ViewModelObserverCollector(
        private val activity: LiveTVPlayerActivity
    ) {
        /**
         * Returns as soon as every collection is launched, because launchIn does not suspend. The
         * launched coroutines are children of scope, so the repeatOnLifecycle block stays active
         * until the lifecycle cancels them.
         */
        suspend fun invoke(scope: CoroutineScope) {
            val currentSection = activity.playerViewModel.currentSection
            val channelState = activity.hostViewModel.channelState

            // Current section combined with the selected program and the preview flag
            val presentationFlow: Flow<Pair<ChannelProgramDataModel?, Boolean>> = channelState
                .map { state -> Pair(state.currentProgram, ChannelPlayerStateUtils.isPreview(state)) }
                .distinctUntilChanged()
            val epgSectionHandler = EpgSectionHandler(activity)
            // combine emits only after both flows have produced a value, then again whenever
            // either changes. A section change re-runs the handler with the last program and
            // preview pair, and a program change re-runs it with the current section.
            combine(currentSection, presentationFlow) { section, pair ->
                epgSectionHandler(section, pair)
            }.launchIn(scope)

            val activityRefreshHandler = ActivityRefreshHandler(activity)
            // receiveAsFlow drains a channel, so each panel event reaches exactly one collector
            // and is consumed. The event value is ignored, and every event opens the no-EPG
            // dialog.
            activity.playerViewModel.panelFlow.receiveAsFlow()
                .onEach { activityRefreshHandler() }
                .launchIn(scope)

            val channelListSizeChecker = ChannelListSizeChecker(activity)
            // Every emission triggers the channel-count check, whatever the flag's value.
            activity.playerViewModel.stickerViewFlag
                .onEach { channelListSizeChecker() }
                .launchIn(scope)

            val displayModeHandler = DisplayModeHandler(activity)
            activity.playerViewModel.displayModeFlow
                .onEach { displayModeHandler(it) }
                .launchIn(scope)

            val chatComposerVisibilityHandler = ChatComposerVisibilityHandler(activity)
            activity.playerViewModel.chatComposerFlow
                .onEach { chatComposerVisibilityHandler(it) }
                .launchIn(scope)

            val stickerPickerVisibilityHandler = StickerPickerVisibilityHandler(activity)
            activity.playerViewModel.stickerPickerFlow
                .onEach { stickerPickerVisibilityHandler(it) }
                .launchIn(scope)

            val streamUrlHandler = StreamUrlHandler(activity)
            // Keyed on the current program id. A switch from program A to no program and back to A
            // emits A twice, so stickers for A are loaded again.
            channelState
                .map { it.currentProgram?.id }
                .distinctUntilChanged()
                .onEach { streamUrlHandler(it) }
                .launchIn(scope)

            val stickerListUpdater = StickerListUpdater(activity)
            activity.playerViewModel.systemFlow
                .onEach { stickerListUpdater(it) }
                .launchIn(scope)

            val snackbarMessageShower = SnackbarMessageShower(activity)
            activity.playerViewModel.modeFlow
                .onEach { snackbarMessageShower(it) }
                .launchIn(scope)

            val chatRoomStatusReporter = ChatRoomStatusReporter(activity)
            // PlayInfoEquivalence decides which play-info changes count as new, so only those
            // produce another ChatRoomStatus event.
            channelState
                .map { it.playInfo }
                .distinctUntilChanged(PlayInfoEquivalence())
                .onEach { chatRoomStatusReporter(it) }
                .launchIn(scope)

            val chatMessageForwarder = ChatMessageForwarder(activity)
            // Every playback state is pushed to the media session, with no deduplication.
            activity.hostViewModel.playbackState
                .onEach { chatMessageForwarder(it) }
                .launchIn(scope)

            // Maps to true for Started or Ended sessions and false for every other session state.
            // It drives the idle-warning overlay.
            val sessionFlow = channelState.map { state ->
                state.sessionState is SessionState.Started || state.sessionState is SessionState.Ended
            }.distinctUntilChanged()
            val idleWarningUpdater = IdleWarningUpdater(activity)
            sessionFlow.onEach { idleWarningUpdater(it) }.launchIn(scope)

            // The PipState also reads activity state, such as overlays and PiP mode, at mapping
            // time. A change in that activity state alone produces no new value until channelState
            // emits again.
            val pipFlow = channelState
                .map { state ->
                    ChannelPipMapper(activity, state).value()
                }.distinctUntilChanged()

            val terminalPresentationHandler = TerminalPresentationHandler(activity)
            pipFlow.onEach { terminalPresentationHandler(it) }.launchIn(scope)
        }

        private class StickerListUpdater(
            private val activity: LiveTVPlayerActivity
        ) {
            /**
             * Hides the loading view, then fills the picker. A null list becomes one default
             * category, so the picker shows those stickers but still ends in the empty state with
             * a retry button. An empty non-null list is kept as is, so no stickers are shown and
             * the empty state appears. Only a non-empty list shows the content state.
             */
            suspend operator fun invoke(categories: List<GqlChatMessageStickerOutput>?) {
                val binding = activity.binding
                binding.stickerPicker.binding.loadingView.visibility = View.GONE
                val stickerPicker = activity.binding.stickerPicker
                // The callback is used only by the retry listener attached in the empty state.
                val stickerCallback = StickerCallback(activity, 1)
                val binding2 = stickerPicker.binding
                // Falls back to a single default category when nothing was loaded
                val safeList = categories ?: listOf(
                    GqlChatMessageStickerOutput(null, "default", null)
                )
                stickerPicker.categories = safeList
                val categoryAdapter = stickerPicker.categoryAdapter
                categoryAdapter.items = safeList
                categoryAdapter.notifyDataSetChanged()
                // False only when an empty non-null list was passed in. The null case has already
                // been replaced by the default category.
                if (stickerPicker.categories.isNotEmpty()) {
                    stickerPicker.showStickers(stickerPicker.categories[0])
                }
                if (!categories.isNullOrEmpty()) {
                    binding2.contentState.visibility = View.VISIBLE
                    binding2.emptyState.visibility = View.GONE
                    return
                }
                binding2.emptyState.visibility = View.VISIBLE
                binding2.emptyRetry.setOnClickListener(
                    StickerPickerClickListener(
                        stickerPicker, stickerCallback, binding2
                    )
                )
                binding2.contentState.visibility = View.GONE
            }
        }

        private class EpgSectionHandler(
            private val activity: LiveTVPlayerActivity
        ) {
            /**
             * When the requested section is Epg and the preview flag is set, the section is not
             * shown. Instead, a no-EPG error is sent from the view model's scope, so it outlives
             * this lifecycle-bound collector. Otherwise the section is shown. Chat support counts
             * as false when there is no current program.
             */
            suspend operator fun invoke(
                section: PlayerSection,
                pair: Pair<ChannelProgramDataModel?, Boolean>
            ) {
                val ct = pair.first
                val ct2 = pair.second

                if (section == PlayerSection.Epg && ct2) {
                    val playerViewModel = activity.playerViewModel
                    val coroutineScope = playerViewModel.viewModelScope
                    coroutineScope.launch(block = NoEpgErrorSender(playerViewModel, null))
                } else {
                    activity.showSection(
                        section,
                        activity.playerViewModel.sectionArgument,
                        ct?.chatRoomSupported ?: false,
                        ct2
                    )
                }
            }
        }

        private class ActivityRefreshHandler(
            private val activity: LiveTVPlayerActivity
        ) {
            /**
             * Despite the handler's name, it only shows the no-EPG dialog.
             */
            suspend operator fun invoke() {
                activity.showNoEpgDialog()
            }
        }

        private class ChannelListSizeChecker(
            private val activity: LiveTVPlayerActivity
        ) {
            suspend operator fun invoke() {
                // A list of zero or one channel, for example after only the current channel has
                // loaded, triggers a reload of all channels.
                if (activity.hostViewModel.channelState.value.channels.size <= 1) {
                    activity.hostViewModel.dispatch(LiveTvPlaybackEvents.ReloadAllChannels)
                }
            }
        }

        private class DisplayModeHandler(
            private val activity: LiveTVPlayerActivity
        ) {
            /**
             * The first value is the mode and the second says whether it is the user's own choice.
             * Only a user choice is stored in userDisplayMode and changes orientation. The mode
             * itself is applied in both cases.
             */
            suspend operator fun invoke(v: Pair<DisplayMode, Boolean>) {
                val displayMode = v.first
                val saveUserSelection = v.second
                if (saveUserSelection) {
                    activity.userDisplayMode = displayMode
                    activity.setOrientationForMode(displayMode)
                }
                activity.applyDisplayMode(displayMode)
                // Posting to the root view's queue runs the deferred action after this handler
                // returns, not inline.
                activity.binding.root.post(
                    DeferredAction7(
                        activity, 1
                    )
                )
            }
        }

        private class ChatComposerVisibilityHandler(
            private val activity: LiveTVPlayerActivity
        ) {
            suspend operator fun invoke(tr: Boolean) {
                // The overlay set changed here is also the one ChannelPipMapper snapshots when it
                // builds a PipState.
                activity.overlayTracker.setVisible(OverlayType.ChatComposer, tr)
                LiveTVPlayerActivity.applyPanelMargin(activity)
            }
        }

        private class StickerPickerVisibilityHandler(
            private val activity: LiveTVPlayerActivity
        ) {
            /**
             * The first value is the picker's visibility and is recorded in the overlay tracker.
             * Both values go to the animation, and the panel margin is reapplied afterwards.
             */
            suspend operator fun invoke(pair: Pair<Boolean, Boolean>) {
                val ct = pair.first
                val ct2 = pair.second
                activity.overlayTracker.setVisible(OverlayType.StickerPicker, ct)
                activity.animateStickerPicker(ct, ct2)
                LiveTVPlayerActivity.applyPanelMargin(activity)
            }
        }

        private class StreamUrlHandler(
            private val activity: LiveTVPlayerActivity
        ) {
            /**
             * Receives the current program id and, despite the class name, loads stickers for it.
             * A null id, meaning no current program, is skipped.
             */
            suspend operator fun invoke(v: String?) {
                if (v != null) {
                    activity.playerViewModel.loadStickers(v)
                }
            }
        }

        private class TerminalPresentationHandler(
            private val activity: LiveTVPlayerActivity
        ) {
            /**
             * PiP params are refreshed on every emission. The task is moved to the back only when
             * the activity is in PiP mode, the state asks for it and the terminal presentation is
             * active. With the screen off or the keyguard locked, pendingUnlockPipExit is set
             * instead, so the exit can happen after unlock.
             */
            suspend operator fun invoke(v: PipState) {
                activity.updatePictureInPictureParams()
                if (
                    activity.pipStateHolder.pipController.isInPipMode() &&
                    v.shouldMoveToBack &&
                    activity.presentationStateHolder.isActive(PresentationState.TerminalPresentation)
                ) {
                    if (activity.isScreenInteractive()) {
                        val km =
                            activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                        if (!km.isKeyguardLocked) {
                            activity.moveTaskToBack(true)
                        } else {
                            activity.pendingUnlockPipExit = true
                        }
                    } else {
                        activity.pendingUnlockPipExit = true
                    }
                }
            }
        }

        private class ChatRoomStatusReporter(
            private val activity: LiveTVPlayerActivity
        ) {
            /**
             * Sends one ChatRoomStatus analytics event per distinct non-null play info. Boolean
             * fields are encoded as the strings "1" and "0". chatroom_default is "1" only when the
             * client config exists and defaultTurnOn is true, so a missing config reports "0".
             */
            suspend operator fun invoke(v: PlayInfo?) {
                if (v != null) {
                    val activity = activity
                    val liveChatRoomConfig = TypefaceAndScreenCache.getInstance().clientConfig?.liveChatRoomConfig
                    val chatRoomOn = liveChatRoomConfig?.defaultTurnOn == true
                    val eventBundle = EventBundleBuilder()
                    eventBundle.setItemId(v.itemId)
                    eventBundle.setItemName(v.itemName)
                    eventBundle.setItemVariant(v.itemVariant)
                    eventBundle.bundle.putString(
                        "preview",
                        java.lang.Integer.toString(if (v.isPreview) 1 else 0)
                    )
                    eventBundle.setWatchButton(v.watchButton?.getValue())
                    eventBundle.bundle.putString("chatroom_enable", if (v.chatRoomEnabled) "1" else "0")
                    eventBundle.bundle.putString("chatroom_default", if (chatRoomOn) "1" else "0")
                    eventBundle.sendEvent(activity.getApplication(), "ChatRoomStatus")
                }
            }
        }

        private class ChatMessageForwarder(
            private val activity: LiveTVPlayerActivity
        ) {
            /**
             * Skipped while the activity has no media session holder, so states emitted then are
             * not delivered later.
             */
            suspend operator fun invoke(v: MediaSessionPlaybackState) {
                val playbackState = v
                val mediaSession = activity.mediaSessionHolder
                if (mediaSession != null) {
                    mediaSession.updatePlaybackState(playbackState)
                }
            }
        }

        private class IdleWarningUpdater(
            private val activity: LiveTVPlayerActivity
        ) {
            suspend operator fun invoke(v: Boolean) {
                // true, for a started or ended session, shows the idle-warning overlay. Any other
                // session state hides it.
                activity.overlayTracker.setVisible(OverlayType.IdleWarning, v)
            }
        }

        private class ChannelPipMapper(
            private val activity: LiveTVPlayerActivity,
            private val ct: ChannelPlayerState
        ) {
            /**
             * Builds the PipState from the channel state plus a snapshot of activity conditions.
             * The overlay set is copied with toList at this moment. A finishing or destroyed
             * activity is passed as a single combined flag.
             */
            fun value(): PipState {
                val pipStateHolder = activity.pipStateHolder
                return LiveTvPipHelper.buildPipState(
                    ct,
                    activity.isPipSupported,
                    activity.overlayTracker.visibleOverlays.toList(),
                    pipStateHolder.pipController.isPipEnabled(),
                    pipStateHolder.pipController.isInPipMode(),
                    activity.isFinishing || activity.isDestroyed
                )
            }
        }

        private class SnackbarMessageShower(
            private val activity: LiveTVPlayerActivity
        ) {
            /**
             * Blank messages, including empty ones, are ignored. Any other text is shown as a
             * styled snackbar.
             */
            suspend operator fun invoke(v: String) {
                if (!v.isEmpty() && !v.isBlank()) {
                    val activity2 = activity
                    // Duration 0 is Snackbar.LENGTH_LONG.
                    val snackBar = Snackbar.make(activity2.binding.root, v, 0)
                    val snackBarView = snackBar.view
                    val iresources = activity2.resources
                    snackBarView.setPadding(0, 0, 0, 0)
                    snackBarView.setBackgroundResource(R.drawable.shape_rectangle_ff3a3a3a_radius_4dp)
                    val snackBarMarginHorizontal = iresources.getDimensionPixelSize(R.dimen.channel_player_snackBar_marginHorizontal)
                    val snackBarMarginVertical = iresources.getDimensionPixelSize(R.dimen.channel_player_snackBar_marginVertical)
                    val layoutParams = snackBarView.getLayoutParams()
                    // Outer margins are applied only when the snackbar sits in FrameLayout params.
                    // Otherwise it keeps its default placement.
                    val valueOf = if (layoutParams is FrameLayout.LayoutParams) layoutParams else null
                    if (valueOf != null) {
                        valueOf.setMargins(snackBarMarginHorizontal, snackBarMarginVertical, snackBarMarginHorizontal, snackBarMarginVertical)
                        snackBarView.setLayoutParams(valueOf)
                    }
                    val color = activity2.getColor(R.color.gray_ffefefef)
                    val viewGroup = snackBarView.getChildAt(0) as SnackbarContentLayout
                    val textView = viewGroup.messageView
                    textView.setTextColor(color)
                    val textView2 = viewGroup.messageView
                    // Unlimited lines let long messages wrap instead of being cut off.
                    textView2.setMaxLines(Integer.MAX_VALUE)
                    val textView3 = snackBarView.findViewById(com.google.android.material.R.id.snackbar_text) as TextView?
                    if (textView3 != null) {
                        textView3.setPadding(0, 0, 0, 0)
                        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension's pixel value is
                        // used without further scaling.
                        textView3.setTextSize(0, iresources.getDimension(R.dimen.channel_player_snackBar_textSize))
                        textView3.setTextColor(activity2.getColor(R.color.gray_ffefefef))
                        val layoutParams2 = textView3.getLayoutParams()
                        val marginLayoutParams = layoutParams2 as? ViewGroup.MarginLayoutParams
                        val snackBarTextMarginVertical = iresources.getDimensionPixelSize(R.dimen.channel_player_snackBar_text_marginVertical)
                        val snackBarTextMarginHorizontal = iresources.getDimensionPixelSize(R.dimen.channel_player_snackBar_text_marginHorizontal)
                        if (marginLayoutParams != null) {
                            marginLayoutParams.setMargins(snackBarTextMarginHorizontal, snackBarTextMarginVertical, snackBarTextMarginHorizontal, snackBarTextMarginVertical)
                        }
                        textView3.setLayoutParams(marginLayoutParams)
                    }
                    snackBar.show()
                }
            }
        }
    }
}
