/*
 * Classifies chat token API failures: room not open, or unspecified.
 */
package com.zentevia.asiaplay.commonlib.chat.model

enum class ChatTokenAPIError {
    CHAT_ROOM_NOT_OPEN,
    UNSPECIFIED,
}
