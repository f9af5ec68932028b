// Stand-in for the Amazon IVS Chat client SDK (no registry serves it); the first commit holds that SDK's
// ChatRoom and its coroutine extensions, and these are the types they use.
package com.amazonaws.ivs.chat.messaging.entities

/**
 * An error the server sent for a request (errorCode is its HTTP-style status, such as 401 for an
 * expired token), or one raised on this side.
 */
class ChatError @JvmOverloads constructor(
    val errorCode: Int,
    val errorMessage: String,
    cause: Throwable? = null,
    val requestId: String? = null,
    val id: String? = null
) : Exception(errorMessage, cause) {

    override fun toString() = "ChatError(errorCode=$errorCode, errorMessage=$errorMessage, requestId=$requestId)"

    companion object {
        /** The token provider failed or gave no usable token. */
        const val CHAT_INVALID_TOKEN = 401
    }
}
