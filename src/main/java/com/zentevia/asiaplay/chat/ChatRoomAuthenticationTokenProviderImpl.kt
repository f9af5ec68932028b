/*
 * Supplies chat room tokens by handing each channel id to ChatRoomServiceProvider, which maps the
 * API result into a token or an error.
 */
package com.zentevia.asiaplay.chat

import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomAuthenticationTokenResult
import com.zentevia.asiaplay.commonlib.chat.repository.ChatRoomAuthenticationTokenProvider

class ChatRoomAuthenticationTokenProviderImpl: ChatRoomAuthenticationTokenProvider {

    override suspend fun fetchChatToken(channelId: String): ChatRoomAuthenticationTokenResult {
        return ChatRoomServiceProvider.fetchChatToken(channelId)
    }
}
