/*
 * Reports a send-message request's outcome, handing back the original request either way, plus an
 * error on rejection.
 */
package com.zentevia.asiaplay.commonlib.chat.chatservice

import com.zentevia.asiaplay.commonlib.chat.model.ChatMessageRequest
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomError

interface SendMessageRequestCallback {
    fun onRejected(request: ChatMessageRequest, error: ChatRoomError)
    fun onSuccess(request: ChatMessageRequest)
}
