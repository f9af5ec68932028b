/*
 * Holds the chat screen's UI flags for one channel and decides when to connect or stop the chat
 * connection. Repository flows (availability, messages, viewer joins and leaves, room info,
 * events, state and errors) and the local send and text flows each trigger a rebuild of the flags
 * through buildUiState. That rebuild reads permissions, the token's capabilities, the typed text
 * and whether the channel is open. connect compares the account and channel with lastRequest. When
 * they differ, or nothing is running, it disconnects and launches a job that reports a connect
 * event only if the request is still the latest. connect, performStopConnection and disconnect
 * share requestId, sendJob, stopConnectionJob, lastRequest and pendingState, which are plain vars
 * with no locking.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomCapability
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomDisconnectReason
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomError
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomState
import com.zentevia.asiaplay.commonlib.chat.model.MessageSticker
import com.zentevia.asiaplay.commonlib.chat.repository.ChatRoomRepository
import com.zentevia.asiaplay.commonlib.extension.throttle
import com.zentevia.asiaplay.fragment.livetv.ChannelChatRoomFragment.AccountIdProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class ChatRoomViewModel(
    private val repository: ChatRoomRepository,
    private val userPermissions: UserPermissions,
    private val sessionStore: PlaylistRepository,
    private val dataSource: DataSource,
    private val eventSender: EventSender,
    initialFlowProvider: InitialFlowProvider?,
    private val fragmentCallback: AccountIdProvider,
) : ViewModel() {

    /**
     * Set once a disconnect event has been sent for the current session and cleared when connect
     * starts a new request, so repeated disconnect calls report only once.
     */
    private var disconnectInProgress = false

    /**
     * Account and channel pair of the latest connect attempt. connect skips reconnecting when a
     * new request equals it and a connection is active or running, and disconnect clears it.
     */
    private var lastRequest: AccountFlowEvent? = null
    /**
     * Channel captured by connect and used by disconnect as the disconnect event's payload. While
     * it is null, no disconnect event is sent.
     */
    private var pendingState: ChatRoomChannelInfo? = null
    /**
     * Incremented by every new connect request and every performStopConnection call, so an already
     * launched connect job whose captured id no longer matches treats itself as stale.
     */
    private var requestId = 0L
    private var sendJob: Job? = null
    /**
     * Delayed disconnect launched by performStopConnection. Any later connect or stop cancels it.
     */
    private var stopConnectionJob: Job? = null
    /**
     * connect only stops the connection while this is null.
     */
    var accountId: String? = null

    /**
     * Buffers up to three signals and drops the oldest when full.
     */
    private val sendMessage = MutableSharedFlow<Unit>(0, 3, BufferOverflow.DROP_OLDEST)
    /**
     * One buffered slot with DROP_LATEST: while a sticker is waiting, tryEmit still returns true
     * but the new sticker is discarded.
     */
    private val sendSticker = MutableSharedFlow<MessageSticker>(0, 1, BufferOverflow.DROP_LATEST)
    /**
     * The replay slot keeps the latest text, so buildUiState can read it from replayCache without
     * collecting.
     */
    private val messageText = MutableSharedFlow<String?>(1, 5, BufferOverflow.DROP_OLDEST)

    /**
     * Replays the last event to a late collector. The buffer drops the oldest event, so emit never
     * suspends.
     */
    private val _uiEvents = MutableSharedFlow<ChatRoomUiEvent>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val uiEvents: SharedFlow<ChatRoomUiEvent> = _uiEvents.asSharedFlow()

    private val _roomState: MutableStateFlow<ChatRoomMessages> =
        MutableStateFlow(ChatRoomMessages.DEFAULT)
    val roomState: StateFlow<ChatRoomMessages> = _roomState.asStateFlow()

    /**
     * buildUiState and connect treat null, or isOpen == false, as a room where chatting is not
     * possible.
     */
    private val _currentChannelId: MutableStateFlow<ChatRoomChannelInfo?> = MutableStateFlow(null)
    /**
     * Exposed as the mutable flow itself, so callers can set the channel directly.
     */
    val currentChannelId = _currentChannelId

    /**
     * Set to Error on an initialization error and reset to Unavailable by refreshConnection.
     */
    private val _connectionStatus: MutableStateFlow<ChatRoomUiState> =
        MutableStateFlow(ChatRoomUiState.Unavailable)
    val connectionState = _connectionStatus

    private val _chatRoomState: MutableStateFlow<ChatRoomState> =
        MutableStateFlow(ChatRoomState.DISCONNECTED)
    val chatRoomState: StateFlow<ChatRoomState> = _chatRoomState.asStateFlow()

    init {
        // Each availability emission retries connect with the current channel and account.
        repository.isAvailable.onEach { connect() }
            .launchIn(viewModelScope)
    }

    val messages = repository.messages.onEach { _roomState.value = buildUiState() }
        .shareInScope(viewModelScope)

    init {
        repository.roomEvents.shareInScope(viewModelScope)
    }

    /**
     * No replay and no buffer: with no collectors, an emitted signal is lost. With collectors,
     * handleError suspends until they receive it.
     */
    private val _reconnectSignal = MutableSharedFlow<Unit>()
    val reconnectSignal: SharedFlow<Unit> = _reconnectSignal.asSharedFlow()

    val viewerJoinedRoom = repository.viewerJoined.shareInScope(viewModelScope)

    init {
        // Viewer joins and leaves only refresh the UI flags; the connection is left untouched.
        viewerJoinedRoom.onEach { _roomState.value = buildUiState() }
            .launchIn(viewModelScope)
    }

    val viewerHasLeftTheRoom = repository.viewerLeft.shareInScope(viewModelScope)

    init {
        viewerHasLeftTheRoom.onEach { _roomState.value = buildUiState() }
            .launchIn(viewModelScope)

        // Each signal passes through the throttle extension with a one-second window before the UI
        // flags are rebuilt.
        sendMessage.throttle(1000L.milliseconds)
            .onEach { _roomState.value = buildUiState() }
            .launchIn(viewModelScope)

        sendSticker.throttle(1000L.milliseconds)
            .onEach { _roomState.value = buildUiState() }
            .launchIn(viewModelScope)

        // Null and repeated text are skipped, so typing rebuilds the flags only when the text
        // actually changes.
        messageText.asSharedFlow().filterNotNull().distinctUntilChanged()
            .onEach { _roomState.value = buildUiState() }
            .launchIn(viewModelScope)

        // When no provider is given, no connect is triggered from it.
        initialFlowProvider?.observe()?.onEach { connect() }?.launchIn(viewModelScope)

        // Errors are handled one at a time in this collector, so a suspended emit in handleError
        // holds back the next error.
        repository.errors.onEach { error -> handleError(error) }
            .launchIn(viewModelScope)

        repository.roomInfo.onEach { _roomState.value = buildUiState() }
            .launchIn(viewModelScope)

        repository.events.onEach { _roomState.value = buildUiState() }
            .launchIn(viewModelScope)

        repository.disabledEvents.onEach { _roomState.value = buildUiState() }
            .launchIn(viewModelScope)

        repository.chatRoomState.onEach { state ->
            _chatRoomState.value = state
            _roomState.value = buildUiState()
        }.launchIn(viewModelScope)
    }

    /**
     * Gates both connect and isRequestCurrent through canConnect(); it starts with all three flags
     * false.
     */
    var conditions = ChatRoomConditions(false, false, false)

    /**
     * Cancels the local jobs first so a pending delayed disconnect or connect-event job cannot run
     * afterwards. It calls repository.disconnect directly, so no disconnect event is sent here.
     */
    public override fun onCleared() {
        sendJob?.cancel()
        sendJob = null
        stopConnectionJob?.cancel()
        stopConnectionJob = null
        repository.disconnect()
        repository.messagesJob.cancel(null)
        repository.eventsJob.cancel(null)
        val service = repository.chatRoomService
        service.chatRoom?.disconnect()
        service.connectingJob.cancel(null)
        service.connectedJob.cancel(null)
        service.disconnectedJob.cancel(null)
        service.messageReceivedJob.cancel(null)
        service.eventReceivedJob.cancel(null)
        service.messageDeletedJob.cancel(null)
        service.userDisconnectedJob.cancel(null)
    }

    /**
     * Marks the current channel as closed, resets the connection status and reconnects.
     */
    fun refreshConnection() {
        // The channel is replaced with a closed copy. The connect below then fails its checks and
        // goes to performStopConnection(null), which disconnects immediately unless nothing was
        // requested and the service is already disconnected.
        _currentChannelId.value?.let { currentId ->
            _currentChannelId.value =
                ChatRoomChannelInfo(currentId.channelId, currentId.channelName, isOpen = false)
        }

        _connectionStatus.value = ChatRoomUiState.Unavailable
        // Rebuilt right after closing the channel, so canChat and inputAvailable drop to false at
        // once.
        _roomState.value = buildUiState()
        connect()
    }

    fun disconnect() {
        // pendingState is read before it is cleared. The event needs a CONNECTED service, no
        // earlier report and a channel set by connect. The repository disconnects in every case.
        val status = pendingState
        lastRequest = null
        pendingState = null
        // only report a disconnect once per connected session
        if (repository.chatRoomService.state == ChatRoomState.CONNECTED && !disconnectInProgress && status != null) {
            disconnectInProgress = true
            sendConnectionEvent(ChatRoomState.DISCONNECTED, status)
        }
        repository.disconnect()
    }

    fun sendSticker(messageSticker: MessageSticker) {
        // A null or empty URL is ignored entirely: nothing is emitted and no analytics event is
        // sent.
        messageSticker.url?.takeIf { it.isNotEmpty() }?.let {
            sendSticker.tryEmit(messageSticker)
            // The event goes out whenever a channel is set, even if tryEmit dropped the sticker
            // from the full buffer.
            _currentChannelId.value?.let { channel ->
                val bundle = EventBundleBuilder().apply {
                    setChannelId(channel.channelId)
                    setChannelName(channel.channelName)
                    setResourceType(GenericResourceType.CHANNEL.type)
                    setMessageType("STICKER")
                    val stickerId = messageSticker.id
                    if (stickerId != null) {
                        // sticker_id is added only when the sticker has an id.
                        extras.putString("sticker_id", stickerId)
                    }
                }
                eventSender.invoke(bundle, "ChatRoomSendMessage")
            }
        }
    }

    fun sendConnectionEvent(chatRoomState: ChatRoomState, channelInfo: ChatRoomChannelInfo) {
        // CONNECTING maps to null, so no event is sent for it. For example, CONNECTED sends
        // ChatRoomConnect carrying the channel's id and name.
        val eventName = when (chatRoomState) {
            ChatRoomState.CONNECTED -> "ChatRoomConnect"
            ChatRoomState.CONNECTING -> null
            ChatRoomState.DISCONNECTED -> "ChatRoomDisconnect"
        }
        eventName?.let {
            val bundle = EventBundleBuilder().apply {
                setChannelId(channelInfo.channelId)
                setChannelName(channelInfo.channelName)
                setResourceType(GenericResourceType.CHANNEL.type)
            }
            eventSender.invoke(bundle, it)
        }
    }

    private suspend fun handleError(error: ChatRoomError) {
        // A plain Error is ignored. A ChatRoomAuthorizationError always requests a reconnect.
        // Disconnection and initialization errors request one only for socket, authorization or
        // server-disconnect reasons.
        when (error) {
            is ChatRoomError.Error -> Unit
            is ChatRoomError.DisconnectionError -> {
                val criticalReasons = listOf(
                    ChatRoomDisconnectReason.SOCKET_ERROR,
                    ChatRoomDisconnectReason.AUTHORIZATION_ERROR,
                    ChatRoomDisconnectReason.SERVER_DISCONNECTED
                )
                if (criticalReasons.contains(error.reason))
                    _reconnectSignal.emit(Unit)
            }

            is ChatRoomError.ChatRoomAuthorizationError -> {
                _reconnectSignal.emit(Unit)
            }

            is ChatRoomError.InitializationError -> {
                // Set before the reason is checked, so the error state shows even when no
                // reconnect follows.
                _connectionStatus.value = ChatRoomUiState.Error
                val criticalReasons = listOf(
                    ChatRoomDisconnectReason.SOCKET_ERROR,
                    ChatRoomDisconnectReason.AUTHORIZATION_ERROR,
                    ChatRoomDisconnectReason.SERVER_DISCONNECTED
                )
                if (criticalReasons.contains(error.reason)) _reconnectSignal.emit(Unit)
            }

            is ChatRoomError.ChatRoomNotOpenError -> {
                _uiEvents.emit(ChatRoomUiEvent.RoomNotOpen())
                // Closes the channel locally, which stops the connection as traced in
                // refreshConnection.
                refreshConnection()
            }
        }
    }

    private fun buildUiState(): ChatRoomMessages {
        val userAuthenticated = userPermissions.get()
        // False when there is no token or no capabilities; true only when SEND_MESSAGE is among
        // them.
        val userAuthorized =
            repository.chatRoomService.authenticationToken?.capabilities?.toSet()
                ?.contains(ChatRoomCapability.SEND_MESSAGE) == true
        val messageQueue = messageText.replayCache.getOrNull(0)
        val hasInput = !messageQueue.isNullOrEmpty()
        // Uses the repository's state flow, not the service.state that connect and disconnect
        // check.
        val isConnected =
            repository.chatRoomState.value == ChatRoomState.CONNECTED
        val isRoomOpen = currentChannelId.value?.isOpen == true
        val canChat = userAuthorized && isConnected && isRoomOpen
        // Example: authenticated without SEND_MESSAGE gives false. Unauthenticated in an open room
        // gives true even while disconnected, when canChat is false.
        val inputAvailable = (userAuthorized || !userAuthenticated) && isRoomOpen

        // Positional flags: canChat fills three slots, inputAvailable two, and hasInput appears
        // once as is and once negated.
        return ChatRoomMessages(
            userAuthenticated,
            canChat,
            canChat,
            hasInput,
            !hasInput,
            canChat,
            inputAvailable,
            inputAvailable
        )
    }

    fun performStopConnection(disconnectAfter: Duration?) {
        // Bumping the id makes any running connect job stale before both jobs are cancelled.
        requestId++
        sendJob?.cancel()
        sendJob = null
        stopConnectionJob?.cancel()
        stopConnectionJob = null

        // Nothing was requested and the service is already disconnected, so there is nothing to
        // stop and no event to send.
        if (lastRequest == null && repository.chatRoomService.state == ChatRoomState.DISCONNECTED) {
            return
        }

        // A positive duration delays the disconnect; null, zero or negative disconnects at once.
        // For example, 500 ms waits half a second, while Duration.ZERO disconnects now.
        val delayMillis = disconnectAfter?.inWholeMilliseconds ?: 0L
        if (delayMillis > 0L) {
            stopConnectionJob = viewModelScope.launch {
                delay(delayMillis)
                disconnect()
            }
            return
        }
        disconnect()
    }

    /**
     * Connects to the current channel when it is open and an account is known,
     * otherwise stops the connection, optionally after [stopDelay].
     */
    fun connect(stopDelay: Duration? = null, forceReconnect: Boolean = false) {
        val channel = _currentChannelId.value
        val account = accountId
        // Any failed check falls back to stopping the connection, passing stopDelay on to
        // performStopConnection.
        if (!conditions.canConnect() || channel == null || !channel.isOpen || account == null) {
            if (stopDelay == null) {
                val stopJob = stopConnectionJob
                if (stopJob != null && stopJob.isActive) {
                    val current = _currentChannelId.value
                    if (current != null) {
                        val currentAccount = accountId
                        // a pending stop for the same request is left to run
                        if (currentAccount != null && current.isOpen &&
                            lastRequest == AccountFlowEvent(currentAccount, current.channelId)
                        ) {
                            return
                        }
                    }
                }
            }
            performStopConnection(stopDelay)
            return
        }

        stopConnectionJob?.cancel()
        stopConnectionJob = null
        val request = AccountFlowEvent(account, channel.channelId)
        val connecting = sendJob?.isActive == true
        val connected = repository.chatRoomService.state != ChatRoomState.DISCONNECTED
        // Example: the same account and channel while the service is CONNECTED keeps the existing
        // connection, while a changed channelId always reconnects.
        if (forceReconnect || lastRequest != request || !connecting && !connected) {
            sendJob?.cancel()
            sendJob = null
            // Reports the old session's disconnect using the previous pendingState before it is
            // replaced below.
            disconnect()
            stopConnectionJob?.cancel()
            stopConnectionJob = null
            sendJob?.cancel()
            sendJob = null
            // The pre-incremented id is captured so the launched job can compare it with requestId
            // later.
            val connectRequestId = ++requestId
            lastRequest = request
            pendingState = channel
            // Cleared so the new session's disconnect can be reported.
            disconnectInProgress = false
            sendJob = viewModelScope.launch {
                // A stop, a newer connect or a channel or account change before the job runs
                // suppresses the connect event.
                if (isRequestCurrent(connectRequestId, request)) {
                    sendConnectionEvent(ChatRoomState.CONNECTED, channel)
                }
            }
        }
    }

    // a connection result is only applied while its request is still the latest one
    private fun isRequestCurrent(connectRequestId: Long, request: AccountFlowEvent): Boolean {
        // Conditions, channel openness and account are rechecked because any of them may change
        // after the job is launched.
        val value = _currentChannelId.value
        return connectRequestId == requestId &&
                conditions.canConnect() &&
                value != null &&
                value.isOpen &&
                value.channelId == request.channelId &&
                accountId == request.accountId
    }

    /**
     * The cast to T is unchecked; it is reached only when T is assignable from ChatRoomViewModel,
     * and any other requested class throws IllegalArgumentException.
     */
    @Suppress("UNCHECKED_CAST")
    class ChatRoomViewModelFactory(
        private val repository: ChatRoomRepository,
        private val userPermissions: UserPermissions,
        private val sessionStore: PlaylistRepository,
        private val dataSource: DataSource,
        private val eventSender: EventSender,
        private val initialFlowProvider: InitialFlowProvider?,
        private val fragmentCallback: AccountIdProvider
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ChatRoomViewModel::class.java)) {
                return ChatRoomViewModel(
                    repository = repository,
                    userPermissions = userPermissions,
                    sessionStore = sessionStore,
                    dataSource = dataSource,
                    eventSender = eventSender,
                    initialFlowProvider = initialFlowProvider,
                    fragmentCallback = fragmentCallback
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
