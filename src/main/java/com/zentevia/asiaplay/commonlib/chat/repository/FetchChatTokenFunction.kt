package com.zentevia.asiaplay.commonlib.chat.repository

import unnamed.ChatTokenApi

private class FetchChatTokenFunction(
    private val repository: ChatRoomRepository,
    private val chatToken: String
) {

    /**
     * Returns the API result untyped, so callers must cast it themselves.
     */
    suspend operator fun invoke(): Any? {
        return ChatTokenApi.fetchChatToken(chatToken)
    }
}
