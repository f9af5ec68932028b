/*
 * Forwards each disconnect-user event from the room's callback into the channel of the
 * disconnectedUsers flow, and logs the event at debug level first.
 */
package com.amazonaws.ivs.chat.messaging.coroutines

import com.amazonaws.ivs.chat.messaging.ChatRoom
import com.amazonaws.ivs.chat.messaging.entities.DisconnectUserEvent

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.onFailure

/**
 * Create a Function1 for sending disconnect user events to a flow channel
 */
internal class DisconnectedUsersSender(
    private val channel: ProducerScope<DisconnectUserEvent>,
    private val room: ChatRoom
) : Function1<DisconnectUserEvent, Unit> {
    override fun invoke(event: DisconnectUserEvent) {
        room.logDebug("Sending disconnect user event to disconnectedUsers flow $event")
        // The send does not suspend the caller. If the channel is closed or its buffer is full,
        // the event is lost and only an error is logged.
        channel.trySend(event)
            .onFailure { error ->
                room.logError("Did fail to send disconnect user event to disconnectedUsers flow: $event", error)
            }
    }
}
