package com.zentevia.asiaplay.commonlib.chat.repository

import com.zentevia.asiaplay.commonlib.chat.model.ChatMessageRequest
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomError

/**
 * repository 的發送結果。
 */
data class SendMessageResult(
    val success: Boolean,
    val request: ChatMessageRequest,
    val error: ChatRoomError?
)
