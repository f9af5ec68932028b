/*
 * Routes chat room custom events by name: deletions, new messages, token refreshes and shutdowns
 * each go to their own repository handler. Events with any other name are ignored.
 */
package com.zentevia.asiaplay.commonlib.chat.repository

import com.zentevia.asiaplay.commonlib.chat.model.ChatMessageRawAttributes
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomCustomEvent
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessage
import com.zentevia.asiaplay.commonlib.chat.model.DeleteMessageEventAttributes
import com.zentevia.asiaplay.commonlib.chat.model.HighlightAttributes
import com.zentevia.asiaplay.commonlib.chat.model.HighlightAttributesType

private suspend fun ChatRoomRepository.onCustomEvent(event: ChatRoomCustomEvent) {
    when (event.eventName) {
        "DELETE_MESSAGE" -> {
            // Only the message id is taken from the attributes, and missing attributes leave this
            // null.
            val deleteMessageEventAttributes =
                event.attributes?.let { DeleteMessageEventAttributes(messageId = it.messageId) }
            // A null or empty id skips the delete.
            deleteMessageEventAttributes?.messageId?.takeIf { it.isNotEmpty() }?.let { messageId ->
                this.deleteMessage(messageId)
            }
        }
        "MESSAGE" -> {
            // Rebuilds the event as a chat message so it takes the same add-or-update path as
            // ordinary messages.
            val msg = ChatRoomMessage(
                id = event.id,
                requestId = event.requestId,
                attributes = ChatMessageRawAttributes(
                    messageType = event.attributes?.messageType,
                    highlightAttributeList = if (!event.attributes?.highlightUrl.isNullOrEmpty()) {
                        // A highlight entry is built only when highlightUrl is non-empty, a check
                        // that already required attributes to be present.
                        listOf(
                            HighlightAttributes(
                                highlightText = event.attributes!!.highlightText,
                                type = HighlightAttributesType.URL,
                                url = event.attributes!!.highlightUrl
                            )
                        )
                    } else {
                        emptyList()
                    }
                ),
                content = event.attributes?.content ?: "",
                sendTime = event.sendTime
            )
            this.addOrUpdateMessage(msg)
        }
        "REFRESH_TOKEN" -> {
            // A token refresh is handled as a room reset.
            this.processRoomReset(event)
        }
        "CHATROOM_SHUT_DOWN" -> {
            this.processRoomDisabledEvent(event)
        }
    }
}
