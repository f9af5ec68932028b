/*
 * Deletes one message from the repository by its temporary id, suspending until deleteMessage
 * returns.
 */
package com.zentevia.asiaplay.commonlib.chat.repository

internal class ListenToChatRoomService8(
    private val repository: ChatRoomRepository,
) {
    suspend operator fun invoke(messageTempId: String) {
        repository.deleteMessage(messageTempId)
    }
}
