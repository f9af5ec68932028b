/*
 * Message list state: either Unset with no list, or Loaded holding a list of message models.
 */
package com.zentevia.asiaplay.commonlib.chat.repository

import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessageDataModel

sealed class MessagesState {
    object Unset : MessagesState()
    data class Loaded(val messages: List<ChatRoomMessageDataModel>) : MessagesState()
}
