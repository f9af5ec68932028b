@file:JvmName("ChatMessageRawAttributesKt")

package com.zentevia.asiaplay.commonlib.chat.model

import com.google.gson.JsonElement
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
