/*
 * Holds the live TV player screen's state and exposes it to the UI as state and shared flows.
 * Panel display is driven through onAction: orientation changes, section updates and dismiss
 * requests rewrite PageUiState. A visible landscape panel is hidden again by a numbered timer that
 * reports back through onAction as a PanelTimeout. Stickers are fetched on the IO dispatcher from
 * the injected StickersDataSource, stored in stickerListState and forwarded to stickerEvents by
 * the collector started in init. The section, fullscreen and sticker view setters act only when
 * the value differs, and the nested factory builds the view model with a
 * ChatRoomStickersDataSourceImpl.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zentevia.asiaplay.activity.PlayerSection
import com.zentevia.asiaplay.chat.ChatRoomStickersDataSourceImpl
import com.zentevia.asiaplay.chat.StickersDataSource
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.model3.GqlChatMessageStickerImageOutput
import com.zentevia.asiaplay.cloud.model3.GqlChatMessageStickerOutput
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveTvPlayerViewModel(
    private val repository: StickersDataSource
) : ViewModel() {

    /**
     * Used only for the panel timeout coroutine, so the timer's onAction call reads and writes
     * uiState on the main thread.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate

    private val uiState = MutableStateFlow(PageUiState())
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Has no buffer, so each emit suspends until the eager shareIn collector takes it; with no
     * replay, subscribers only see display modes sent after they start collecting.
     */
    private val displayModeEvents = MutableSharedFlow<Pair<Orientation, Boolean>>()
    val displayModeFlow = displayModeEvents
        .shareIn(viewModelScope, SharingStarted.Eagerly)

    private val fullscreenState = MutableStateFlow(false)
    val fullscreenStateFlow = fullscreenState.asStateFlow()

    private val stickerViewState = MutableStateFlow(Pair(false, false))
    val stickerViewStateFlow = stickerViewState.asStateFlow()

    private val sectionEvents = MutableSharedFlow<PlayerSection?>()
    /**
     * A replay of one lets a subscriber that starts late still receive the most recent section,
     * including null.
     */
    val fullscreenFlow = sectionEvents
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * No replay and a one-slot buffer that drops the oldest value, so emit never suspends and a
     * slow collector only gets the latest list.
     */
    private val stickerEvents = MutableSharedFlow<List<GqlChatMessageStickerImageOutput>?>(
        0, 1, BufferOverflow.DROP_OLDEST
    )
    val stickerFlow = stickerEvents.asSharedFlow()

    private val panelEvents = MutableSharedFlow<PageAction>()
    val panelFlow = panelEvents.asSharedFlow()

    private val chatCountState = MutableStateFlow(0)
    val chatCountFlow = chatCountState.asStateFlow()

    private val stickerListState = MutableStateFlow<List<GqlChatMessageStickerImageOutput>?>(
        emptyList()
    )
    val stickerListFlow = stickerListState.asStateFlow()

    /**
     * Replays the last system sticker list to new subscribers and buffers up to five more,
     * dropping the oldest when full.
     */
    private val systemEvents = MutableSharedFlow<List<GqlChatMessageStickerOutput?>?>(
        1, 5, BufferOverflow.DROP_OLDEST
    )
    val systemFlow = systemEvents.asSharedFlow()

    init {
        viewModelScope.launch {
            // StateFlow collection starts with the current value and skips values equal to the
            // previous one, so stickerEvents first gets the initial empty list and later only
            // lists that differ from the last.
            stickerListFlow.collect {
                stickerEvents.emit(it)
            }
        }
    }

    private val modeEvents = MutableSharedFlow<Boolean>()
    val modeFlow = modeEvents.asSharedFlow()

    private val overlayEvents = MutableSharedFlow<Boolean>()
    val overlayFlow = overlayEvents.asSharedFlow()

    private var stickerJob: Job? = null
    private val autoHideEnabled = true
    private val stickerEnabled = true
    var orientation = Orientation.Portrait
        private set
    var defaultSection = PlayerSection.Epg
    var currentSection: PlayerSection? = null
        private set
    private var stickerViewFlag: Boolean? = null
    /**
     * Id of the only timer whose PanelTimeout may still hide the panel; null means every timeout
     * is ignored.
     */
    private var pendingTimeoutId: Long? = null
    private val panelTimeoutMillis = 2000L

    private var panelTimeoutJob: Job? = null
    /**
     * Grows by one for each scheduled timer, so every timer gets a new id, starting at 1.
     */
    private var timeoutCounter = 0L

    fun loadStickers(channelId: String) {
        // Cancelling the previous request means only the latest channel's result can write the
        // sticker state.
        stickerJob?.cancel()
        stickerJob = viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                repository.getStickers(channelId)
            }

            // Non-success results leave the stored stickers and system events unchanged.
            if (result is CommonApiResultCompact.Success) {
                val output = result.data
                val images = output?.common?.images
                // Null entries are dropped; if the images are missing, null is stored instead of
                // an empty list.
                stickerListState.value = images?.filterNotNull()
                systemEvents.emit(output?.system)
            }
        }
    }

    /**
     * Clearing pendingTimeoutId as well as cancelling the job makes onAction ignore any
     * PanelTimeout that carries the old id.
     */
    fun cancelPanelTimeout() {
        panelTimeoutJob?.cancel()
        panelTimeoutJob = null
        pendingTimeoutId = null
    }

    override fun onCleared() {
        cancelPanelTimeout()
    }

    /**
     * With clear false this acts only while the panel is visible; when it acts, it stops the timer
     * and returns the display mode to Default, keeping panel state and content.
     */
    fun hidePlayerPanel(clear: Boolean) {
        val currentState = uiState.value
        val shouldClear = clear || currentState.panelState == PanelState.Visible

        if (shouldClear) {
            cancelPanelTimeout()
            uiState.value = currentState.copy(displayMode = DisplayMode.Default)
        }
    }

    fun isStickerViewVisible(): Boolean = stickerViewState.value.first

    fun isFullscreen(): Boolean = fullscreenState.value

    /**
     * currentState is read once, so every branch works from the state as it was when the action
     * arrived; actions whose conditions fail fall through and change nothing.
     */
    fun onAction(action: PageAction) {
        val currentState = uiState.value
        when (action) {
            // Applies only once orientation is already Landscape; in portrait the request is
            // ignored.
            PageAction.LandscapeRequest -> {
                if (orientation == Orientation.Landscape) {
                    uiState.value = currentState.copy(displayMode = DisplayMode.Landscape)
                    // A visible panel gets a fresh hide timer, otherwise any pending timer is
                    // dropped.
                    if (currentState.panelState == PanelState.Visible) schedulePlayerPanelTimeout()
                    else cancelPanelTimeout()
                    return
                }
            }

            PageAction.Dismiss -> {
                if (currentState.displayMode == DisplayMode.Landscape &&
                    currentState.panelState == PanelState.Visible
                ) {
                    // Restarts the timer, so each dismiss in landscape with a visible panel gives
                    // the panel another full two seconds.
                    schedulePlayerPanelTimeout()
                    return
                }
            }

            PageAction.HidePanel -> {
                hidePlayerPanel(false)
                return
            }

            PageAction.ShowPanel -> {
                // ShowPanel always resets the display mode to Default, while HidePanel does so
                // only when the panel is visible.
                hidePlayerPanel(true)
                return
            }

            is PageAction.PanelTimeout -> {
                // For example, a timer scheduled with id 3 and then replaced by one with id 4
                // leaves pendingTimeoutId at 4, so PanelTimeout(3) returns below.
                val timeoutId = action.id
                val pending = pendingTimeoutId
                // Ignore timeouts from a timer that has since been replaced or cancelled.
                if (pending == null || timeoutId != pending) return
                // Only act while the landscape display with a visible panel is still current.
                if (currentState.displayMode != DisplayMode.Landscape ||
                    currentState.panelState != PanelState.Visible
                ) return
                // Clears the bookkeeping without cancelling, since this call comes from the
                // timer's own coroutine.
                pendingTimeoutId = null
                panelTimeoutJob = null
                uiState.value = currentState.copy(displayMode = DisplayMode.Default)
                return
            }

            is PageAction.Reset -> {
                // Resets to a fresh PageUiState only while no session is set; once a session
                // exists, Reset does nothing.
                if (currentState.sessionId == null) {
                    cancelPanelTimeout()
                    uiState.value = PageUiState()
                }
                return
            }

            is PageAction.SectionChanged -> {
                val update = action.update
                // Sessions are ordered by sessionId.sessionId: with current session 5, an update
                // from 6 replaces the state, one from 5 is merged below and one from 4 is ignored.
                if (currentState.sessionId == null || update.sessionId.sessionId > currentState.sessionId.sessionId) {
                    // A newer session replaces the whole state.
                    cancelPanelTimeout()
                    // In landscape a hidden panel starts the display in Landscape mode; every
                    // other case starts in Default.
                    uiState.value = PageUiState(
                        sessionId = update.sessionId,
                        displayMode = if (orientation == Orientation.Landscape &&
                            update.panelState is PanelState.Hidden
                        ) {
                            DisplayMode.Landscape
                        } else {
                            DisplayMode.Default
                        },
                        panelState = update.panelState,
                        content = update.content
                    )
                } else if (update.sessionId == currentState.sessionId) {
                    // A hidden panel needs no hide timer, so a pending one is dropped.
                    if (update.panelState is PanelState.Hidden) {
                        cancelPanelTimeout()
                    }
                    // Keeps the current display mode unless landscape with a hidden panel switches
                    // it to Landscape.
                    uiState.value = currentState.copy(
                        panelState = update.panelState,
                        displayMode = if (orientation == Orientation.Landscape &&
                            update.panelState is PanelState.Hidden
                        ) {
                            DisplayMode.Landscape
                        } else {
                            currentState.displayMode
                        },
                        content = update.content
                    )
                }
                // Updates from an older session are ignored.
                return
            }
        }

    }

    private fun schedulePlayerPanelTimeout() {
        // Cancels any running timer first, so at most one is pending.
        cancelPanelTimeout()
        val timeoutId = timeoutCounter + 1
        timeoutCounter = timeoutId
        pendingTimeoutId = timeoutId
        // After two seconds the timer calls onAction, which hides the panel only if its id is
        // still pending and the landscape display with a visible panel is still current.
        panelTimeoutJob = viewModelScope.launch(dispatcher) {
            delay(panelTimeoutMillis)
            onAction(PageAction.PanelTimeout(timeoutId))
        }
    }

    fun setCurrentSection(section: PlayerSection?) {
        if (currentSection != section) {
            currentSection = section
            // Leaving the chat room section closes the sticker view.
            if (section != PlayerSection.ChatRoom) {
                setStickerViewDisplay(false, false, false)
            }
            // Emitted from a coroutine because emit suspends; subscribers get the section after
            // currentSection is already updated.
            viewModelScope.launch { sectionEvents.emit(section) }
        }
    }

    fun setDisplayMode(newOrientation: Orientation, isKeyboardActive: Boolean) {
        if (orientation != newOrientation) {
            orientation = newOrientation
        }

        // In portrait, ShowPanel always clears the landscape display mode and cancels any hide
        // timer.
        if (orientation == Orientation.Portrait) {
            onAction(PageAction.ShowPanel)
        }

        // The pair is emitted on every call, even when the orientation is unchanged, so a change
        // in keyboard state alone is still published.
        viewModelScope.launch {
            displayModeEvents.emit(newOrientation to isKeyboardActive)
        }
    }

    fun setStickerViewDisplay(
        targetStickerView: Boolean,
        isEditTextFocused: Boolean,
        isKeyboardActive: Boolean?
    ) {
        // Only visibility is compared, so a call that changes just isEditTextFocused does not
        // update stickerViewState.
        val stickerViewShowing = isStickerViewVisible()

        // The keyboard flag is recorded on every call, even when visibility does not change.
        stickerViewFlag = isKeyboardActive

        if (stickerViewShowing != targetStickerView) {
            viewModelScope.launch {
                stickerViewState.value = Pair(targetStickerView, isEditTextFocused)
            }
        }
    }

    fun setFullscreen(activity: FragmentActivity?, newFullscreenState: Boolean) {
        // A null activity still updates the state but skips the keyboard call.
        if (isFullscreen() != newFullscreenState) {
            viewModelScope.launch { fullscreenState.value = newFullscreenState }

            activity?.let {
                // Entering fullscreen toggles the keyboard; leaving it hides the keyboard.
                if (newFullscreenState) {
                    KeyboardUtils.toggleKeyboard(it)
                } else {
                    KeyboardUtils.hideKeyboard(it)
                }
            }
        }
    }

    /**
     * Supplies the repository to the view model, since ViewModelProvider cannot pass constructor
     * arguments on its own.
     */
    class ViewModelFactory(
        private val repository: StickersDataSource
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested class throws IllegalArgumentException.
            return if (modelClass.isAssignableFrom(LiveTvPlayerViewModel::class.java)) {
                LiveTvPlayerViewModel(repository) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }

        companion object {
            fun createFactory(context: Context): ViewModelFactory {
                // Passes the application context, not the given context, to the data source.
                val application = context.applicationContext
                val repository = ChatRoomStickersDataSourceImpl(application)
                return ViewModelFactory(repository)
            }
        }
    }
}
