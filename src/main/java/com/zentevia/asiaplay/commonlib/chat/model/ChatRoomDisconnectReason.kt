/*
 * Lists why a chat room connection ended: authorization, socket, user or server.
 */
package com.zentevia.asiaplay.commonlib.chat.model

enum class ChatRoomDisconnectReason {
    AUTHORIZATION_ERROR,
    SOCKET_ERROR,
    USER_DISCONNECTED,
    SERVER_DISCONNECTED;
}
