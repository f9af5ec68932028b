/*
 * Wraps one Amazon IVS chat room at a time and turns the SDK's listener callbacks into Kotlin
 * flows for messages, custom events, room states, connection changes and errors. generateChatRoom
 * must run first: it swaps in a new room that shares roomListener and gets its tokens through
 * obtainAwsIvsAuthorizationToken. That method hands over a token supplied in advance once, then
 * asks the stored provider. connect, sendMessage, disconnect, reset and reconnect then act on
 * whichever room is current, while the listener and these methods update isConnected and
 * initialized, which decide what onDisconnected reports as an error. Incoming attributes are read
 * from string maps under the same keys that sendMessage writes.
 */
package com.zentevia.asiaplay.commonlib.chat.chatservice

import com.amazonaws.ivs.chat.messaging.ChatRoom
import com.amazonaws.ivs.chat.messaging.ChatRoomListener
import com.amazonaws.ivs.chat.messaging.ChatToken
import com.amazonaws.ivs.chat.messaging.DisconnectReason
import com.amazonaws.ivs.chat.messaging.requests.SendMessageRequest
import com.amazonaws.ivs.chat.messaging.coroutines.ChatRoom
import com.amazonaws.ivs.chat.messaging.entities.ChatEvent
import com.amazonaws.ivs.chat.messaging.entities.ChatMessage
import com.amazonaws.ivs.chat.messaging.entities.DeleteMessageEvent
import com.amazonaws.ivs.chat.messaging.entities.DisconnectUserEvent
import com.amazonaws.ivs.chat.messaging.logger.ChatLogLevel
import com.zentevia.asiaplay.commonlib.chat.model.ChatDisconnectionEvent
import com.zentevia.asiaplay.commonlib.chat.model.ChatMessageRawAttributes
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomAuthenticationToken
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomAuthenticationTokenResult
import com.zentevia.asiaplay.commonlib.chat.model.ChatMessageRequest
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomCustomEvent
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomCustomEventName
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomError
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomEventData
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessage
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessageRole
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomState
import com.zentevia.asiaplay.commonlib.chat.model.HighlightAttributes
import com.zentevia.asiaplay.commonlib.chat.model.RoomClient
import com.zentevia.asiaplay.commonlib.chat.model.toChatRoomDisconnectReason
import com.zentevia.asiaplay.commonlib.chat.repository.SendMessageIdHandler
import com.zentevia.asiaplay.commonlib.chat.utils.CPChatLog
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.receiveAsFlow
import java.util.Date

class AwsIvsChatRoomServiceImpl(
    private val endpoint: String,
    private val jsonParser: Gson
) {
    // for events
    private val messageSharedFlow = MutableSharedFlow<ChatRoomMessage>(
        replay = 0,
        extraBufferCapacity = 5,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * With no replay and a buffer of five that drops the oldest entry, tryEmit from the listener
     * never fails: a collector that falls more than five messages behind loses the oldest ones,
     * and one that subscribes late sees none of the earlier messages.
     */
    val messageFlow = messageSharedFlow.asSharedFlow()

    private val customEventSharedFlow = MutableSharedFlow<ChatRoomCustomEvent>(
        replay = 0,
        extraBufferCapacity = 5,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val customEventFlow = customEventSharedFlow.asSharedFlow()

    /**
     * The custom events that shut the room down, and those that ask for the room to be reset and
     * joined again.
     */
    val roomDisabledEvents = customEventFlow.filter { it.eventName == ChatRoomCustomEventName.CHATROOM_SHUT_DOWN.name }
    val roomResetEvents = customEventFlow.filter { it.eventName == ChatRoomCustomEventName.REFRESH_TOKEN.name }

    /**
     * Each state the room passes through, and the local client once the room is connected.
     */
    private val roomStateSharedFlow = MutableSharedFlow<ChatRoomState>(
        replay = 0,
        extraBufferCapacity = 5,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val roomStateEvents = roomStateSharedFlow.asSharedFlow()
    /**
     * CONFLATED keeps only the newest RoomClient, so a collector that starts late still gets the
     * client from the last connection, not every earlier one.
     */
    private val roomClientChannel = Channel<RoomClient>(Channel.CONFLATED)
    val roomClientEvents = roomClientChannel.receiveAsFlow()

    /**
     * These channels have no buffer, so a trySend from the listener delivers only if a collector
     * is already waiting; otherwise the value is dropped. Because each flow comes from
     * receiveAsFlow, every value goes to just one collector.
     */
    private val connectedChannel = Channel<String?>()
    val connectedEvents = connectedChannel.receiveAsFlow()

    private val connectingChannel = Channel<String?>()
    val connectingEvents = connectingChannel.receiveAsFlow()

    private val disconnectionChannel = Channel<ChatDisconnectionEvent>()
    val disconnectionEvents = disconnectionChannel.receiveAsFlow()

    private val userDisconnectedChannel = Channel<String?>()
    val userDisconnectedEvents = userDisconnectedChannel.receiveAsFlow()

    private val messageDeletedChannel = Channel<String?>()
    val messageDeletedEvents = messageDeletedChannel.receiveAsFlow()

    // exceptional errors
    private val errorChannel = Channel<ChatRoomError>()
    val errorEvents = errorChannel.receiveAsFlow()
    private val selfDisconnectedChannel = Channel<Unit>()
    val selfDisconnectedEvents = selfDisconnectedChannel.receiveAsFlow()

    /**
     * Kept so reconnect can build a fresh room that asks the same provider for tokens.
     */
    var authTokenProvider: (suspend () -> ChatRoomAuthenticationTokenResult)? = null

    var chatRoom: ChatRoom? = null

    var userId: String? = null // self user ID

    // flag for initialization
    var initialized = false

    /**
     * Set true in onConnected; cleared by disconnect, reconnect and a self-disconnect event, so
     * onDisconnected raises a DisconnectionError only for drops that none of these asked for.
     */
    @Volatile
    var isConnected: Boolean = false

    /**
     * The token last handed to the room; its role goes into the RoomClient sent on connect.
     */
    @Volatile
    var currentToken: ChatRoomAuthenticationToken? = null

    /**
     * A token already in hand that is used once, for the room's next token request, in place of
     * calling the provider.
     */
    @Volatile
    var pendingToken: ChatRoomAuthenticationToken? = null

    /**
     * Called by the room each time it requests a token. A pending token is taken first and
     * cleared, so only that one request uses it and later requests (on expiry or reconnect) go to
     * the provider.
     */
    private suspend fun obtainAwsIvsAuthorizationToken(provider: suspend () -> ChatRoomAuthenticationTokenResult): ChatToken =
        run {
            CPChatLog.d("obtainAwsIvsAuthorizationToken()")
            pendingToken?.let {
                pendingToken = null
                currentToken = it
                return@run ChatToken(
                    token = it.token,
                    sessionExpirationTime = it.sessionExpirationDate,
                    tokenExpirationTime = it.tokenExpirationDate
                )
            }

            pendingToken = null
            // The provider runs on Dispatchers.IO, so a blocking fetch does not hold up the room's
            // caller.
            val result = withContext(Dispatchers.IO) {
                provider.invoke()
            }

            CPChatLog.d("execute authTokenProvider()")
            result.token?.let {
                currentToken = it
                return@run ChatToken(
                    token = it.token,
                    sessionExpirationTime = it.sessionExpirationDate,
                    tokenExpirationTime = it.tokenExpirationDate
                )
            }

            // When there is no pending token and the provider yields none, the room still gets a
            // ChatToken, with the current time as both expiration times.
            return@run ChatToken("", Date(), Date())
        }

    /**
     * Shared by every room that generateChatRoom and reconnect create. It only uses tryEmit and
     * trySend, so SDK callbacks never suspend or block; a value that cannot be delivered is
     * dropped.
     */
    private val roomListener = object : ChatRoomListener {
        override fun onConnected(room: ChatRoom) {
            CPChatLog.d("aws, ChatRoom: onConnected()")
            isConnected = true
            initialized = true
            roomStateSharedFlow.tryEmit(ChatRoomState.CONNECTED)
            roomClientChannel.trySend(RoomClient(userId, null, null, currentToken?.role))
            connectedChannel.trySend(room.id)
        }

        override fun onConnecting(room: ChatRoom) {
            CPChatLog.d("aws, ChatRoom: onConnecting()")
            roomStateSharedFlow.tryEmit(ChatRoomState.CONNECTING)
            connectingChannel.trySend(room.id)
        }

        override fun onDisconnected(room: ChatRoom, reason: DisconnectReason) {
            CPChatLog.d("aws, ChatRoom: onDisconnected(). reason: $reason")
            roomStateSharedFlow.tryEmit(ChatRoomState.DISCONNECTED)
            disconnectionChannel.trySend(
                ChatDisconnectionEvent(
                    room.id,
                    reason.toChatRoomDisconnectReason()
                )
            )

            // initialized false means this room never connected after generateChatRoom, so an
            // InitializationError is sent. Once it has connected, only an unrequested drop errors:
            // after onConnected sets isConnected, a network drop gives DisconnectionError, but
            // after disconnect() cleared isConnected only the disconnection event is sent.
            if (!initialized) {
                errorChannel.trySend(ChatRoomError.InitializationError(reason.toChatRoomDisconnectReason()))
            } else if (isConnected) {
                errorChannel.trySend(ChatRoomError.DisconnectionError(reason.toChatRoomDisconnectReason()))
            }
        }

        override fun onEventReceived(room: ChatRoom, event: ChatEvent) {
            CPChatLog.d("aws, ChatRoom: onEventReceived(). event: $event")
            // Each field is looked up by its key and is null when missing; an event with no
            // attributes map gets null attributes.
            val eventData = event.attributes?.let {
                ChatRoomEventData(
                    messageId = it["message_id"],
                    content = it["content"],
                    messageType = it["message_type"],
                    highlightType = it["highlight_type"],
                    highlightText = it["highlight_text"],
                    highlightUrl = it["highlight_url"],
                    userId = it["userId"],
                    duration = it["duration"]
                )
            }
            // Every event, whatever its name, goes to this flow; roomDisabledEvents and
            // roomResetEvents only filter it by name.
            customEventSharedFlow.tryEmit(
                ChatRoomCustomEvent(
                    id = event.id,
                    eventName = event.eventName,
                    attributes = eventData,
                    requestId = event.requestId,
                    sendTime = event.sendTime
                )
            )
        }

        override fun onMessageDeleted(room: ChatRoom, event: DeleteMessageEvent) {
            CPChatLog.d("aws, ChatRoom: onMessageDeleted(). event: $event")
            messageDeletedChannel.trySend(event.messageId)
        }

        override fun onMessageReceived(room: ChatRoom, message: ChatMessage) {
            CPChatLog.d("aws, ChatRoom: onMessageReceived(). msg = $message")
            val attributes = message.attributes?.let {
                val messageType = it["message_type"]

                val stickerUrl = it["sticker_src"]

                val stickerId = it["sticker_id"]

                // The highlight attribute holds a JSON array that Gson reads into
                // HighlightAttributes; with no such key the list is empty, which matches
                // sendMessage leaving the key out for an empty list.
                val highlight = it["highlight"]?.let { highlightString ->
                    return@let jsonParser.fromJson(
                        highlightString,
                        Array<HighlightAttributes>::class.java
                    ).toList()
                } ?: emptyList()

                ChatMessageRawAttributes(
                    messageType = messageType,
                    stickerSource = stickerUrl,
                    stickerId = stickerId,
                    highlight = highlight
                )
            }

            val text = message.content

            // Without sender attributes the message's sender is null.
            val sender = message.sender.attributes?.let {
                val senderId = it["id"]
                val userName = it["username"]
                val avatar = it["avatar"]
                val role = it["role"]
                RoomClient(
                    id = senderId,
                    username = userName,
                    avatar = avatar,
                    role = role?.let { role -> ChatRoomMessageRole.fromValue(role) }
                )
            }

            val msg = ChatRoomMessage(
                id = message.id,
                requestId = message.requestId,
                attributes = attributes,
                content = text,
                sender = sender,
                timeStamp = message.sendTime
            )

            // The SDK's sender userId replaces the id read from the attributes; when sender is
            // null this does nothing.
            msg.sender?.id = message.sender.userId
            messageSharedFlow.tryEmit(msg)
        }

        override fun onUserDisconnected(room: ChatRoom, event: DisconnectUserEvent) {
            CPChatLog.d("aws, ChatRoom: onUserDisconnected(). event: $event")
            // The property is copied to a local so the null check holds for the comparison.
            val userId = userId
            // Only a disconnect of our own user goes to selfDisconnectedEvents and clears
            // isConnected, so the onDisconnected that follows reports no DisconnectionError; any
            // other user's id goes to userDisconnectedEvents.
            if (userId != null && userId == event.userId) {
                selfDisconnectedChannel.trySend(Unit)
                isConnected = false
            } else {
                userDisconnectedChannel.trySend(event.userId)
            }
        }
    }

    /**
     * Builds the room without connecting it; connect() must follow. The given token serves the
     * first token request, and the provider serves every later one.
     */
    fun generateChatRoom(
        userId: String,
        token: ChatRoomAuthenticationToken,
        provider: suspend () -> ChatRoomAuthenticationTokenResult
    ) {
        // The old room is detached first, so its disconnection callbacks do not reach
        // roomListener.
        chatRoom?.listener = null
        chatRoom?.disconnect()
        chatRoom = null
        authTokenProvider = null
        currentToken = null
        pendingToken = null
        pendingToken = token
        chatRoom = ChatRoom(endpoint, suspend { obtainAwsIvsAuthorizationToken(provider) }).apply {
            logLevel = ChatLogLevel.ERROR
            listener = roomListener
        }
        // The provider is stored for reconnect; initialized is cleared so a failure before the
        // first onConnected is reported as an InitializationError.
        authTokenProvider = provider
        this.userId = userId
        initialized = false
    }

    /**
     * Does nothing until generateChatRoom has created a room.
     */
    fun connect() {
        CPChatLog.d("connect()")
        chatRoom?.connect()
    }

    /**
     * Sends the message to the connected room and returns the id of its request, which the room
     * echoes back with the message; a rejection reaches [onError]. Nothing is sent, and null is
     * returned, while the room is not connected.
     */
    fun sendMessage(chatMessageRequest: ChatMessageRequest, onError: (ChatRoomError) -> Unit): String? {
        val room = chatRoom?.takeIf { it.state == ChatRoom.State.CONNECTED } ?: return null
        val attributes = chatMessageRequest.attributes
        // Only attributes with a value become map entries, so a request with none of them sends an
        // empty map; highlight is written as JSON and only when the list is not empty.
        val request = SendMessageRequest(
            chatMessageRequest.content,
            listOfNotNull(
                attributes.messageType?.let { "message_type" to it },
                attributes.stickerSource?.let { "sticker_src" to it },
                attributes.stickerId?.let { "sticker_id" to it },
                attributes.highlight.takeIf { it.isNotEmpty() }?.let { "highlight" to jsonParser.toJson(it) }
            ).toMap()
        )
        // Confirmation is ignored here; only a rejection, already turned into ChatRoomError.Error
        // by SendMessageCallback, is passed on.
        room.sendMessage(request, SendMessageCallback(object : SendMessageIdHandler {
            override fun notifySuccess(request: ChatMessageRequest) {
            }

            override fun notifyRejected(request: ChatMessageRequest, error: ChatRoomError.Error) {
                onError(error)
            }
        }, chatMessageRequest))
        return request.requestId
    }

    /**
     * isConnected is cleared before the room disconnects, so the resulting onDisconnected sends no
     * DisconnectionError. The room itself is kept, so connect() can use it again with a fresh
     * token from the provider.
     */
    fun disconnect() {
        CPChatLog.d("disconnect()")
        isConnected = false
        chatRoom?.disconnect()
        currentToken = null
        pendingToken = null
    }

    /**
     * After this, connect and sendMessage do nothing until a new room exists. authTokenProvider is
     * kept, so reconnect can still build one.
     */
    fun reset() {
        CPChatLog.d("reset()")
        disconnect()
        chatRoom = null
    }

    fun getRoomId(): String? {
        CPChatLog.d("getRoomId()")
        return chatRoom?.id
    }

    /**
     * A missing room and any SDK state other than the two matched, both map to DISCONNECTED.
     */
    fun getRoomState(): ChatRoomState {
        CPChatLog.d("getRoomState()")
        return when (chatRoom?.state) {
            ChatRoom.State.CONNECTED -> ChatRoomState.CONNECTED
            ChatRoom.State.CONNECTING -> ChatRoomState.CONNECTING
            else -> ChatRoomState.DISCONNECTED
        }
    }

    /**
     * The old room's listener is detached before it disconnects, so its callbacks no longer
     * arrive. pendingToken is cleared, so the new room's first token comes from the provider.
     * Nothing happens if no provider was stored. initialized is left unchanged, so if the new room
     * drops before connecting, an InitializationError is sent only when no earlier room had
     * connected.
     */
    fun reconnect() {
        isConnected = false
        chatRoom?.listener = null
        chatRoom?.disconnect()
        authTokenProvider?.let { provider ->
            pendingToken = null
            chatRoom = ChatRoom(endpoint, suspend { obtainAwsIvsAuthorizationToken(provider) }).apply {
                logLevel = ChatLogLevel.ERROR
                listener = roomListener
            }
            chatRoom?.connect()
        }
    }

    companion object
}
