/*
 * Receives the outcome of a delete-message request, keyed by the target message id.
 */
package com.zentevia.asiaplay.commonlib.chat.chatservice

import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomError

interface DeleteMessageRequestCallback {
    fun onRejected(messageId:String, error: ChatRoomError)
    fun onSuccess(messageId:String)
}
