/*
 * Fetches one room's message history on the reporter's dispatcher and returns copies marked as
 * sent, or an empty list when there is no reporter or no result.
 */
package com.zentevia.asiaplay.commonlib.chat.repository

import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessageDataModel
import kotlinx.coroutines.withContext

internal class LoadHistoryMessages2(
    private val repository: ChatRoomRepository,
    private val roomId: String,
) {
    suspend operator fun invoke(): List<ChatRoomMessageDataModel> {
        val reporter = repository.reporter ?: return emptyList()
        return withContext(reporter.dispatcher){
            GetMessageHistoryCoroutine(
                reporter = reporter,
                roomId = roomId
            ).invoke()
        }?.map {
            // Setting the flag on the copy leaves the fetched model unchanged.
            it.dataModel.copy().apply {
                isUnSent = false
            }
        } ?: emptyList()
    }
}
