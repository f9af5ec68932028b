/*
 * Names the three connection states a chat room can be in.
 */
package com.zentevia.asiaplay.commonlib.chat.model

enum class ChatRoomState {
    CONNECTED, CONNECTING, DISCONNECTED
}
