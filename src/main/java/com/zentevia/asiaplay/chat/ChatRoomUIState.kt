/*
 * Models the chat room screen as exactly one of four states: loading, error, ready with its
 * messages, or unavailable.
 */
package com.zentevia.asiaplay.chat

import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessageDataModel

sealed class ChatRoomUIState {
    data object Loading : ChatRoomUIState()
    data object Error : ChatRoomUIState()
    data class Ready(val messages: List<ChatRoomMessageDataModel>) : ChatRoomUIState()
    data object Unavailable : ChatRoomUIState()
}
