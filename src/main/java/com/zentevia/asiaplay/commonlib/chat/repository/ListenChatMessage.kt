/*
 * Forwards an incoming chat message into the repository's add-or-update message handling.
 */
package com.zentevia.asiaplay.commonlib.chat.repository

import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessage

private suspend fun ChatRoomRepository.onChatMessage(message: ChatRoomMessage) {
    this.addOrUpdateMessage(message = message)
}
