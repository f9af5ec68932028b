package com.zentevia.asiaplay.commonlib.chat.chatservice

import com.zentevia.asiaplay.commonlib.chat.model.ChatDisconnectionEvent
import com.zentevia.asiaplay.commonlib.chat.model.ChatMessageRequest
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomAuthenticationToken
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomAuthenticationTokenResult
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomCapability
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomCustomEvent
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomError
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessage
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessageRole
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * A high-level real-time chat room service.
 */
interface ChatRoomService {
    /**
     * These are hot flows. Each active collector receives every emission. Items sent before
     * collection starts are seen only if the implementation replays them.
     */
    val onMessage: SharedFlow<ChatRoomMessage>
    val onEvents: SharedFlow<ChatRoomCustomEvent>
    /**
     * The payload is nullable, so collectors must handle a null identifier.
     */
    val onRoomConnecting: Flow<String?>
    val onRoomConnected: Flow<String?>
    /**
     * A null event can arrive, so a disconnect may come without details.
     */
    val onRoomDisconnected: Flow<ChatDisconnectionEvent?>
    val onError: Flow<ChatRoomError>
    val onMessageDeleted: Flow<String?>
    /**
     * Unit? carries no data. The emission itself is the signal that the local client was kicked.
     */
    val onLocalClientKicked: Flow<Unit?>
    val onRemoteClientKicked: Flow<String?>
    val chatRoomId: String
    /**
     * This is a snapshot read. Changes are observed through the connection flows above.
     */
    val chatRoomState: ChatRoomState
    /**
     * Elements are nullable, so callers checking capabilities must allow for null entries.
     */
    val capabilities: Set<ChatRoomCapability?>

    /**
     * @return The ChatRoomMessageRole if connected,
     *          or UNSPECIFIED if not connected
     */
    val clientRole: ChatRoomMessageRole?

    /**
     * this methods to create room according token role to set callback.
     * @param userId
     * @param preChatRoomAuthenticationToken
     * @param authorizationProvider
     */
    suspend fun createRoom(
        userId: String,
        preChatRoomAuthenticationToken: ChatRoomAuthenticationToken,
        authorizationProvider: suspend () -> ChatRoomAuthenticationTokenResult
    )

    fun connect()

    /**
     * manually exit room
     */
    fun exitRoom()

    fun reconnect()

    /**
     * Permanently disconnect.
     * Emits [ChatRoomState.DISCONNECTED] state on success.
     */
    fun disconnect()

    /**
     * Destroy this service. It cannot be used after that.
     */
    fun release()

    /**
     * @return Empty String If success.
     * Non-Empty String If failed.
     */
    fun sendMessage(
        chatMessageRequest: ChatMessageRequest,
        callback: SendMessageRequestCallback
    ): String?

    /**
     * With MODERATOR role is required for AWS IVS to operate the delete.
     *
     * @return Empty String If success.
     * Non-Empty String If failed.
     */
    fun deleteMessage(id: String, callback: DeleteMessageRequestCallback): String?

    /**
     * With MODERATOR role is required to disconnect the target user.
     * @return Empty String If success.
     * Non-Empty String If failed.
     * @param userId to be kicked
     */
    fun disconnectUser(userId: String): String?


    /**
     * re-create ChatRoom
     * Starting re-connect to the chat room server
     * Emits [ChatRoomState.CONNECTED] state on success.
     */
    suspend fun recreate()
}
