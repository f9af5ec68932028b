package com.zentevia.asiaplay.commonlib.chat.repository

import unnamed.ChatTokenApi

/**
 * Passes roomId unchanged to fetchChatToken and returns the result untyped.
 */
private suspend fun ChatRoomRepository.fetchRoomResult(roomId: String): Any? {
    return ChatTokenApi.fetchChatToken(roomId)
}
