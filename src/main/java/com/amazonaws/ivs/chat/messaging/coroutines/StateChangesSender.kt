/*
 * Pushes each room state change into the channel of the stateChanges flow. Unlike the other
 * senders, it writes no debug log on success.
 */
package com.amazonaws.ivs.chat.messaging.coroutines

import com.amazonaws.ivs.chat.messaging.ChatRoom

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.onFailure

/**
 * Create a Function1 for sending state changes to a flow channel
 */
internal class StateChangesSender(
    private val channel: ProducerScope<ChatRoom.State>,
    private val room: ChatRoom
) : Function1<ChatRoom.State, Unit> {
    override fun invoke(state: ChatRoom.State) {
        // This is a non-suspending send. A closed or full channel drops the state, and the failure
        // is logged as an error.
        channel.trySend(state)
            .onFailure { error ->
                room.logError("Did fail to send state to stateChanges flow: $state", error)
            }
    }
}
