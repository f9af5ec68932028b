/*
 * Fetches chat room authentication through ChatRoomApi and turns each outcome into a
 * ChatRoomAuthenticationTokenResult. It also builds the chat room service that uses the resulting
 * tokens.
 */
package com.zentevia.asiaplay.chat

import com.zentevia.asiaplay.cloud.api.ChatRoomApi
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.model3.ChatRoomAuthenticationResponse
import com.zentevia.asiaplay.commonlib.chat.chatservice.AwsIvsChatRoomServiceImpl
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomAuthenticationTokenResult
import com.zentevia.asiaplay.commonlib.chat.model.ChatTokenAPIError
import com.zentevia.asiaplay.helper.GsonProvider
import kotlinx.coroutines.CoroutineScope

object ChatRoomServiceProvider {

    /**
     * Each branch sets either a token or an error, never both. Success with parsed data gives the
     * token, and success without data gives UNSPECIFIED. A failure with code chat-message-0001
     * gives CHAT_ROOM_NOT_OPEN, and any other failure or error gives UNSPECIFIED.
     */
    suspend fun fetchChatToken(channelId: String): ChatRoomAuthenticationTokenResult {
        val result = ChatRoomApi.fetchChatRoomAuthentication(channelId)
        return when (result) {
            is CommonApiResultCompact.Success -> {
                val authData: ChatRoomAuthenticationResponse? = result.data
                val parsed = authData?.toChatRoomAuthenticationToken()?.let {
                    ChatRoomAuthenticationTokenResult(it, null)
                }
                parsed ?: ChatRoomAuthenticationTokenResult(
                    token = null,
                    chatTokenAPIError = ChatTokenAPIError.UNSPECIFIED
                )
            }
            is CommonApiResultCompact.Failure -> {
                if (result.errors?.code == "chat-message-0001") {
                    ChatRoomAuthenticationTokenResult(null, ChatTokenAPIError.CHAT_ROOM_NOT_OPEN)
                } else {
                    ChatRoomAuthenticationTokenResult(null, ChatTokenAPIError.UNSPECIFIED)
                }
            }
            is CommonApiResultCompact.Error -> {
                 ChatRoomAuthenticationTokenResult(
                     token = null,
                    chatTokenAPIError = ChatTokenAPIError.UNSPECIFIED
                )
            }
        }
    }


    /**
     * The region string is passed as the service endpoint, with the Gson from GsonProvider as its
     * JSON parser.
     */
    fun createChatRoomService(arnRegion: String, coroutineScope: CoroutineScope): AwsIvsChatRoomServiceImpl {
        return AwsIvsChatRoomServiceImpl(
            endpoint = arnRegion,
            jsonParser = GsonProvider.getGson()
        )
    }
}
