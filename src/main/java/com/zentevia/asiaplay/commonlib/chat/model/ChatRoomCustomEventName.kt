/*
 * Enumerates the custom chat room event names, from message deletion to room shutdown.
 */
package com.zentevia.asiaplay.commonlib.chat.model

enum class ChatRoomCustomEventName
{
    DELETE_MESSAGE,
    MESSAGE,
    REFRESH_TOKEN,
    CHATROOM_SHUT_DOWN
}
