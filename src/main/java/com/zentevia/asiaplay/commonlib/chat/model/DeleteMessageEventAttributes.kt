package com.zentevia.asiaplay.commonlib.chat.model

import unnamed.bt7

/**
 * {
 *     "message_id": "XXXX"
 * }
 */
data class DeleteMessageEventAttributes(
  @bt7("message_id")
  val messageId: String?
)
