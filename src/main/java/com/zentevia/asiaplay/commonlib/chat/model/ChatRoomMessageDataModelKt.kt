/*
 * Builds a ChatRoomMessageDataModel from a ChatRoomMessage. It copies content, sender, request id
 * and timestamp as they are, and fills defaults wherever the id or attributes are missing.
 */
package com.zentevia.asiaplay.commonlib.chat.model

fun ChatRoomMessage.toChatRoomMessageDataModel(): ChatRoomMessageDataModel {
  val messageId = this.id.orEmpty()
  // A missing type and an unknown one, such as "POLL", both fall back to MESSAGE, so the type is
  // never null.
  val messageType = this.attributes?.messageType?.let { type ->
    ChatRoomMessageType.fromValue(type) ?: ChatRoomMessageType.MESSAGE
  } ?: ChatRoomMessageType.MESSAGE
  val message = this.content
  val sticker = this.attributes?.toMessageSticker()
  val sender = this.sender
  val requestId = this.requestId
  val timeStamp = this.timeStamp
  val highlightAttributesList = this.attributes?.highlight ?: emptyList()

  return ChatRoomMessageDataModel(
    id = messageId,
    type = messageType,
    content = message,
    sticker = sticker,
    sender = sender,
    requestId = requestId,
    timeStamp = timeStamp,
    highlight = highlightAttributesList
  )
}
