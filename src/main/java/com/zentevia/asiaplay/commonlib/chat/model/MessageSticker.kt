/*
 * A plain sticker holder whose source URI and id are both nullable.
 */
package com.zentevia.asiaplay.commonlib.chat.model

data class MessageSticker(
  val sourceUri: String?,
  val id: String?
)
