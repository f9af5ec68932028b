/*
 * Wraps a chat room authentication fetch for one stored token as a callable object.
 */
package com.zentevia.asiaplay.commonlib.chat.repository

import com.zentevia.asiaplay.cloud.api.ChatRoomApi

private class FetchChatTokenFunction(
    private val repository: ChatRoomRepository,
    private val chatToken: String
) {

    suspend operator fun invoke(): Any? {
        return ChatRoomApi.fetchChatRoomAuthentication(chatToken)
    }
}
