/*
 * Fetches a channel's sticker list through a GraphQL request. getStickers builds the request body
 * with buildStickersBody, runs the call, then hands the response to toApiResult. toApiResult wraps
 * the response in a CommonApiResultCompact. Any exception from the call or the conversion becomes
 * an Error result instead of being thrown.
 */
package com.zentevia.asiaplay.chat

import android.content.Context
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.api.ChatRoomApi
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.apiservice3.GqlMembershipProgramApiService
import com.zentevia.asiaplay.cloud.apiservice3.param.BodyParamsGenerator
import com.zentevia.asiaplay.cloud.graphql.GqlEndPoint
import com.zentevia.asiaplay.cloud.graphql.GqlFileNameConstant
import com.zentevia.asiaplay.cloud.model3.ChatMessageStickerListOutput
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse
import com.zentevia.asiaplay.cloud.graphql.GqlQueryFilterUtils
import com.google.gson.JsonObject
import java.io.IOException
import retrofit2.Response

class ChatRoomStickersDataSourceImpl(
    private val context: Context
) : StickersDataSource {

    /**
     * Blocks the calling thread, because execute runs the Retrofit call synchronously, so call
     * this off the main thread.
     */
    override fun getStickers(channelId: String): CommonApiResultCompact<ChatMessageStickerListOutput> {
        val bodyParam = buildStickersBody(context, channelId)

        val srv = ServiceGenerator.create(GqlMembershipProgramApiService::class.java)

        // Only the call and the conversion are inside the try, so exceptions from building the
        // body or creating the service reach the caller.
        return try {
            val response = srv.getStickers(bodyParam).execute()
            toApiResult(response, bodyParam)
        } catch (e: Exception) {
            CommonApiResultCompact.Error(e)
        }
    }

    fun buildStickersBody(context: Context, channelId: String): GqlBodyParam {
        // The variables take the shape {"input": {"channelId": channelId}}, for example {"input":
        // {"channelId": "42"}} for channel 42.
        val variablesRaw = JsonObject().apply {
            add("input", JsonObject().apply {
                addProperty("channelId", channelId)
            })
        }

        val generator: BodyParamsGenerator = ChatRoomApi.bodyParamsGenerator
        return generator.createBodyParams(
            context,
            GqlEndPoint.MEMBERSHIP_PROGRAM,
            GqlFileNameConstant.GET_STICKERS,
            variablesRaw
        )
    }

    /**
     * Picks the response data field by filtering the body's query with DEFAULT_FILTER.
     */
    @Throws(IOException::class)
    fun <T> toApiResult(
        result: Response<GqlBaseResponse<T>>,
        requestMap: GqlBodyParam
    ): CommonApiResultCompact<T> {
        // The body's query names the top-level field of the response data that holds the result.
        return CommonApiResultCompact.fromGqlResponse(result, GqlQueryFilterUtils.filter(requestMap.query, GqlQueryFilterUtils.DEFAULT_FILTER) ?: "")
    }
}
