/*
 * Moves the repository's roomState to CONNECTING whenever a room state arrives.
 */
package com.zentevia.asiaplay.commonlib.chat.repository

import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomState

private fun ChatRoomRepository.onRoomState(state: String) {
    this.roomState.setValue(ChatRoomState.CONNECTING)
}
