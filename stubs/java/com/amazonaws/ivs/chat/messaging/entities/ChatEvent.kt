// Stand-in for the Amazon IVS Chat client SDK (no registry serves it); the first commit holds that SDK's
// ChatRoom and its coroutine extensions, and these are the types they use.
package com.amazonaws.ivs.chat.messaging.entities

import java.util.Date

/** An event in the room; the server's own names start with "aws:". */
data class ChatEvent(
    val id: String,
    val requestId: String?,
    val eventName: String,
    val attributes: Map<String, String>?,
    val sendTime: Date
)
