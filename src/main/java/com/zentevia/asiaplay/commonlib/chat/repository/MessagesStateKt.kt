/*
 * Reads the message list from a state, treating Unset as empty so callers need no null checks.
 */
package com.zentevia.asiaplay.commonlib.chat.repository

import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessageDataModel

internal fun toMessages(state: MessagesState): List<ChatRoomMessageDataModel>{
    return when(state) {
        is MessagesState.Unset -> emptyList()
        is MessagesState.Loaded -> state.messages
    }
}
