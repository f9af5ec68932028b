/*
 * Converts a chat history entry from the GraphQL output model into a ChatRoomHistoryRecord, or
 * returns null when the entry is not kept. Entries without an id are dropped, and so are entries
 * whose event name is anything other than MESSAGE or null. A null event name is read as a user
 * message whose attributes are parsed with the given Gson. A MESSAGE event is read as a custom
 * event whose own content and type take over.
 */
package com.zentevia.asiaplay.chat

import com.zentevia.asiaplay.cloud.model3.GqlChatMessageOutput
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomHistoryRecord
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessageDataModel
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessageRole
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessageType
import com.zentevia.asiaplay.commonlib.chat.model.HighlightAttributes
import com.zentevia.asiaplay.commonlib.chat.model.MessageSticker
import com.zentevia.asiaplay.commonlib.chat.model.RoomClient
import com.zentevia.asiaplay.commonlib.chat.model.toMessageSticker
import com.zentevia.asiaplay.commonlib.chat.model.toChatMessageRawAttributes
import com.zentevia.asiaplay.commonlib.chat.model.toChatRoomEventData
import com.google.gson.Gson

fun GqlChatMessageOutput.toChatRoomHistoryRecord(gson: Gson): ChatRoomHistoryRecord? {
    val id = id ?: return null
    val eventName = eventName
    var content = content
    val requestId = requestId
    val sendTime = sendTime
    // ParseDateUtils parses the send time into the timestamp, which stays null when the entry has
    // no send time.
    val sendTimeInt = sendTime?.let { ParseDateUtils.parseDate(it) }
    val sender = sender
    // The sender becomes a RoomClient only when present; ChatRoomMessageRole.fromValue maps its
    // role.
    val roomClient = if (sender != null) {
        RoomClient(
            id = sender.userId,
            username = sender.attributes?.username,
            avatar = sender.attributes?.avatar,
            role = ChatRoomMessageRole.fromValue(sender.attributes?.role)
        )
    } else {
        null
    }

    when (eventName) {
        "MESSAGE", null -> {
            val data: ChatRoomMessageDataModel = if (eventName == null) {
                val attributesRaw = attributes?.toChatMessageRawAttributes(gson)
                val sticker: MessageSticker? = attributesRaw?.toMessageSticker()
                val highlight = attributesRaw?.highlight ?: emptyList()
                // An unknown or missing message type defaults to MESSAGE, and missing highlight
                // data becomes an empty list.
                val messageType: ChatRoomMessageType =
                    ChatRoomMessageType.fromValue(attributesRaw?.messageType) ?: ChatRoomMessageType.MESSAGE

                ChatRoomMessageDataModel(
                    id = id,
                    type = messageType,
                    content = content,
                    sticker = sticker,
                    sender = roomClient,
                    requestId = requestId,
                    timeStamp = sendTimeInt,
                    highlight = highlight,
                )
            } else {
                val customEvent = attributes?.toChatRoomEventData()
                val attributesRaw = customEvent?.toChatMessageRawAttributes()
                val customEventType = ChatRoomMessageType.fromValue(customEvent?.messageType) ?: ChatRoomMessageType.MESSAGE
                // Content from the event data replaces the entry's content when present; otherwise
                // the original content is kept. Sticker and sender are left null in this case.
                content = customEvent?.content ?: content
                val highlight: List<HighlightAttributes> = attributesRaw?.highlight ?: emptyList()


                ChatRoomMessageDataModel(
                    id = id,
                    type = customEventType,
                    content = content,
                    sticker = null,
                    sender = null,
                    requestId = requestId,
                    timeStamp = sendTimeInt,
                    highlight = highlight
                )
            }

            // The record keeps the event name as received, so it is either null or MESSAGE.
            return ChatRoomHistoryRecord(id, eventName, data)
        }

        else -> {
            // 其它類型事件不記錄
            return null
        }
    }

}
