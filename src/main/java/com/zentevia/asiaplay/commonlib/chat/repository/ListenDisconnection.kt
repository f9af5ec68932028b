/*
 * Passes a disconnection event, unchanged, to the repository's disconnected-room handling.
 */
package com.zentevia.asiaplay.commonlib.chat.repository

import com.zentevia.asiaplay.commonlib.chat.model.ChatDisconnectionEvent

private suspend fun ChatRoomRepository.onDisconnection(disconnectionEvent: ChatDisconnectionEvent) {
    processRoomDisconnected(disconnectionEvent = disconnectionEvent)
}
