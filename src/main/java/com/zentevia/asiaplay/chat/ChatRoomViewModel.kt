/*
 * Connects a chat room repository to the UI. The init block starts collectors on the repository's
 * message, error, reminder, disabled, connection and room-state flows, and maps them into uiState,
 * inputControlState, reminderInput and authErrorSignal. User text and stickers pass through shared
 * flows limited by throttleFirst before reaching repository.sendMessage, and analytics are sent
 * through eventSender. setupChatRoomForChannel is the entry point: it either tears the room down
 * or creates one. Exit and creation run as tracked jobs, and each is cancelled before it is
 * relaunched, so at most one of each is pending. The input-control state is recomputed whenever
 * the text, the room state, the creation job or the channel enablement changes.
 */
package com.zentevia.asiaplay.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.analytics.UserTrackEvent
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.model3.GqlSocialUserProfile
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType
import com.zentevia.asiaplay.commonlib.chat.model.ChatMessageRawAttributes
import com.zentevia.asiaplay.commonlib.chat.model.ChatMessageRequest
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomCapability
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomDisconnectReason
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomError
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessageDataModel
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessageRole
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomState
import com.zentevia.asiaplay.commonlib.chat.model.MessageSticker
import com.zentevia.asiaplay.commonlib.chat.model.RoomClient
import com.zentevia.asiaplay.commonlib.chat.repository.ChatRoomRepository
import com.zentevia.asiaplay.commonlib.chat.repository.toMessages
import com.zentevia.asiaplay.commonlib.extension.throttleFirst
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.datasource.SocialProfileDataSource
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow.DROP_LATEST
import kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * signInStateProvider is called again on every computeInputState. eventSender receives a built
 * UserTrackEvent together with an action name such as "ChatRoomSendMessage".
 */
class ChatRoomViewModel internal constructor(
    private val repository: ChatRoomRepository,
    private val signInStateProvider: () -> Boolean,
    private val socialProfileDataSource: SocialProfileDataSource,
    private val inputMessageRule: InputMessageRule,
    private val eventSender: (UserTrackEvent, String) -> Unit,
) : ViewModel() {

    class Factory(
        private val repository: ChatRoomRepository,
        private val signInStateProvider: () -> Boolean,
        private val socialProfileDataSource: SocialProfileDataSource,
        private val rule: InputMessageRule,
        private val eventSender: (UserTrackEvent, String) -> Unit,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts supertypes of ChatRoomViewModel, so requesting the
            // class itself or one of its supertypes reaches the unchecked cast. Any other class
            // throws.
            return if (!modelClass.isAssignableFrom(ChatRoomViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            } else {
                return ChatRoomViewModel(
                    repository,
                    signInStateProvider,
                    socialProfileDataSource,
                    rule,
                    eventSender
                ) as T
            }
        }
    }

    /**
     * Stored by setupChatRoomForChannel so reconnectRoom can recreate the room for the same user.
     */
    private var userId: String? = null
    /**
     * Written only when the profile loads successfully; a Failure leaves the previous value in
     * place.
     */
    private var currentProfile: GqlSocialUserProfile? = null
    /**
     * Pending delayed leave started by scheduleExit. Both createChatRoom and the cancel helpers
     * clear it.
     */
    private var exitJob: Job? = null
    private var createRoomJob: Job? = null
    /**
     * Has no replay and three buffered slots, and drops the oldest when full. Because of this,
     * tryEmit in sendMessage never reports failure even if a message is discarded.
     */
    private val messageInput = MutableSharedFlow<String>(0, 3, DROP_OLDEST)
    /**
     * Has one buffered slot with DROP_LATEST. While that slot is occupied, a newly emitted sticker
     * is discarded, but tryEmit still succeeds.
     */
    private val stickerInput = MutableSharedFlow<MessageSticker>(0, 1, DROP_LATEST)
    /**
     * replay = 1 keeps the latest typed text in replayCache[0], which computeInputState reads
     * directly.
     */
    private val textInput = MutableSharedFlow<String>(1, 5, DROP_OLDEST)
    private var roomClosed: Boolean = false

    private val textInputFlow: SharedFlow<String> = textInput.asSharedFlow()

    /**
     * replay = 1 means a collector that subscribes late still receives the most recent reminder.
     */
    private val reminderInput = MutableSharedFlow<RoomReminderMessage>(1, onBufferOverflow = DROP_OLDEST)

    val reminderFlow: SharedFlow<RoomReminderMessage> = reminderInput.asSharedFlow()
    private val inputControlState = MutableStateFlow(UserInputControlState.getDefault())
    val inputControlFlow = inputControlState.asStateFlow()

    private val channelInfoState = MutableStateFlow<ChannelInfo?>(null)
    val channelInfoFlow: StateFlow<ChannelInfo?> get() = channelInfoState

    private val uiState = MutableStateFlow<ChatRoomUIState>(ChatRoomUIState.Unavailable)
    val uiStateFlow: StateFlow<ChatRoomUIState> get() = uiState

    private val roomState: MutableStateFlow<ChatRoomState> = MutableStateFlow(ChatRoomState.DISCONNECTED)
    val roomStateFlow = roomState.asStateFlow()
    private val initialized = repository.loadingFlow.onEach { }.stateInScope(viewModelScope, false)

    /**
     * Read from the repository on every access rather than cached, so capability checks always see
     * the current set.
     */
    val roomCapabilities get() = repository.capabilities

    /**
     * Has no replay or buffer, so an auth error emitted while nothing is collecting is lost.
     */
    private val authErrorSignal = MutableSharedFlow<Unit>()
    val authErrorFlow: SharedFlow<Unit> = authErrorSignal.asSharedFlow()

    val connectedFlow: SharedFlow<String>
    val disconnectedFlow: SharedFlow<String>

    /**
     * All collectors below are launched in viewModelScope and run until the ViewModel is cleared.
     */
    init {
        // Connection events only trigger analytics through applyConnectionState. roomState itself
        // changes only through repository.roomStateFlow.
        connectedFlow = repository.roomNameEventsFlow.shareInScope(viewModelScope).also {
            it.onEach {  applyConnectionState(ChatRoomState.CONNECTED) }.launchIn(viewModelScope)
        }
        disconnectedFlow = repository.disconnectedRoomEventsFlow.shareInScope(viewModelScope).also {
            it.onEach {  applyConnectionState(ChatRoomState.DISCONNECTED) }.launchIn(viewModelScope)
        }

        messageInput.throttleFirst(1000.milliseconds)
            .onEach {
                sendTextMessage(it)
            }
            .launchIn(viewModelScope)

        stickerInput.throttleFirst(1000.milliseconds)
            .onEach {
                sendStickerMessage(it)
            }
            .launchIn(viewModelScope)

        // Repeated identical text is skipped, and bursts are collapsed by a 100 ms debounce. For
        // example, "a" then "ab" typed within 100 ms cause a single recompute.
        textInputFlow.distinctUntilChanged().debounce(100).onEach {
            computeInputState()?.let { uiState -> inputControlState.emit(uiState) }
        }.launchIn(viewModelScope)

        repository.errorsFlow.onEach {
            processError(it)
        }.launchIn(viewModelScope)

        // Converted lists are applied only while the UI is Loading or Ready (see updateMessages).
        repository.messagesFlow.onEach {
            updateMessages(toMessages(it))
        }.launchIn(viewModelScope)

        // A disabled event with a null reminder emits nothing, because emitServerReminder returns
        // early on null.
        repository.disabledEventsFlow.onEach {
            emitServerReminder(it.reminder)
        }.launchIn(viewModelScope)
        repository.reminderEventsFlow.onEach {
            // A null or empty server reminder falls back to the local "not available" string.
            // Either way the channel is then marked disabled.
            if (it.reminder?.isNotEmpty() == true) {
                emitServerReminder(it.reminder)
            } else {
                emitLocalReminder(R.string.Channel_Chatting_Connection_Not_Available)
            }
            resetChannelState()
        }.launchIn(viewModelScope)
        repository.roomStateFlow.onEach {
            updateRoomState(it)
        }.launchIn(viewModelScope)
    }

    private suspend fun emitLocalReminder(resId: Int) {
        reminderInput.emit(RoomReminderMessage.LocalResource(resId))
    }

    private suspend fun emitServerReminder(serverMessage: String?) {
        serverMessage ?: return
        reminderInput.emit(RoomReminderMessage.ServerMessage(serverMessage))
    }

    /**
     * The disconnect analytics event is sent only if the repository currently reports CONNECTED.
     * The repository is asked to leave in every case.
     */
    private fun leaveRoom() {
        if (repository.roomStateFlow.value == ChatRoomState.CONNECTED) {
            applyConnectionState(ChatRoomState.DISCONNECTED)
        }
        repository.leaveRoom()
    }

    /**
     * @param delayDuration delay exit and then actually exit room, remember to add Duration.Companion.x
     */
    fun scheduleExit(delayDuration: Duration? = null) {
        // A CONNECTING room is not skipped here, so a connection still in progress can also be
        // scheduled to exit.
        if (repository.roomStateFlow.value == ChatRoomState.DISCONNECTED) return
        cancelExitJob()
        // A null, zero or negative duration means an immediate leave. For example, 30.seconds
        // becomes 30000 ms and the delayed branch is taken.
        val delay = delayDuration?.inWholeMilliseconds ?: 0L

        if (delay > 0) {
            exitJob = viewModelScope.launch {
                delay(delay)
                // Cancelling the create job when the delay fires stops a room creation that was
                // started during the wait from finishing after the leave.
                cancelCreateJob()
                leaveRoom()
            }
        } else {
            leaveRoom()
        }
    }

    /**
     * Unlike scheduleExit, this leaves immediately whatever the room state.
     */
    fun closeRoom() {
        roomClosed = true
        cancelExitJob()
        cancelCreateJob()
        leaveRoom()
    }

    /**
     * Returns null until a channel has been set up.
     */
    fun chatRoomEnabled(): Boolean? = channelInfoFlow.value?.chatRoomEnabled

    fun updateInputText(text: String) {
        textInput.tryEmit(text)
    }

    /**
     * Runs the profile request on IO. On Success the roomClient is built from the data, or set to
     * null when data is null. On Failure it is cleared, and any other result leaves it unchanged.
     */
    fun loadCurrentProfile() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                socialProfileDataSource.getSocialUserProfile(null)
            }
            when (result) {
                is CommonApiResultCompact.Success -> {
                    repository.roomClient = result.data?.let {
                        RoomClient(it.userId, it.displayName, it.avatar, ChatRoomMessageRole.USER)
                    }
                    currentProfile = result.data
                }
                is CommonApiResultCompact.Failure -> {
                    repository.roomClient = null
                }
                else -> Unit
            }
        }
    }

    /**
     * Send a normal text message to chat room
     * @param message the message to be sent
     * @return boolean result indicate message successfully sent or not
     */
    fun sendMessage(message: String): Boolean {
        // The message is trimmed, then truncated only when maxTextLength is positive. For example,
        // "  hello  " with a max of 3 becomes "hel". A result that is empty after trimming returns
        // false, and nothing is queued or tracked.
        var messageXform = message.trim()
        if (inputMessageRule.maxTextLength > 0) {
            messageXform = messageXform.take(inputMessageRule.maxTextLength)
        }
        if (messageXform.isNotEmpty()) {
            messageInput.tryEmit(messageXform)
            trackMessageSent(messageXform)
            // true means the message was queued on messageInput, not that the repository delivered
            // it.
            return true
        } else {
            return false
        }
    }

    fun sendSticker(messageSticker: MessageSticker): Boolean {
        // A sticker with a null or empty sourceUri is rejected before it is queued or tracked.
        if (messageSticker.sourceUri.isNullOrEmpty()) {
            return false
        } else {
            stickerInput.tryEmit(messageSticker)
            this.trackStickerSent(messageSticker)
            return true
        }
    }

    fun reconnectRoom() {
        // Does nothing without channel info or when the channel is disabled. When DISCONNECTED it
        // tears down and recreates the room with the stored userId. In any other state it only
        // cancels a pending exit, keeping the current connection.
        channelInfoFlow.value?.takeIf { it.chatRoomEnabled }?.also { channelInfo ->
            if (repository.roomStateFlow.value == ChatRoomState.DISCONNECTED) {
                // reset state
                cancelExitJob()
                cancelCreateJob()
                leaveRoom()
                createChatRoom(userId, channelInfo.channelId)
            } else {
                cancelExitJob()
            }
        }
    }

    /**
     * Exit chat room after specific delay duration
     * @param delayExitDuration delay duration, should use DurationUnit, ex: 30.seconds or 1.minutes
     */
    fun exitRoomAfter(delayExitDuration: Duration?) {
        scheduleExit(delayExitDuration)
    }

    private fun applyConnectionState(state: ChatRoomState) {
        // CONNECTING maps to no action, so only connect and disconnect transitions are tracked.
        // Nothing is sent when no channel info is set.
        val eventAction = when (state) {
            ChatRoomState.CONNECTED -> "ChatRoomConnect"
            ChatRoomState.CONNECTING -> null
            ChatRoomState.DISCONNECTED -> "ChatRoomDisconnect"
        }
        channelInfoFlow.value?.let { channelInfo ->
            if (eventAction != null) {
                eventSender(
                    UserTrackEvent()
                        .setItemId(channelInfo.channelId)
                        .setItemName(channelInfo.channelTitle)
                        .setItemVariant(GenericResourceType.CHANNEL.type),
                    eventAction
                )
            }
        }
    }

    private fun sendTextMessage(message: String) {
        repository.sendMessage(
            ChatMessageRequest(message)
        )
    }

    /**
     * A sticker is sent as empty text whose raw attributes carry the "STICKER" type, the source
     * URI and the sticker id.
     */
    private fun sendStickerMessage(messageSticker: MessageSticker) {
        repository.sendMessage(
            ChatMessageRequest(
                "",
                ChatMessageRawAttributes(
                    "STICKER",
                    messageSticker.sourceUri, messageSticker.id,
                )
            )
        )
    }

    private fun trackStickerSent(messageSticker: MessageSticker) {
        // Tracking is skipped entirely when no channel is set up.
        val channelInfo = channelInfoFlow.value ?: return
        val track = UserTrackEvent()
            .setItemId(channelInfo.channelId)
            .setItemName(channelInfo.channelTitle)
            .setItemVariant(GenericResourceType.CHANNEL.type)
            .setType("STICKER")
            .setStickerId(messageSticker.id)
        eventSender(
            track,
            "ChatRoomSendMessage"
        )
    }

    private fun trackMessageSent(content: String) {
        val channelInfo = channelInfoFlow.value ?: return
        // The content tracked is the trimmed and truncated text that was actually queued.
        val track = UserTrackEvent()
                .setItemId(channelInfo.channelId)
                .setItemName(channelInfo.channelTitle)
                .setItemVariant(GenericResourceType.CHANNEL.type)
                .setType("MESSAGE")
                .setContent(content)
        eventSender(
            track,
            "ChatRoomSendMessage"
        )
    }

    fun setupChatRoomForChannel(
        userId: String,
        channelId: String,
        channelTitle: String,
        enabled: Boolean,
        connectionRequired: Boolean,
    ) {
        this.userId = userId
        val currentChannelId = channelInfoState.value?.channelId
        // If no connection is needed or the channel is disabled, all jobs are cancelled, the room
        // is left, and the local roomState is forced to DISCONNECTED without waiting for the
        // repository.
        if (!connectionRequired || !enabled) {
            cancelExitJob()
            cancelCreateJob()
            leaveRoom()
            channelInfoState.value = ChannelInfo(channelId, channelTitle, enabled)
            roomState.value = ChatRoomState.DISCONNECTED
            viewModelScope.launch {
                uiState.value = ChatRoomUIState.Unavailable
                computeInputState()?.let { inputControlState.value = it }
            }
        } else {
            // With no delay, scheduleExit leaves any current room immediately, unless the
            // repository already reports DISCONNECTED, before the new room is created.
            scheduleExit()
            channelInfoState.value = ChannelInfo(channelId, channelTitle, true)
            createChatRoom(userId, channelId)
        }
    }

    private fun updateMessages(messages: List<ChatRoomMessageDataModel>) {
        val currentState = uiState.value
        // Unavailable and Error states ignore incoming message lists, so late messages cannot
        // bring a torn-down room back to Ready.
        if (currentState == ChatRoomUIState.Loading) {
            uiState.value = ChatRoomUIState.Ready(messages)
        } else if (currentState is ChatRoomUIState.Ready) {
            uiState.value = ChatRoomUIState.Ready(messages)
        }
    }

    private suspend fun processError(chatRoomError: ChatRoomError) {
        when (chatRoomError) {
            is ChatRoomError.InitializationError -> {
                // Initialization failure always moves the UI to Error. An auth signal is added
                // only for socket, authorization or server-disconnect reasons.
                uiState.value = ChatRoomUIState.Error
                if (listOf(
                        ChatRoomDisconnectReason.SOCKET_ERROR,
                        ChatRoomDisconnectReason.AUTHORIZATION_ERROR,
                        ChatRoomDisconnectReason.SERVER_DISCONNECTED
                    ).contains(chatRoomError.reason)
                ) {
                    authErrorSignal.emit(Unit)
                }
            }

            is ChatRoomError.ChatRoomNotOpenError -> {
                // The room not being open shows the local reminder and marks the channel disabled,
                // the same path a reminder event takes.
                emitLocalReminder(R.string.Channel_Chatting_Connection_Not_Available)
                resetChannelState()
            }

            is ChatRoomError.ChatRoomAuthorizationError -> {
                authErrorSignal.emit(Unit)
            }

            is ChatRoomError.DisconnectionError -> {
                if (
                    listOf(
                        ChatRoomDisconnectReason.SOCKET_ERROR,
                        ChatRoomDisconnectReason.AUTHORIZATION_ERROR,
                        ChatRoomDisconnectReason.SERVER_DISCONNECTED
                    ).contains(chatRoomError.reason)
                ) {
                    authErrorSignal.emit(Unit)
                }
            }

            is ChatRoomError.Error -> Unit

        }
    }

    /**
     * Never returns null in practice. The connection-gated flags need the SEND_MESSAGE capability,
     * a CONNECTED repository and an enabled channel. The last two flags are also true for a
     * signed-out user on an enabled channel even without that capability.
     */
    private fun computeInputState(): UserInputControlState? {
        val signIn = signInStateProvider()
        val canSendMessage = roomCapabilities?.contains(ChatRoomCapability.SEND_MESSAGE) ?: false
        // Only the latest replayed text counts. An empty string is treated the same as no text,
        // which sets the following flag to true.
        val anyTextInput = textInput.replayCache.getOrNull(0)?.takeIf { it.isNotEmpty() } != null
        val connected = repository.roomStateFlow.value == ChatRoomState.CONNECTED
        val channelEnabled = chatRoomEnabled() == true
        CPLog.v("ChatRoomViewModel","CP_CHAT processInputState $signIn $canSendMessage $anyTextInput $connected $channelEnabled")

        return UserInputControlState(
            signIn,
            true,
            true,
            canSendMessage && connected && channelEnabled,
            canSendMessage && connected && channelEnabled,
            anyTextInput,
            !anyTextInput,
            canSendMessage && connected && channelEnabled,
            (canSendMessage || !signIn) && channelEnabled,
            (canSendMessage || !signIn) && channelEnabled
        )
    }

    /**
     * The local roomState is updated first, so collectors of roomStateFlow see the new state
     * before the input controls change.
     */
    private suspend fun updateRoomState(state: ChatRoomState) {
        this.roomState.value = state
        computeInputState()?.let { uiState -> inputControlState.emit(uiState) }
    }

    override fun onCleared() {
        super.onCleared()
        cancelCreateJob()
        cancelExitJob()
        // Calls the repository directly instead of leaveRoom, so no disconnect analytics event is
        // sent on clear.
        repository.leaveRoom()
    }

    private fun cancelExitJob() {
        exitJob?.cancel()
        exitJob = null
    }

    private fun cancelCreateJob() {
        createRoomJob?.cancel()
        createRoomJob = null
    }

    /**
     * Cancels any pending exit and creation before starting, so only the newest creation runs.
     */
    private fun createChatRoom(userId: String?, channelId: String) {
        cancelExitJob()
        cancelCreateJob()
        createRoomJob = viewModelScope.launch {
            try {
                // Set before createRoom so that messages arriving during creation can move the UI
                // from Loading to Ready.
                uiState.value = ChatRoomUIState.Loading
                repository.createRoom(userId.orEmpty(), channelId)
            } catch (e: Exception) {
                // noop
            }
            computeInputState()?.let {
                inputControlState.emit(it)
            }
        }
    }

    /**
     * Keeps the channel id and title but sets chatRoomEnabled to false. The computeInputState call
     * that follows therefore turns off every flag that depends on the channel being enabled.
     */
    private fun resetChannelState() {
        channelInfoFlow.value?.let {
            channelInfoState.value = it.copy(chatRoomEnabled = false)
        }
        uiState.value = ChatRoomUIState.Unavailable
        computeInputState()?.let {
            inputControlState.value = it
        }
    }
}
