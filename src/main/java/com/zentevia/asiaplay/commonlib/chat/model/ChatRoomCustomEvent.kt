/*
 * Holds one custom chat room event: id, name, payload attributes, request id and send time.
 */
package com.zentevia.asiaplay.commonlib.chat.model

import java.util.Date

data class ChatRoomCustomEvent(
    val id: String,
    val eventName: String?,
    val attributes: ChatRoomEventData?,
    val requestId: String?,
    val sendTime: Date?
)
