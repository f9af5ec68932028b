// Stand-in for the Amazon IVS Chat client SDK (no registry serves it); the first commit holds that SDK's
// ChatRoom and its coroutine extensions, and these are the types they use.
package com.amazonaws.ivs.chat.messaging

import com.amazonaws.ivs.chat.messaging.entities.ChatEvent
import com.amazonaws.ivs.chat.messaging.entities.ChatMessage
import com.amazonaws.ivs.chat.messaging.entities.DeleteMessageEvent
import com.amazonaws.ivs.chat.messaging.entities.DisconnectUserEvent

/** Hears a room's state changes and what arrives in it, on the socket's thread. */
interface ChatRoomListener {
    fun onConnecting(room: ChatRoom)

    fun onConnected(room: ChatRoom)

    fun onDisconnected(room: ChatRoom, reason: DisconnectReason)

    fun onMessageReceived(room: ChatRoom, message: ChatMessage)

    fun onEventReceived(room: ChatRoom, event: ChatEvent)

    fun onMessageDeleted(room: ChatRoom, event: DeleteMessageEvent)

    fun onUserDisconnected(room: ChatRoom, event: DisconnectUserEvent)
}
