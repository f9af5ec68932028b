// Stand-in for the Amazon IVS Chat client SDK (no registry serves it); the first commit holds that SDK's
// ChatRoom and its coroutine extensions, and these are the types they use.
package com.amazonaws.ivs.chat.messaging.requests

import java.util.UUID

/** Asks the server to delete the message with this id. */
data class DeleteMessageRequest @JvmOverloads constructor(
    val id: String,
    val reason: String? = null
) {
    val action = "DELETE_MESSAGE"
    val requestId: String = UUID.randomUUID().toString()
}
