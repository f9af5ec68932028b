// Stand-in for the Amazon IVS Chat client SDK (no registry serves it); the first commit holds that SDK's
// ChatRoom and its coroutine extensions, and these are the types they use.
package com.amazonaws.ivs.chat.messaging.entities

import java.util.Date

/** The aws:DISCONNECT_USER event: a user was disconnected from the room, for a reason. */
data class DisconnectUserEvent(
    val id: String,
    val requestId: String?,
    val userId: String?,
    val reason: String?,
    val sendTime: Date
) {
    companion object {
        fun from(event: ChatEvent) = DisconnectUserEvent(
            id = event.id,
            requestId = event.requestId,
            userId = event.attributes?.get("UserId"),
            reason = event.attributes?.get("Reason"),
            sendTime = event.sendTime
        )
    }
}
