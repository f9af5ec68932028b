/*
 * Links a history entry's id and event name to its parsed message model.
 */
package com.zentevia.asiaplay.commonlib.chat.model

data class ChatRoomHistoryRecord(
        val id: String,
        val eventName: String?,
        val dataModel: ChatRoomMessageDataModel
)
