// Stand-in for the Amazon IVS Chat client SDK (no registry serves it); the first commit holds that SDK's
// ChatRoom and its coroutine extensions, and these are the types they use.
package com.amazonaws.ivs.chat.messaging

enum class DisconnectReason {
    /** The app called disconnect(). */
    CLIENT_DISCONNECT,

    /** The server closed the socket. */
    SERVER_DISCONNECT,

    /** The socket failed. */
    SOCKET_ERROR,

    /** The token provider failed. */
    FETCH_TOKEN_ERROR
}
