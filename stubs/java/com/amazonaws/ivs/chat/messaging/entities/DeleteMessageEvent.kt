// Stand-in for the Amazon IVS Chat client SDK (no registry serves it); the first commit holds that SDK's
// ChatRoom and its coroutine extensions, and these are the types they use.
package com.amazonaws.ivs.chat.messaging.entities

import java.util.Date

/** The aws:DELETE_MESSAGE event: a message was deleted, for a reason. */
data class DeleteMessageEvent(
    val id: String,
    val requestId: String?,
    val messageId: String?,
    val reason: String?,
    val sendTime: Date
) {
    companion object {
        fun from(event: ChatEvent) = DeleteMessageEvent(
            id = event.id,
            requestId = event.requestId,
            messageId = event.attributes?.get("MessageID"),
            reason = event.attributes?.get("Reason"),
            sendTime = event.sendTime
        )
    }
}
