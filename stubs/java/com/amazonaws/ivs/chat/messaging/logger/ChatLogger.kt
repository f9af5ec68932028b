// Stand-in for the Amazon IVS Chat client SDK (no registry serves it); the first commit holds that SDK's
// ChatRoom and its coroutine extensions, and these are the types they use.
package com.amazonaws.ivs.chat.messaging.logger

interface ChatLogger {
    fun debug(message: String)

    fun info(message: String)

    fun error(message: String, throwable: Throwable?)
}
