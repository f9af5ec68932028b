/*
 * Treats a received room name as the room being connected.
 */
package com.zentevia.asiaplay.commonlib.chat.repository

private suspend fun ChatRoomRepository.onRoomName(roomId: String) {
    processRoomConnected(roomId = roomId)
}
