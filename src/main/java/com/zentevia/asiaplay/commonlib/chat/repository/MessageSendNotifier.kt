/*
 * Reports the outcome of sending a chat message as a SendMessageResult on the repository's room
 * events channel. Each notify call returns at once and launches the send in the given scope, so
 * callers never suspend, and the order in which results are delivered is left to that scope's
 * dispatcher.
 */
package com.zentevia.asiaplay.commonlib.chat.repository

import com.zentevia.asiaplay.commonlib.chat.model.ChatMessageRequest
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MessageSendNotifier(
    private val repository: ChatRoomRepository,
    private val scope: CoroutineScope,
) {
    fun notifySuccess(request: ChatMessageRequest) {
        scope.launch {
            // On the JVM, kotlinx's CancellationException is java.util.concurrent's, so this catch
            // also covers coroutine cancellation; any other exception reaches the scope.
            try {
                repository.roomEvents.send(
                    SendMessageResult(
                        success = true,
                        request = request,
                        error = null,
                    )
                )
            } catch (e: CancellationException) {
                // Cancellation while delivering the result is ignored
            }
        }
    }

    fun notifyRejected(
        request: ChatMessageRequest,
        error: ChatRoomError.Error,
    ) {
        scope.launch {
            try {
                repository.roomEvents.send(
                    SendMessageResult(
                        success = false,
                        request = request,
                        error = error,
                    )
                )
            } catch (e: CancellationException) {
                // Cancellation while delivering the result is ignored
            }
        }
    }
}
