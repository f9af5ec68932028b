package com.zentevia.asiaplay.commonlib.chat.model

import com.google.gson.annotations.SerializedName

/**
 * {
 *     "message_id": "XXXX"
 * }
 */
data class DeleteMessageEventAttributes(
  @SerializedName("message_id")
  val messageId: String?
)
