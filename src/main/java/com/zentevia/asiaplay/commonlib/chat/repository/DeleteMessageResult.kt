/*
 * Holds a message deletion's outcome: success flag, message id, and an error that defaults to
 * null.
 */
package com.zentevia.asiaplay.commonlib.chat.repository

import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomError

data class DeleteMessageResult constructor(
    val success: Boolean,
    val messageId:String,
    val error: ChatRoomError? = null) {
}
