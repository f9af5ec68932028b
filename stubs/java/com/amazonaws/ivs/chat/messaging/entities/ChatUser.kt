// Stand-in for the Amazon IVS Chat client SDK (no registry serves it); the first commit holds that SDK's
// ChatRoom and its coroutine extensions, and these are the types they use.
package com.amazonaws.ivs.chat.messaging.entities

/** The sender of a message: its user id and the attributes its chat token carries. */
data class ChatUser(
    val userId: String,
    val attributes: Map<String, String>?
)
