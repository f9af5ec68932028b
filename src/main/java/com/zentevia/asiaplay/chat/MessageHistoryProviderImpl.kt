/*
 * Loads a channel's chat history on a background dispatcher and converts each raw message into a
 * history record.
 */
package com.zentevia.asiaplay.chat

import android.content.Context
import com.zentevia.asiaplay.cloud.api.ChatRoomApi
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.model3.GqlChatMessageOutput
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomHistoryRecord
import com.zentevia.asiaplay.commonlib.chat.repository.MessageHistoryProvider
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MessageHistoryProviderImpl(
    private val context: Context,
    private val gson: Gson,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : MessageHistoryProvider {

    /**
     * withContext moves the blocking API call onto dispatcher, which is IO unless another is
     * passed to the constructor.
     */
    override suspend fun getMessageHistory(channelId: String): List<ChatRoomHistoryRecord> = withContext(dispatcher) {
        val compact = ChatRoomApi.getMessageHistory(
            context = context,
            channelId = channelId,
            welcomeMessageType = ChatRoomApi.WelcomeMessageType.DEFAULT,
            afterMsgTimeMs = null,
            mismatchDns = true
        )

        // Failure and Error both give an empty list, so callers see a failed load the same as an
        // empty channel; a null success payload is also empty.
        val rawList: List<GqlChatMessageOutput> = when (compact) {
            is CommonApiResultCompact.Success -> compact.data.orEmpty()
            is CommonApiResultCompact.Failure -> emptyList()
            is CommonApiResultCompact.Error -> emptyList()
        }

        // Messages whose conversion returns null are dropped, so the result can be shorter than
        // rawList.
        rawList.mapNotNull { it.toChatRoomHistoryRecord(gson) }
    }

}
