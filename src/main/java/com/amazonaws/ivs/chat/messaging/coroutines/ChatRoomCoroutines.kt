package com.amazonaws.ivs.chat.messaging.coroutines

import com.amazonaws.ivs.chat.messaging.ChatException
import com.amazonaws.ivs.chat.messaging.ChatRoom
import com.amazonaws.ivs.chat.messaging.ChatToken
import com.amazonaws.ivs.chat.messaging.ChatTokenCallback
import com.amazonaws.ivs.chat.messaging.RequestCallback
import com.amazonaws.ivs.chat.messaging.entities.ChatError
import com.amazonaws.ivs.chat.messaging.entities.ChatEvent
import com.amazonaws.ivs.chat.messaging.entities.ChatMessage
import com.amazonaws.ivs.chat.messaging.entities.DeleteMessageEvent
import com.amazonaws.ivs.chat.messaging.entities.DisconnectUserEvent
import com.amazonaws.ivs.chat.messaging.requests.DeleteMessageRequest
import com.amazonaws.ivs.chat.messaging.requests.DisconnectUserRequest
import com.amazonaws.ivs.chat.messaging.requests.SendMessageRequest

import java.util.UUID

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Instantiates a new `ChatRoom` for connecting to a chat room.
 *
 * @param regionOrUrl The AWS Region or URL of your chat endpoint.
 * @param tokenProvider Called when a token is needed. You must supply the `ChatToken` corresponding to your chat room.
 * @param maxReconnectAttempts The maximum amount of times `ChatRoom` will attempt to reconnect.
 * @param id Optional chat room identifier used to identify a `ChatRoom` instance.
 * @return A new `ChatRoom` instance.
 */
fun ChatRoom(
    regionOrUrl: String,
    tokenProvider: suspend () -> ChatToken,
    maxReconnectAttempts: Int = 3,
    id: String = UUID.randomUUID()
        .toString(), // Random UUID when no id is given.
): ChatRoom {
    // MainScope runs on the main dispatcher with a supervisor job, so one failed token request
    // does not cancel later ones.
    val scope = MainScope()

    // Adapts the suspending provider to the callback form the ChatRoom constructor takes; each
    // token request launches its own coroutine.
    val scopeAwareTokenProvider: (callback: ChatTokenCallback) -> Unit = { callback ->
        scope.launch {
            try {
                val token = tokenProvider()
                callback.onSuccess(token)
            } catch (error: ChatException) {
                callback.onFailure(error.chatError)
            } catch (error: Exception) {
                // Any other failure is reported as an invalid token and keeps the cause; a null
                // message falls back to fixed text.
                val chatError = ChatError(ChatError.CHAT_INVALID_TOKEN, error.message

                    ?: "Did fail execute token provider", error)
                callback.onFailure(chatError)
            }
        }
    }

    return ChatRoom(
        regionOrUrl,
        scopeAwareTokenProvider,
        maxReconnectAttempts,
        id
    ).apply {
        // The same scope launches every token request above; it is kept on the room.
        this.scope = scope
    }
}

/**
 * A suspending version of the [ChatRoom.sendMessage] function that throws on error.
 *
 * @param request The request to send a message
 * @return The sent ChatMessage
 *
 * @throws [ChatException] - The error sending a `SendMessageRequest` as a `ChatException`.
 */
suspend fun ChatRoom.awaitSendMessage(request: SendMessageRequest): ChatMessage =
    suspendCancellableCoroutine { continuation ->
        sendMessage(request, object : RequestCallback<SendMessageRequest, ChatMessage> {
            // Cancelling the caller does not withdraw the request; a resume after cancellation is
            // ignored.
            override fun onConfirmed(request: SendMessageRequest, response: ChatMessage) {
                continuation.resume(response)
            }

            override fun onRejected(request: SendMessageRequest, error: ChatError) {
                // Rejections are rethrown as ChatException so callers handle a single exception
                // type.
                continuation.resumeWithException(ChatException(error))
            }
        })
    }

/**
 * A suspending version of the [ChatRoom.deleteMessage] function that throws on error.
 *
 * @param request The request to delete a message
 * @return The delete message event.
 *
 * @throws [ChatException] - The error deleting this `DeleteMessageRequest` as a `ChatException`.
 */
suspend fun ChatRoom.awaitDeleteMessage(request: DeleteMessageRequest): DeleteMessageEvent =
    suspendCancellableCoroutine { continuation ->
        deleteMessage(request, object : RequestCallback<DeleteMessageRequest, DeleteMessageEvent> {
            override fun onConfirmed(request: DeleteMessageRequest, response: DeleteMessageEvent) {
                continuation.resume(response)
            }

            // The rejection surfaces as a ChatException thrown from awaitDeleteMessage.
            override fun onRejected(request: DeleteMessageRequest, error: ChatError) {
                continuation.resumeWithException(ChatException(error))
            }
        })
    }

/**
 * A suspending version of the [ChatRoom.disconnectUser] function that throws on error.
 *
 * @param request The request to disconnect a user
 *
 * @throws [ChatException] - The error disconnecting a user as a `ChatException`.
 */
suspend fun ChatRoom.awaitDisconnectUser(request: DisconnectUserRequest): DisconnectUserEvent =
    suspendCancellableCoroutine { continuation ->
        disconnectUser(request, object : RequestCallback<DisconnectUserRequest, DisconnectUserEvent> {
            override fun onConfirmed(request: DisconnectUserRequest, response: DisconnectUserEvent) {
                continuation.resume(response)
            }

            // The rejection surfaces as a ChatException thrown from awaitDisconnectUser.
            override fun onRejected(request: DisconnectUserRequest, error: ChatError) {
                continuation.resumeWithException(ChatException(error))
            }
        })
    }

/**
 * A suspending version for receiving the received messages.
 */
fun ChatRoom.receivedMessages(): Flow<ChatMessage> =
    callbackFlow {
        // The room holds one listener per kind, so a new collection replaces any sender set
        // earlier. Nothing is registered until the flow is collected.
        receiveMessageListener = ReceivedMessagesSender(channel = this, room = this@receivedMessages)
        // Suspends until the collector stops, then clears the listener so the room no longer feeds
        // a closed channel.
        awaitClose(ClearReceiveMessageListener(room = this@receivedMessages))
    }

/**
 * A suspending version for receiving deleted messages.
 */
fun ChatRoom.deletedMessages(): Flow<DeleteMessageEvent> =
    callbackFlow {
        // Same pattern as receivedMessages: one listener slot, cleared when collection ends.
        deleteMessageListener = DeletedMessagesSender(channel = this, room = this@deletedMessages)
        awaitClose(ClearDeleteMessageListener(room = this@deletedMessages))
    }

/**
 * A suspending version for receiving disconnected users.
 */
fun ChatRoom.disconnectedUsers(): Flow<DisconnectUserEvent> =
    callbackFlow {
        // Same pattern as receivedMessages: one listener slot, cleared when collection ends.
        disconnectUserListener = DisconnectedUsersSender(channel = this, room = this@disconnectedUsers)
        awaitClose(ClearDisconnectUserListener(room = this@disconnectedUsers))
    }

/**
 * A suspending version for receiving the other events.
 */
fun ChatRoom.receivedEvents(): Flow<ChatEvent> =
    callbackFlow {
        // Same pattern as receivedMessages: one listener slot, cleared when collection ends.
        receiveEventListener = ReceivedEventsSender(channel = this, room = this@receivedEvents)
        awaitClose(ClearReceiveEventListener(room = this@receivedEvents))
    }

/**
 * A suspending version for receiving state changes.
 */
fun ChatRoom.stateChanges(): Flow<ChatRoom.State> =
    callbackFlow {
        // Same pattern as receivedMessages: one listener slot, cleared when collection ends.
        stateChangeListener = StateChangesSender(channel = this, room = this@stateChanges)
        awaitClose(ClearStateChangeListener(room = this@stateChanges))
    }
