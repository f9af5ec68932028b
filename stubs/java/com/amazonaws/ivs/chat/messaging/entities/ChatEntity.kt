// Stand-in for the Amazon IVS Chat client SDK (no registry serves it); the first commit holds that SDK's
// ChatRoom and its coroutine extensions, and these are the types they use.
package com.amazonaws.ivs.chat.messaging.entities

/** The kind of a frame the server sends; null for a kind this client does not know. */
class ChatEntity(val type: Type?) {
    enum class Type {
        MESSAGE,
        EVENT,
        ERROR
    }
}
