// Stand-in for the Amazon IVS Chat client SDK (no registry serves it); the first commit holds that SDK's
// ChatRoom and its coroutine extensions, and these are the types they use.
package com.amazonaws.ivs.chat.messaging.logger

/** In increasing order: a room logs the messages at and above its level. */
enum class ChatLogLevel {
    DEBUG,
    INFO,
    ERROR
}
