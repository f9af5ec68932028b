/*
 * Forwards each delete-message event from the room's callback into the channel of the
 * deletedMessages flow, and logs the event at debug level before sending it.
 */
package com.amazonaws.ivs.chat.messaging.coroutines

import com.amazonaws.ivs.chat.messaging.ChatRoom
import com.amazonaws.ivs.chat.messaging.entities.DeleteMessageEvent

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.onFailure

/**
 * Create a Function1 for sending deleted messages to a flow channel
 */
internal class DeletedMessagesSender(
    private val channel: ProducerScope<DeleteMessageEvent>,
    private val room: ChatRoom
) : Function1<DeleteMessageEvent, Unit> {
    override fun invoke(event: DeleteMessageEvent) {
        room.logDebug("Sending delete message event to deletedMessages flow $event")
        // trySend never suspends, so the room's callback is never blocked. If the channel is
        // closed or full, the event is dropped and only logged.
        channel.trySend(event)
            .onFailure { error ->
                room.logError("Did fail to send delete message event to deletedMessages flow: $event", error)
            }
    }
}
