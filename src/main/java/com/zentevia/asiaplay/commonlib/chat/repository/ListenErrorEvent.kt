/*
 * Emits each room error to the repository's errorEvents for any collectors.
 */
package com.zentevia.asiaplay.commonlib.chat.repository

import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomError

private suspend fun ChatRoomRepository.onErrorEvent(error: ChatRoomError) {
    errorEvents.emit(error)
}
