/*
 * Reacts to a socket id by announcing it on the repository's reconnect channel, then removing that
 * sender's messages from the stored message state.
 */
package com.zentevia.asiaplay.commonlib.chat.repository

internal class ListenToChatRoomService7(
    private val repository: ChatRoomRepository,
) {
    suspend operator fun invoke(socketId: String) {
        repository.apply {
            reconnectChannel.send(socketId)
            // Drop every message whose sender matches the given id
            val allMessagesFromSocketId = toMessages(messagesState.value)
                .filter { it.sender?.id == socketId }
            // An Unset state filters down to an empty list.
            val finalList = toMessages(messagesState.value)
                .filter { it !in allMessagesFromSocketId }
            setMessages(finalList)
        }
    }
}
