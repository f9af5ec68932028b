/*
 * Keeps one live chat room's message list and connection state and exposes both, plus errors and
 * room events, as flows. createRoom clears old state, starts a fresh coroutine scope that collects
 * every chatRoomService event stream, fetches a token and then connects. Incoming messages go
 * through addOrUpdateMessage, which queues them while processRoomConnected loads history and
 * otherwise merges, sorts, de-duplicates and trims them. sendMessage appends an unsent local copy
 * that the server echo later replaces. The three list writers share the repository's monitor, and
 * leaveRoom cancels the scope and clears all per-room state.
 */
package com.zentevia.asiaplay.commonlib.chat.repository

import com.zentevia.asiaplay.commonlib.chat.chatservice.AwsIvsChatRoomServiceImpl
import com.zentevia.asiaplay.commonlib.chat.model.ChatDisconnectionEvent
import com.zentevia.asiaplay.commonlib.chat.model.ChatMessageRequest
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomAuthenticationTokenResult
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomCustomEvent
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomError
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomEventReminder
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessage
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessageDataModel
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessageType
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomState
import com.zentevia.asiaplay.commonlib.chat.model.ChatTokenAPIError
import com.zentevia.asiaplay.commonlib.chat.model.RoomClient
import com.zentevia.asiaplay.commonlib.chat.model.toChatRoomMessageDataModel
import com.zentevia.asiaplay.commonlib.chat.model.toMessageSticker
import com.zentevia.asiaplay.commonlib.chat.utils.CPChatLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.gson.Gson
import java.util.Date
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Queue
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Supplier

/**
 * maxMessageCount caps the list only when a received message is added as a new entry; history
 * loads and local sends are not trimmed.
 */
class ChatRoomRepository(
    jsonConverter: Gson,
    private val chatRoomService: AwsIvsChatRoomServiceImpl,
    private val tokenProvider: ChatRoomAuthenticationTokenProvider,
    private val historyProvider: MessageHistoryProvider,
    private val maxMessageCount: Int
) {
    /**
     * Each get() builds a new scope with its own Job on Dispatchers.Default, so cancelling one
     * room's scope never cancels the next room's.
     */
    private val coroutineScopeProvider: Supplier<CoroutineScope>
    private var roomScope: CoroutineScope? = null
    private var roomId: String? = null
    private var roomName: String? = null
    /**
     * Maps roomName (the userId passed to createRoom) to the service room id reported on connect;
     * it is searched by value when a room ends.
     */
    private val roomIdsByName: MutableMap<String, String?> = LinkedHashMap()
    var roomClient: RoomClient? = null
    private val messagesState = MutableStateFlow<MessagesState>(MessagesState.Unset)
    val messagesFlow = messagesState.asStateFlow()
    private val roomState = MutableStateFlow(ChatRoomState.DISCONNECTED)
    val roomStateFlow = roomState.asStateFlow()
    /**
     * Null when the service holds no current token.
     */
    val capabilities get() = chatRoomService.currentToken?.capabilities
    private val loadingState = MutableStateFlow(false)
    val loadingFlow = loadingState.asStateFlow()

    private val reconnectChannel = Channel<Unit?>(Channel.BUFFERED)
    private val eventChannel = Channel<Unit?>()
    private val errorEvents = MutableSharedFlow<ChatRoomError>()
    val errorsFlow = errorEvents.asSharedFlow()
    private val roomEvents = MutableSharedFlow<ChatRoomState>()
    val roomEventsFlow = roomEvents.asSharedFlow()
    val reconnectFlow = reconnectChannel.receiveAsFlow()
    val eventFlow = eventChannel.receiveAsFlow()
    private val sessionEvents = MutableSharedFlow<Unit?>()
    val sessionEventsFlow = sessionEvents.asSharedFlow()
    private val reminderEvents = MutableSharedFlow<ChatRoomEventReminder>()
    private val disabledEvents = MutableSharedFlow<ChatRoomEventReminder>()
    val reminderEventsFlow = reminderEvents.asSharedFlow()
    val disabledEventsFlow = disabledEvents.asSharedFlow()
    private val roomNameEvents = MutableSharedFlow<String>()
    val roomNameEventsFlow = roomNameEvents.asSharedFlow()
    private val disconnectedRoomEvents = MutableSharedFlow<String>()
    val disconnectedRoomEventsFlow = disconnectedRoomEvents.asSharedFlow()

    // This is used to buffer late arriving messages when joining a room.
    // Initially messages will go to the buffer, and once we fetch historical messages they will be stored alongside them.
    private val isBufferingMessages = AtomicBoolean(false)
    /**
     * Filled by addOrUpdateMessage while isBufferingMessages is true and drained into the list by
     * processRoomConnected.
     */
    private val pendingMessages = ConcurrentLinkedQueue<ChatRoomMessage>()
    /**
     * Empty until processRoomConnected finishes, then holds the connected room id; createRoom and
     * leaveRoom reset it to empty.
     */
    private val activeRoomId = AtomicReference<String>("")

    init {
        this.coroutineScopeProvider = Supplier {
            CoroutineScope(
                Dispatchers.Default + Job()
            )
        }
    }

    /**
     * Order matters: the service is reset and the old scope cancelled before the new collectors
     * start, and the collectors start before connect so no connect or message event is missed.
     */
    suspend fun createRoom(streamId: String, userId: String) {
        CPChatLog.d("[ChatRoomRepository]create room for streamId: $streamId")

        // Empty the pending messages each time a new room is created
        pendingMessages.clear()
        // Reads the service room id before reset so the matching name can still be dropped from
        // roomIdsByName.
        val currentState = chatRoomService.getRoomState()
        if (currentState == ChatRoomState.CONNECTED) {
            // if the room is connected, force the reset the room.
            removeRoomNameForId(chatRoomService.getRoomId())
            chatRoomService.reset()
        }
        // Retries until the swap succeeds, so the state ends as DISCONNECTED even if another
        // writer changes it between the read and the swap.
        while (!roomState.compareAndSet(
                roomState.value,
                ChatRoomState.DISCONNECTED
            )
        ) { /* intentionally empty */
        }
        while (!messagesState.compareAndSet(
                messagesState.value,
                MessagesState.Unset
            )
        ) { /* intentionally empty */
        }

        // Stops every collector launched for the previous room so its events no longer reach this
        // repository.
        roomScope?.let { roomScope ->
            roomScope.cancel()
        }

        val newRoomScope = coroutineScopeProvider.get()

        // listen to the events of the chat room service
        chatRoomService.roomStateEvents.onEach { roomEvents.emit(it) }.launchIn(newRoomScope)
        chatRoomService.connectedEvents.onEach { processRoomConnected(it.orEmpty()) }.launchIn(newRoomScope)
        chatRoomService.disconnectionEvents.onEach { processRoomDisconnected(it) }.launchIn(newRoomScope)
        chatRoomService.messageFlow.onEach { addOrUpdateMessage(it) }.launchIn(newRoomScope)
        chatRoomService.messageDeletedEvents.onEach { deleteMessage(it) }.launchIn(newRoomScope)
        chatRoomService.roomDisabledEvents.onEach { processRoomDisabledEvent(it) }.launchIn(newRoomScope)
        chatRoomService.roomResetEvents.onEach { processRoomReset(it) }.launchIn(newRoomScope)
        chatRoomService.errorEvents.onEach { errorEvents.emit(it) }.launchIn(newRoomScope)
        chatRoomService.roomStateEvents.onEach { CPChatLog.d("[ChatRoomRepository]room state: $it") }
            .launchIn(newRoomScope)
        chatRoomService.roomClientEvents.onEach { roomClient = it }.launchIn(newRoomScope)

        this.roomScope = newRoomScope

        roomId = streamId
        roomName = userId

        // Both are reset here and set again only by processRoomConnected, so observers see the
        // not-loaded state until the new room connects.
        loadingState.value = false
        activeRoomId.set("")

        // The token request runs on the IO dispatcher so the caller's dispatcher is not blocked.
        val result: ChatRoomAuthenticationTokenResult = withContext(Dispatchers.IO) {
            tokenProvider.fetchChatToken(userId)
        }
        when (result.chatTokenAPIError) {
            ChatTokenAPIError.CHAT_ROOM_NOT_OPEN -> {
                CPChatLog.d("[ChatRoomRepository]Chat room not open.")
                errorEvents.emit(ChatRoomError.ChatRoomNotOpenError())
            }

            ChatTokenAPIError.UNSPECIFIED -> {
                CPChatLog.d("[ChatRoomRepository]Unknown error with chat room.")
                errorEvents.emit(ChatRoomError.ChatRoomAuthorizationError(null, null))
            }

            else -> {
                CPChatLog.d("[ChatRoomRepository]Successfully start create room service.")
                result.token?.let { token ->
                    chatRoomService.generateChatRoom(
                        streamId,
                        token
                    ) { tokenProvider.fetchChatToken(userId) }
                    chatRoomService.connect()
                }
            }
        }

    }

    /**
     * Reads the room id before reset is called, then cancels the scope so no event of this room
     * reaches the repository afterwards.
     */
    fun leaveRoom() {
        CPChatLog.d("[ChatRoomRepository]Leave Room")
        val roomId = chatRoomService.getRoomId()
        removeRoomNameForId(roomId)
        val finalScope = roomScope
        if (finalScope != null) {
            finalScope.cancel()
        }
        roomScope = null
        chatRoomService.reset()
        // Leaves the list as a loaded empty list, not Unset.
        setMessages(listOf())

        isBufferingMessages.set(false)
        activeRoomId.set("")
        pendingMessages.clear()

    }

    @Synchronized
    fun deleteMessage(requestId: String?) {
        CPChatLog.d("[ChatRoomRepository]deleteMessage: $requestId")
        this.setMessages(toMessages(messagesState.value).filter { it.requestId != requestId })
    }

    /**
     * Buffering is switched on before the history request, so messages that arrive during the IO
     * call are queued instead of being lost or later overwritten.
     */
    private suspend fun processRoomConnected(roomId: String) {
        val pendingMessages: Queue<ChatRoomMessage> = this.pendingMessages
        val isBufferingMessages = this.isBufferingMessages
        CPChatLog.d("[ChatRoomRepository]room connected.")
        roomState.value = ChatRoomState.CONNECTED
        roomName?.let {
            roomNameEvents.emit(it)
            roomIdsByName[it] = roomId
        }
        isBufferingMessages.set(true)
        pendingMessages.clear()
        setMessages(listOf())
        try {
            // load history messages
            val existingMessage = roomName?.let {
                withContext(Dispatchers.IO) { historyProvider.getMessageHistory(it) }?.map { it.dataModel }
            } ?: listOf()
            CPChatLog.d("[ChatRoomRepository]existingMessage:$existingMessage")
            // Holding the monitor stops addOrUpdateMessage from adding to the list while history
            // and queued messages are merged and buffering is switched off.
            synchronized(this) {
                val currentMessages =
                    existingMessage + pendingMessages.map { it.toChatRoomMessageDataModel() }
                pendingMessages.clear()

                setMessages(
                    removeDuplicateMessages(currentMessages.sortedBy { it.timeStamp })
                )
                isBufferingMessages.set(false)
            }
        } finally {
            isBufferingMessages.set(false)
            loadingState.value = true
            activeRoomId.set(roomId)
        }
    }

    private suspend fun processRoomDisconnected(event: ChatDisconnectionEvent) {
        roomName?.let {
            disconnectedRoomEvents.emit(it)
        }
        // Drops the name mapped to the disconnected room's id.
        removeRoomNameForId(event.roomId)
        roomState.value = ChatRoomState.DISCONNECTED
    }

    /**
     * Emits the event's name and content as a reminder and then disconnects from the room.
     */
    private suspend fun processRoomDisabledEvent(event: ChatRoomCustomEvent) {
        val eventName = event.eventName
        val eventContent = event.attributes?.content
        val reminderEvent = ChatRoomEventReminder(
            eventName,
            eventContent
        )
        reminderEvents.emit(reminderEvent)
        chatRoomService.disconnect()
    }

    /**
     * Acts only when the event's userId equals roomId (the streamId given to createRoom); any
     * other or missing userId is ignored.
     */
    private suspend fun processRoomReset(event: ChatRoomCustomEvent) {
        // if receives this event, it means to reset the room and reconnect
        val userId = event.attributes?.userId
        val eventContent = event.attributes?.content

        if (roomId != null && userId != null && userId == roomId) {
            // reconnect the current room
            chatRoomService.reconnect()
            val reminderEvent =
                ChatRoomEventReminder(event.eventName, eventContent)
            disabledEvents.emit(reminderEvent)
        }
    }

    /**
     * Reverse lookup by value; only the first name mapped to that id is removed, and a null id
     * does nothing.
     */
    private fun removeRoomNameForId(roomId: String?) {
        if (roomId != null) {
            val iterator = roomIdsByName.entries.iterator()
            var name: String? = null
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (entry.value == roomId) {
                    name = entry.key
                    break
                }
            }
            name?.let { roomIdsByName.remove(it) }
        }
    }

    @Synchronized
    private fun addOrUpdateMessage(message: ChatRoomMessage) {
        CPChatLog.d("[ChatRoomRepository]addOrUpdateMessage:$message")
        if (isBufferingMessages.get()) {
            pendingMessages.offer(message)
            return
        }

        val currentMessages = toMessages(messagesState.value)
        // First looks for an unsent entry whose id equals the incoming requestId and replaces it
        // in place.
        val index = currentMessages.indexOfFirst { it.id == message.requestId && it.isUnSent }
        val messageDataModel = message.toChatRoomMessageDataModel()
        // With no such entry, the last entry with the same requestId is replaced, or the message
        // is appended; e.g. with maxMessageCount 3 and three stored entries, a new one makes four
        // and takeLast drops the oldest.
        if (index < 0) {
            val messages =
                currentMessages.toMutableList()
                    .apply {
                        val replaceIndex =
                            indexOfLast { it.requestId == messageDataModel.requestId }
                        if (replaceIndex < 0) {
                            add(messageDataModel)
                        } else {
                            this[replaceIndex] = messageDataModel
                        }
                    }
            val uniqueMessages =
                removeDuplicateMessages(messages.sortedBy { it.timeStamp })
            setMessages(uniqueMessages.takeLast(maxMessageCount))
        } else {
            val messages = currentMessages.toMutableList()
                .apply {
                    this[index] = messageDataModel
                }
            val uniqueMessages =
                removeDuplicateMessages(messages.sortedBy { it.timeStamp })
            setMessages(uniqueMessages)
        }
    }

    /**
     * Does nothing when no room scope exists, i.e. before createRoom or after leaveRoom.
     */
    fun sendMessage(chatRequest: ChatMessageRequest) {
        val scope = roomScope ?: return
        val requestId = chatRoomService.sendMessage(chatRequest) { error: ChatRoomError ->
            scope.launch { errorEvents.emit(error) }
        }
        // A local copy is shown only when the service returns a request id.
        if (requestId != null) {
            chatRequest.requestId = requestId
            val currentToken = chatRoomService.currentToken
            val role = currentToken?.role
            // The sender copy takes the role from the current token when one is present; otherwise
            // it is copied unchanged.
            val roomClient: RoomClient? = this.roomClient?.let { roomClient ->
                role?.let { role ->
                    roomClient.copy(role = role)
                } ?: roomClient.copy()
            }
            val messageDataModel = ChatRoomMessageDataModel(
                UUID.randomUUID().toString(),
                chatRequest.attributes.messageType?.let {
                    ChatRoomMessageType.fromValue(
                        it
                    )
                } ?: ChatRoomMessageType.MESSAGE,
                chatRequest.content,
                chatRequest.attributes.toMessageSticker(),
                roomClient,
                chatRequest.requestId,
                Date(),
                listOf()
            ).apply {
                // Marks the entry as pending until an incoming message with the same id replaces
                // it.
                isUnSent = true
            }
            // Appended at the end without sorting, de-duplication or trimming.
            synchronized(this) { setMessages(toMessages(messagesState.value) + messageDataModel) }
        }
    }

    /**
     * Always publishes a Loaded state, even for an empty list.
     */
    private fun setMessages(messages: List<ChatRoomMessageDataModel>) {
        messagesState.value = MessagesState.Loaded(messages)
    }

    companion object {
        /**
         * Keeps only the last occurrence of each requestId and preserves the order of what
         * remains; all entries with a null requestId count as one key.
         */
        private fun removeDuplicateMessages(messages: List<ChatRoomMessageDataModel>): List<ChatRoomMessageDataModel> {
            if (messages.size <= 1) {
                return messages
            }

            val filteredMessage: MutableList<ChatRoomMessageDataModel> =
                ArrayList<ChatRoomMessageDataModel>()
            val messageIds: MutableSet<String?> = LinkedHashSet<String?>()
            // Walking backwards lets the set keep the latest copy; e.g. [a(r1), b(r2), c(r1)]
            // collects c then b and skips a.
            for (i in messages.indices.reversed()) {
                val message = messages[i]
                if (messageIds.add(message.requestId)) {
                    filteredMessage.add(message)
                }
            }
            // Restores forward order, so the example gives [b, c].
            return filteredMessage.reversed()
        }
    }
}
