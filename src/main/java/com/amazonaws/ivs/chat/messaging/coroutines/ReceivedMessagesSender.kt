/*
 * Pushes each message the room delivers into the channel of the receivedMessages flow, with a
 * debug log before every send.
 */
package com.amazonaws.ivs.chat.messaging.coroutines

import com.amazonaws.ivs.chat.messaging.ChatRoom
import com.amazonaws.ivs.chat.messaging.entities.ChatMessage

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.onFailure

/**
 * Create a Function1 for sending received messages to a flow channel
 */
internal class ReceivedMessagesSender(
    private val channel: ProducerScope<ChatMessage>,
    private val room: ChatRoom
) : Function1<ChatMessage, Unit> {
    override fun invoke(message: ChatMessage) {
        room.logDebug("Sending message to receivedMessages flow $message")
        // trySend is non-blocking. When the channel is closed or full, the message is discarded
        // and only the error is logged.
        channel.trySend(message)
            .onFailure { error ->
                room.logError("Did fail to send message to receivedMessages flow: $message", error)
            }
    }
}
