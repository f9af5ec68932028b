/*
 * Pairs an event name with reminder text, both optional.
 */
package com.zentevia.asiaplay.commonlib.chat.model

data class ChatRoomEventReminder(
    val eventName: String?,
    val reminder: String?
)
