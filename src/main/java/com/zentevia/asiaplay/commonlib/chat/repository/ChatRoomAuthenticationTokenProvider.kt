/*
 * Fetches a chat authentication token result for a channel id, suspending until it is available.
 */
package com.zentevia.asiaplay.commonlib.chat.repository

import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomAuthenticationTokenResult

interface ChatRoomAuthenticationTokenProvider {
    suspend fun fetchChatToken(channelId: String): ChatRoomAuthenticationTokenResult
}
