/*
 * Forwards a chat room error onto the repository's error channel, suspending until the channel
 * accepts it.
 */
package com.zentevia.asiaplay.commonlib.chat.repository

import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomError

internal class ListenToChatRoomService9(
    private val repository: ChatRoomRepository,
) {
    suspend operator fun invoke(error: ChatRoomError) {
        repository.errorEvents.send(error)
    }
}
