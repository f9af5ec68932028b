package com.zentevia.asiaplay.cloud.api

import android.content.Context

import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.ChatRoomAuthenticationInput
import com.zentevia.asiaplay.cloud.apiparam.GetChatMessageInput
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.apiservice3.GqlMembershipProgramApiService
import com.zentevia.asiaplay.cloud.apiservice3.RestMemberShipProgramApiService
import com.zentevia.asiaplay.cloud.apiservice3.param.BodyParamsGenerator
import com.zentevia.asiaplay.cloud.graphql.GqlEndPoint
import com.zentevia.asiaplay.cloud.graphql.GqlFileNameConstant
import com.zentevia.asiaplay.cloud.graphql.GqlQueryFilterUtils
import com.zentevia.asiaplay.cloud.model3.ChatRoomAuthenticationResponse
import com.zentevia.asiaplay.cloud.model3.GqlChatMessageOutput
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils

import kotlinx.coroutines.Dispatchers

import retrofit2.HttpException

/**
 * The chat room calls of the membership program service: the token that opens a room and the
 * room's message history.
 */
object ChatRoomApi {
    /**
     * Which welcome message the history starts with.
     */
    enum class WelcomeMessageType {
        DEFAULT
    }

    val bodyParamsGenerator: BodyParamsGenerator = BodyParamsGenerator()

    /**
     * A refusal (for instance "chat-message-0001", the room is not open) comes back as Failure
     * with the server's errors; a transport failure as Error.
     */
    suspend fun fetchChatRoomAuthentication(channelId: String): CommonApiResultCompact<ChatRoomAuthenticationResponse?> =
        CommonApiResultCompact.getWithCoroutine(Dispatchers.IO) {
            try {
                val response = ServiceGenerator.createService(RestMemberShipProgramApiService::class.java)
                    .obtainChatTokenSuspend(ChatRoomAuthenticationInput(channelId))
                if (response.isSuccess) CommonApiResultCompact.Success(response.data)
                else CommonApiResultCompact.Failure(response)
            } catch (e: HttpException) {
                CommonApiResultCompact.Failure(
                    APIErrorUtils.parseGqlErrors(e.response()?.errorBody()?.string()), e.code())
            }
        }

    /**
     * Blocking: runs the request on the calling thread. afterMsgTimeMs, when given, asks only for
     * the messages after that time; mismatchDns is accepted for the callers and not sent.
     */
    fun getMessageHistory(
        context: Context,
        channelId: String,
        welcomeMessageType: WelcomeMessageType,
        afterMsgTimeMs: Long?,
        mismatchDns: Boolean
    ): CommonApiResultCompact<List<GqlChatMessageOutput>> {
        return try {
            var variables = bodyParamsGenerator.putParam(
                GetChatMessageInput(channelId, welcomeMessageType.name, null, true))
            variables = bodyParamsGenerator.putParam(afterMsgTimeMs, "afterMsgTime", variables)
            val body = bodyParamsGenerator.createBodyParams(
                context, GqlEndPoint.MEMBERSHIP_PROGRAM, GqlFileNameConstant.getMessageHistoryFile, variables)
            val response = ServiceGenerator.createService(GqlMembershipProgramApiService::class.java)
                .getMessageHistory(body).execute()
            CommonApiResultCompact.fromGqlResponse(
                response, GqlQueryFilterUtils.filter(body.query, GqlQueryFilterUtils.DEFAULT_FILTER) ?: "")
        } catch (e: Exception) {
            CommonApiResultCompact.Error(e)
        }
    }
}
