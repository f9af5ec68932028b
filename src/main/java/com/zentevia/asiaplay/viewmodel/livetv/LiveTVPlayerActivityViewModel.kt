/*
 * Holds the UI state of the live TV player screen: the sticker panel, typing and keyboard, current
 * section, display mode, channel program, play scenario and sticker lists. Views call the setter
 * methods, which mostly emit into private flows from viewModelScope coroutines, and collect the
 * read-only public flows. StateFlows keep the latest value and skip equal ones, while SharedFlows
 * without replay deliver only to collectors already subscribed. Factory supplies the
 * StickersDataSource, and loadStickers fills both sticker flows from it.
 */
package com.zentevia.asiaplay.viewmodel.livetv

import android.app.Activity
import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.zentevia.asiaplay.activity.SectionType
import com.zentevia.asiaplay.chat.ChatRoomStickersDataSourceImpl
import com.zentevia.asiaplay.chat.StickersDataSource
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.model3.GqlChatMessageStickerImageOutput
import com.zentevia.asiaplay.cloud.model3.GqlChatMessageStickerOutput
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput
import com.zentevia.asiaplay.commonlib.chat.model.MessageSticker
import com.zentevia.asiaplay.commonlib.util.BackPressManager
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel
import com.zentevia.asiaplay.utils.KeyboardUtils
import com.zentevia.asiaplay.utils.ScreenUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.shareIn

class LiveTVPlayerActivityViewModel(
    val stickersDataSource: StickersDataSource
) : ViewModel() {

    private val viewModelClass = LiveTVPlayerActivityViewModel::class.java

    private var visible: Boolean = true

    private var enabled: Boolean = true

    val isVisible get() = visible

    val isEnabled get() = enabled

    var section: SectionType = SectionType.Epg

    val backPressManager = BackPressManager()

    /**
     * Typed as SharedFlow but it is the StateFlow itself, so a new collector still gets the
     * current state first and equal states are not re-emitted.
     */
    private val _foregroundState = MutableStateFlow(UIForegroundState.MAIN)

    val foregroundStateFlow: SharedFlow<UIForegroundState> = _foregroundState

    /**
     * No replay and no buffer: if nobody is collecting, an emitted refresh is dropped, otherwise
     * emit suspends until every collector has taken it.
     */
    private val _refreshEvents = MutableSharedFlow<Unit>()

    val refreshEventsFlow: SharedFlow<Unit> = _refreshEvents.asSharedFlow()

    private val _userRightChanges = MutableSharedFlow<UserRightChangeReason>()

    val userRightChangesFlow = _userRightChanges.asSharedFlow()

    private val _scenario = MutableStateFlow<GenericPlayScenarioOutput?>(null)

    val scenarioFlow: StateFlow<GenericPlayScenarioOutput?> = _scenario.asStateFlow()

    private val _channelProgram = MutableStateFlow<ChannelProgramDataModel?>(null)

    val channelProgramFlow: StateFlow<ChannelProgramDataModel?> = _channelProgram.asStateFlow()

    private val _displayModeChanges = MutableSharedFlow<Pair<DisplayMode, Boolean>>()

    /**
     * The Boolean is the notify flag, true from switchDisplayMode and false from
     * updateDisplayMode; with replay 0, collectors see only changes emitted after they subscribe.
     */
    val displayModeChangesFlow = _displayModeChanges.shareIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        replay = 0
    )

    /**
     * Only stores the mode; observers hear of changes solely through setDisplayModeAndNotify.
     */
    var displayMode: DisplayMode = DisplayMode.Portrait
        set(value) {
            if (field != value) {
                field = value
            }
        }

    fun getCurrentChannelProgram() = _channelProgram.value

    private val _userTyping = MutableStateFlow(false)

    val userTypingFlow: StateFlow<Boolean> = _userTyping.asStateFlow()

    /**
     * First is whether the sticker panel is shown, second is whether to skip the show or hide
     * animation.
     */
    private val _stickerViewDisplay = MutableStateFlow<Pair<Boolean, Boolean>>(false to false)

    val stickerViewDisplayFlow = _stickerViewDisplay.asStateFlow()

    private var openKeyboardWhenStickerViewClose: Boolean = false

    var userTypingFlag: Boolean = false
        private set

    /**
     * replay will save and emit the latest [SectionType] to new subscriber.
     * i.e. subscriber will receive the latest [SectionType]
     */
    private val _currentSectionEvents = MutableSharedFlow<SectionType>()

    /**
     * Null sections are never emitted here, so the replayed value is the last non-null section.
     */
    val currentSectionEventsFlow = _currentSectionEvents.shareIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        replay = 1
    )

    /**
     * Set at once in changeSection, while the matching flow emission happens in a launched
     * coroutine.
     */
    var currentSection: SectionType? = null
        private set

    private val _stickerViewHeight = MutableStateFlow<Int>(0)

    val stickerViewHeightFlow = _stickerViewHeight.asStateFlow()

    /**
     * Starts as an empty list and becomes null when a successful response carries no common
     * images.
     */
    private val _stickers = MutableStateFlow<List<GqlChatMessageStickerImageOutput>?>(listOf())

    val stickersFlow = _stickers.asStateFlow()

    /**
     * replay will save and emit only the latest System sticker [List<GqlChatMessageStickerOutput>?] to new subscriber.
     * i.e. subscriber will only receive the latest System sticker [List<GqlChatMessageStickerOutput>?]
     */
    private val _stickerListEvents =
        MutableSharedFlow<List<GqlChatMessageStickerOutput>?>(
            replay = 1,
            extraBufferCapacity = 5,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        ).apply {
            // for first emit
            viewModelScope.launch {
                // Seeds the replay cache with an empty list so early collectors get a value before
                // loadStickers; the extra buffer with DROP_OLDEST means emit never suspends, and
                // slow collectors lose the oldest lists.
                this@apply.emit(listOf())
            }
        }

    val stickerListEventsFlow = _stickerListEvents.asSharedFlow()

    private val _stickerSendEvents = MutableSharedFlow<MessageSticker?>()

    val stickerSendEventsFlow = _stickerSendEvents.asSharedFlow()

    private val _snackBarEvents = MutableSharedFlow<String?>()

    val snackBarEventsFlow: SharedFlow<String?> = _snackBarEvents.asSharedFlow()

    fun setStickerViewDisplay(
        toDisplay: Boolean,
        skipAnimation: Boolean,
        setOpenKeyboardWhenCloseFlag: Boolean?
    ) {
        CPLog.d(
            viewModelClass,
            "chatroom: " + "setStickerViewDisplay: isStickerViewDisplay:${isStickerViewDisplayed}" +
                    ", toDisplay:$toDisplay" +
                    ", skipAnimation:$skipAnimation" +
                    ", setOpenKeyboardWhenCloseFlag:$setOpenKeyboardWhenCloseFlag"
        )
        // Null leaves the open-keyboard flag as it was.
        if (setOpenKeyboardWhenCloseFlag != null) {
            setOpenKeyboardWhenStickerViewClose(setOpenKeyboardWhenCloseFlag)
        }
        // Only the shown or hidden state is compared, so asking to show an already shown panel
        // with another skipAnimation value emits nothing.
        if (isStickerViewDisplayed != toDisplay) {
            viewModelScope.launch {
                _stickerViewDisplay.emit(toDisplay to skipAnimation)
            }
        }
    }

    val isStickerViewDisplayed: Boolean get() = _stickerViewDisplay.value.first

    /**
     * true - will open keyboard when close sticker view
     */
    fun setOpenKeyboardWhenStickerViewClose(value: Boolean) {
        CPLog.d(viewModelClass, "chatroom: isOpenKeyboardWhenStickerViewCloseFlag set to:$value")
        openKeyboardWhenStickerViewClose = value
    }

    val isOpenKeyboardWhenStickerViewClose get() = openKeyboardWhenStickerViewClose

    class Factory(
        private val stickersDataSource: StickersDataSource
    ) : ViewModelProvider.Factory {
        /**
         * When no data source is given, a ChatRoomStickersDataSourceImpl is built on the
         * application context rather than on the passed context.
         */
        companion object {
            /**
             * create LiveTVPlayerActivityViewModel factory
             */
            fun createFactory(
                context: Context,
                stickersDataSource: StickersDataSource? = null
            ) =
                Factory(
                    stickersDataSource = stickersDataSource ?: ChatRoomStickersDataSourceImpl(
                        context.applicationContext
                    )
                )
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts supertypes, so a request for ViewModel itself passes
            // and still gets a LiveTVPlayerActivityViewModel.
            if (!modelClass.isAssignableFrom(LiveTVPlayerActivityViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }

            return LiveTVPlayerActivityViewModel(stickersDataSource) as T
        }
    }

    /**
     * Runs in the caller's coroutine and returns only after every current collector has received
     * the event.
     */
    suspend fun emitRefresh() {
        _refreshEvents.emit(Unit)
    }

    fun updateScenario(channelId: String, playScenario: GenericPlayScenarioOutput?) {
        // Scenarios for any channel other than the current program are dropped, as are all
        // scenarios while no program is set, since a String id never equals null.
        if (channelId == this.getCurrentChannelProgram()?.id) {
            _scenario.value = playScenario
        }
    }

    fun sendMessageSticker(sticker: MessageSticker) {
        viewModelScope.launch {
            _stickerSendEvents.emit(sticker)
        }
    }

    /**
     * The value changes when the launched coroutine runs; updateScenario checks against whatever
     * program is current at its own call.
     */
    fun updateChannelProgram(channelProgramDataModel: ChannelProgramDataModel?) {
        viewModelScope.launch {
            _channelProgram.emit(channelProgramDataModel)
        }
    }

    /**
     * Any section other than ChatRoom, null included, hides the sticker panel and clears the
     * open-keyboard flag; null still updates currentSection but emits no event.
     */
    fun changeSection(section: SectionType?) {
        if (currentSection != section) {
            currentSection = section
            if (section != SectionType.ChatRoom) {
                setStickerViewDisplay(false, false, false)
            }
            viewModelScope.launch {
                section?.let { _currentSectionEvents.emit(it) }
            }
        }
    }

    fun setDisplayModeAndNotify(mode: DisplayMode, notify: Boolean) {
        displayMode = mode
        viewModelScope.launch {
            _displayModeChanges.emit(mode to notify)
        }
    }

    /**
     * Resolves the mode from the screen and emits with notify false only when it differs from the
     * stored mode.
     */
    fun updateDisplayMode(context: Context) {
        val mode = resolveDisplayMode(context)
        if (displayMode != mode) {
            this.setDisplayModeAndNotify(mode, false)
        }
    }

    fun isUserTyping() = _userTyping.value

    /**
     * will only emit when changes
     */
    fun setUserTypingAndControlKeyboard(typing: Boolean, activity: Activity?) {
        // Repeating the current state neither emits nor touches the keyboard; a null activity
        // updates the state only.
        if (isUserTyping() != typing) {
            viewModelScope.launch {
                _userTyping.emit(typing)
            }
            activity?.let {
                if (typing) {
                    KeyboardUtils.showKeyboard(it)
                } else {
                    KeyboardUtils.hideKeyboard(it)
                }
            }
        }
    }

    fun showSnackBar(message: String) {
        viewModelScope.launch {
            _snackBarEvents.emit(message)
        }
    }

    fun switchDisplayMode(toDisplayMode: DisplayMode) {
        setDisplayModeAndNotify(toDisplayMode, true)
    }

    fun updateStickerViewDisplayHeight(height: Int) {
        viewModelScope.launch {
            _stickerViewHeight.emit(height)
        }
    }

    fun setForegroundState(state: UIForegroundState) {
        _foregroundState.value = state
    }

    fun onUserRightChanged(reason: UserRightChangeReason) {
        viewModelScope.launch {
            _userRightChanges.emit(reason)
        }
    }

    fun resolveDisplayMode(context: Context): DisplayMode {
        // When the screen size is unknown, the stored mode is kept.
        val screenSize = ScreenUtils.getScreenSize(context) ?: return this.displayMode
        // A square screen counts as Landscape; for example 1080 wide by 1920 high gives Portrait.
        return if (screenSize.width >= screenSize.height) DisplayMode.Landscape else DisplayMode.Portrait
    }

    fun loadStickers(channelId: String) {
        viewModelScope.launch {
            // The fetch runs on the IO dispatcher and the emits that follow run back in
            // viewModelScope.
            val result = withContext(Dispatchers.IO) {
                stickersDataSource.getStickers(
                    cpChannelId = channelId
                )
            }

            // Any non-Success result returns without emitting, so both sticker flows keep their
            // previous values.
            if (result !is CommonApiResultCompact.Success) return@launch
            val data = result.data
            _stickers.emit(data?.common?.images)
            // System stickers go to the replayed event flow, while the common images above went to
            // stickersFlow.
            _stickerListEvents.emit(data?.system)
        }
    }
}
