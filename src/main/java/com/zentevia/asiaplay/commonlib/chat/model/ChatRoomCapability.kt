/*
 * Names the actions a chat room participant can be permitted.
 */
package com.zentevia.asiaplay.commonlib.chat.model

enum class ChatRoomCapability {
    SEND_MESSAGE,
    DELETE_MESSAGE,
    DISCONNECT_USER
}
