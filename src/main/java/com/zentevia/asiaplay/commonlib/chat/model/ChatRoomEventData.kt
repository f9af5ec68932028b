/*
 * Carries a custom event's payload as Gson reads it. Each annotation targets the backing field and
 * maps a JSON key, snake_case except userId, onto a property. Every field is nullable, so a
 * missing key yields null.
 */
package com.zentevia.asiaplay.commonlib.chat.model

import com.google.gson.annotations.SerializedName

data class ChatRoomEventData(
    @field:SerializedName("message_id")  val messageId: String?,
    @field:SerializedName("content") val content: String?,
    @field:SerializedName("message_type")    val messageType: String?,
    @field:SerializedName("highlight_type")  val highlightType: String?,
    @field:SerializedName("highlight_text")  val highlightText: String?,
    @field:SerializedName("highlight_url")    val highlightUrl: String?,
    @field:SerializedName("userId") val userId: String?,
    @field:SerializedName("duration")    val duration: String?,
)
