/*
 * Detaches the room's event listener when the receivedEvents flow closes through awaitClose.
 */
package com.amazonaws.ivs.chat.messaging.coroutines

import com.amazonaws.ivs.chat.messaging.ChatRoom

internal class ClearReceiveEventListener(private val room: ChatRoom) : Function0<Unit> {
    override fun invoke() {
        room.receiveEventListener = null
    }
}
