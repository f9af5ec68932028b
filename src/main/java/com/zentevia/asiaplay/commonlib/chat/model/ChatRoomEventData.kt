package com.zentevia.asiaplay.commonlib.chat.model

import unnamed.bt7

/**
 * Every field is nullable, so events with missing keys still build; the wire names differ from
 * property names.
 */
data class ChatRoomEventData(
    @field:bt7("message_id")  val messageId: String?,
    @field:bt7("content") val content: String?,
    @field:bt7("message_type")    val messageType: String?,
    @field:bt7("highlight_type")  val highlightType: String?,
    @field:bt7("highlight_text")  val highlightText: String?,
    @field:bt7("highlight_url")    val highlightUrl: String?,
    @field:bt7("userId") val userId: String?,
    @field:bt7("duration")    val duration: String?,
)
