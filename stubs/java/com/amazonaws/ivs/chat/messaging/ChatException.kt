// Stand-in for the Amazon IVS Chat client SDK (no registry serves it); the first commit holds that SDK's
// ChatRoom and its coroutine extensions, and these are the types they use.
package com.amazonaws.ivs.chat.messaging

import com.amazonaws.ivs.chat.messaging.entities.ChatError

/** A ChatError thrown by the suspending room functions. */
class ChatException(val chatError: ChatError) : Exception(chatError.errorMessage, chatError)
