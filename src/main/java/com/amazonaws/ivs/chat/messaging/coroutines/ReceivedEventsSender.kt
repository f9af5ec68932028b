/*
 * Pushes each event the room reports into the channel of the receivedEvents flow, with a debug log
 * before every send.
 */
package com.amazonaws.ivs.chat.messaging.coroutines

import com.amazonaws.ivs.chat.messaging.ChatRoom
import com.amazonaws.ivs.chat.messaging.entities.ChatEvent

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.onFailure

/**
 * Create a Function1 for sending received events to a flow channel
 */
internal class ReceivedEventsSender(
    private val channel: ProducerScope<ChatEvent>,
    private val room: ChatRoom
) : Function1<ChatEvent, Unit> {
    override fun invoke(event: ChatEvent) {
        room.logDebug("Sending event to receivedEvents flow $event")
        // trySend returns at once. A closed or full channel drops the event, and only an error log
        // records it.
        channel.trySend(event)
            .onFailure { error ->
                room.logError("Did fail to send event to receivedEvents flow: $event", error)
            }
    }
}
