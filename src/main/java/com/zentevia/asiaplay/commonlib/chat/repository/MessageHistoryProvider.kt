/*
 * Loads a channel's chat history records while suspending; the result may be null.
 */
package com.zentevia.asiaplay.commonlib.chat.repository

import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomHistoryRecord

interface MessageHistoryProvider {
    suspend fun getMessageHistory(channelId: String): List<ChatRoomHistoryRecord>?
}
