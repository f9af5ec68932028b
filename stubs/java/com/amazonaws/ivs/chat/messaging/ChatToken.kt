// Stand-in for the Amazon IVS Chat client SDK (no registry serves it); the first commit holds that SDK's
// ChatRoom and its coroutine extensions, and these are the types they use.
package com.amazonaws.ivs.chat.messaging

import java.util.Date

/** A chat room token and when it and its session expire. */
data class ChatToken(
    val token: String,
    val sessionExpirationTime: Date? = null,
    val tokenExpirationTime: Date? = null
)
