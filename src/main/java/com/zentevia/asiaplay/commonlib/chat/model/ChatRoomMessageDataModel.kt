package com.zentevia.asiaplay.commonlib.chat.model

import java.util.Date

/**
 * @property id String
 * @property type [ChatRoomMessageType]
 * @property isUnSent Boolean
 * @property content String?
 * @property sticker [MessageSticker]?
 * @property sender [RoomClient]?
 * @property requestId String?
 * @property timeStamp Date?
 * @property highlight List<[HighlightAttributes]>
 */
data class ChatRoomMessageDataModel  (
    val id: String,
    val type: ChatRoomMessageType,
    val content: String?,
    val sticker: MessageSticker?,
    val sender: RoomClient?,
    val requestId: String?,
    val timeStamp: Date?,
    val highlight: List<HighlightAttributes>,
){
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it, and copy() resets it
     * to false.
     */
    var isUnSent = false
}
