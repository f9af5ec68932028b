// Stand-in for the Amazon IVS Chat client SDK (no registry serves it); the first commit holds that SDK's
// ChatRoom and its coroutine extensions, and these are the types they use.
package com.amazonaws.ivs.chat.messaging

/** Handed to a room's token provider, which answers through it once. */
interface ChatTokenCallback {
    fun onSuccess(token: ChatToken)

    fun onFailure(throwable: Throwable)
}
