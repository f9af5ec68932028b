package com.zentevia.asiaplay.commonlib.chat.repository

import com.zentevia.asiaplay.cloud.api.ChatRoomApi

/**
 * Passes roomId unchanged to ChatRoomApi.fetchChatRoomAuthentication and returns the result untyped.
 */
private suspend fun ChatRoomRepository.fetchRoomResult(roomId: String): Any? {
    return ChatRoomApi.fetchChatRoomAuthentication(roomId)
}
