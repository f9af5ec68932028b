// Stand-in for the Amazon IVS Chat client SDK (no registry serves it); the first commit holds that SDK's
// ChatRoom and its coroutine extensions, and these are the types they use.
package com.amazonaws.ivs.chat.messaging.entities

import java.util.Date

/** A message the room delivered; requestId is the sender's, so the sender can match its request. */
data class ChatMessage(
    val id: String,
    val requestId: String?,
    val content: String,
    val attributes: Map<String, String>?,
    val sendTime: Date,
    val sender: ChatUser
)
