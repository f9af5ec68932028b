// Stand-in for the Amazon IVS Chat client SDK (no registry serves it); the first commit holds that SDK's
// ChatRoom and its coroutine extensions, and these are the types they use.
package com.amazonaws.ivs.chat.messaging.requests

import java.util.UUID

data class DisconnectUserRequest @JvmOverloads constructor(
    val userId: String,
    val reason: String? = null
) {
    val action = "DISCONNECT_USER"
    val requestId: String = UUID.randomUUID().toString()
}
