/*
 * Adapts the IVS chat SDK's send callback to SendMessageIdHandler. A confirmation reports the
 * original ChatMessageRequest as sent. A rejection's numeric code is sorted into a
 * ChatRoomErrorType and wrapped in ChatRoomError.Error before being reported with that same
 * request.
 */
package com.zentevia.asiaplay.commonlib.chat.chatservice

import com.amazonaws.ivs.chat.messaging.RequestCallback
import com.amazonaws.ivs.chat.messaging.entities.ChatError
import com.amazonaws.ivs.chat.messaging.entities.ChatMessage
import com.amazonaws.ivs.chat.messaging.requests.SendMessageRequest
import com.zentevia.asiaplay.commonlib.chat.model.ChatMessageRequest
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomError
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomErrorType
import com.zentevia.asiaplay.commonlib.chat.repository.SendMessageIdHandler
import com.zentevia.asiaplay.commonlib.chat.utils.CPChatLog

class SendMessageCallback(private val resultHandler: SendMessageIdHandler, private val messageRequest: ChatMessageRequest): RequestCallback<SendMessageRequest, ChatMessage> {
    override fun onConfirmed(request: SendMessageRequest, response: ChatMessage) {
        super.onConfirmed(request, response)
        CPChatLog.d("SendMessageCallback(). onConfirmed(). request = $request, response = $response")

        // The SDK's request and echoed message are only logged; the handler gets the request given
        // at construction.
        resultHandler.notifySuccess(messageRequest)
    }

    override fun onRejected(request: SendMessageRequest, error: ChatError) {
        super.onRejected(request, error)
        val e = error
        CPChatLog.d("SendMessageCallback(). onRejected(). request = $request, e = $e")

        // Codes are matched as numbers: 401, 403 and 500 count as network errors, 400 and 404 as
        // invalid requests, and any code not listed, such as 502, becomes UNKNOWN_ERROR.
        val type = when (e.errorCode) {
            401 -> ChatRoomErrorType.NETWORK_ERROR //Unauthorized
            403 -> ChatRoomErrorType.NETWORK_ERROR //Forbidden
            404 -> ChatRoomErrorType.REQUEST_INVALID //not found
            406 -> ChatRoomErrorType.MESSAGE_NOT_ACCEPTABLE
            413 -> ChatRoomErrorType.PAYLOAD_TOO_LARGE
            400 -> ChatRoomErrorType.REQUEST_INVALID //bad request
            500 -> ChatRoomErrorType.NETWORK_ERROR //internal server error
            429 -> ChatRoomErrorType.TOO_MANY_REQUESTS
            else -> ChatRoomErrorType.UNKNOWN_ERROR
        }

        // The code is kept as its decimal text, so a 429 rejection reports "429" alongside
        // TOO_MANY_REQUESTS.
        val error = ChatRoomError.Error(
            type = type,
            errorCode = e.errorCode.toString(),
            errorMessage = e.errorMessage
        )
        resultHandler.notifyRejected(messageRequest, error)
    }
}
