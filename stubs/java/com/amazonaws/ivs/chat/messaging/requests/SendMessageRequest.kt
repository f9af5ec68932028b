// Stand-in for the Amazon IVS Chat client SDK (no registry serves it); the first commit holds that SDK's
// ChatRoom and its coroutine extensions, and these are the types they use.
package com.amazonaws.ivs.chat.messaging.requests

import java.util.UUID

data class SendMessageRequest @JvmOverloads constructor(
    val content: String,
    val attributes: Map<String, String>? = null
) {
    val action = "SEND_MESSAGE"
    val requestId: String = UUID.randomUUID().toString()
}
