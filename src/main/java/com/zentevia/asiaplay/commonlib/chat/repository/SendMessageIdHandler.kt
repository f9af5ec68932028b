package com.zentevia.asiaplay.commonlib.chat.repository

import com.zentevia.asiaplay.commonlib.chat.model.ChatMessageRequest
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomError

/**
 * Hears how the room answered one sent message: confirmed, or rejected with the error.
 */
interface SendMessageIdHandler {
    fun notifySuccess(request: ChatMessageRequest)

    fun notifyRejected(request: ChatMessageRequest, error: ChatRoomError.Error)
}
