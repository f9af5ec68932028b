/*
 * On reconnect, signals eventChannel first and then clears the held messages.
 */
package com.zentevia.asiaplay.commonlib.chat.repository

private suspend fun ChatRoomRepository.onReconnect() {
    this@onReconnect.eventChannel.send(Unit)
    this@onReconnect.setMessages(emptyList())
}
