/*
 * Declares private key names that match the JSON keys ChatRoomEventData binds with SerializedName.
 * The file compiles to a JVM class named ChatRoomCustomEventKt, which is the name Java callers
 * use.
 */
@file:JvmName("ChatRoomCustomEventKt")

package com.zentevia.asiaplay.commonlib.chat.model

private const val EVENT_FIELD_MESSAGE_ID    = "message_id"
private const val EVENT_FIELD_CONTENT       = "content"
private const val EVENT_FIELD_MESSAGE_TYPE  = "message_type"
private const val EVENT_FIELD_HIGHLIGHT_TYPE  = "highlight_type"
private const val EVENT_FIELD_HIGHLIGHT_TEXT  = "highlight_text"
private const val EVENT_FIELD_HIGHLIGHT_URL  = "highlight_url"
private const val EVENT_FIELD_USER_ID   = "userId"
private const val EVENT_FIELD_DURATION   = "duration"
