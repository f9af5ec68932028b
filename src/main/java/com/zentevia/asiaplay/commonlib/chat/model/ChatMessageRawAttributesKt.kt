@file:JvmName("ChatMessageRawAttributesKt")

package com.zentevia.asiaplay.commonlib.chat.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

const val FIELD_MESSAGE_ID = "message_id"
const val FIELD_HIGHLIGHT = "highlight"
const val FIELD_MESSAGE_TYPE = "message_type"
const val FIELD_STICKER_SRC = "sticker_src"
const val FIELD_STICKER_ID = "sticker_id"

private const val FIELD_ROLE = "role"

const val FIELD_HIGHLIGHT_TEXT = "text"
const val FIELD_HIGHLIGHT_URL = "url"
const val FIELD_HIGHLIGHT_TYPE = "type"

const val MESSAGE_TYPE_STICKER = "STICKER"
const val MESSAGE_TYPE_WELCOME = "WELCOME"
const val MESSAGE_TYPE_SYSTEM = "SYSTEM"
const val MESSAGE_TYPE_MESSAGE = "MESSAGE"
const val MESSAGE_TYPE_ANNOUNCE_REMINDER = "ANNOUNCE_REMINDER"

const val MESSAGE_ROLE_ADMIN = "ADMIN"
const val MESSAGE_ROLE_USER = "USER"
const val MESSAGE_ROLE_HOST = "HOST"

/**
 * Returns the text only for a JSON string primitive; numbers, booleans, objects, arrays and null
 * all give null.
 */
/**
 * The sticker a message carries: null when it names neither a sticker source nor a sticker id.
 */
fun ChatMessageRawAttributes.toMessageSticker(): MessageSticker? =
    if (stickerSource == null && stickerId == null) null else MessageSticker(stickerSource, stickerId)

fun JsonElement?.getStringValue():String? = if (this is JsonPrimitive && isString) { asString } else { null }

/**
 * The attributes of a message from the room's history: the string fields of the JSON object under
 * the wire keys, with the highlights as the JSON text of their array, as the room sends them.
 */
fun JsonElement.toChatMessageRawAttributes(gson: Gson): ChatMessageRawAttributes {
    val json = this as? JsonObject ?: return ChatMessageRawAttributes()
    val highlight = json.get(FIELD_HIGHLIGHT).getStringValue()?.let {
        gson.fromJson(it, Array<HighlightAttributes>::class.java)?.toList()
    } ?: emptyList()
    return ChatMessageRawAttributes(
        messageType = json.get(FIELD_MESSAGE_TYPE).getStringValue(),
        stickerSource = json.get(FIELD_STICKER_SRC).getStringValue(),
        stickerId = json.get(FIELD_STICKER_ID).getStringValue(),
        highlight = highlight
    )
}

/**
 * The data of a custom event from the room's history, under the keys the live events use.
 */
fun JsonElement.toChatRoomEventData(): ChatRoomEventData {
    val json = this as? JsonObject
    return ChatRoomEventData(
        messageId = json?.get(FIELD_MESSAGE_ID).getStringValue(),
        content = json?.get("content").getStringValue(),
        messageType = json?.get(FIELD_MESSAGE_TYPE).getStringValue(),
        highlightType = json?.get("highlight_type").getStringValue(),
        highlightText = json?.get("highlight_text").getStringValue(),
        highlightUrl = json?.get("highlight_url").getStringValue(),
        userId = json?.get("userId").getStringValue(),
        duration = json?.get("duration").getStringValue()
    )
}

/**
 * An event's message type, and its one highlight when it names a text or a link.
 */
fun ChatRoomEventData.toChatMessageRawAttributes(): ChatMessageRawAttributes {
    val highlight = if (highlightText == null && highlightUrl == null) {
        emptyList()
    } else {
        listOf(HighlightAttributes(highlightText, HighlightAttributesType.values().firstOrNull { it.name == highlightType }, highlightUrl))
    }
    return ChatMessageRawAttributes(messageType = messageType, highlight = highlight)
}
