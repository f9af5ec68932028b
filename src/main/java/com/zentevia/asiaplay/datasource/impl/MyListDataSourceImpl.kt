/*
 * Runs blocking requests for list screens: paged drawers, programs by id, keyword search, paged
 * program summaries, continue-watching entries and video history. Each outcome is wrapped in
 * CommonApiResultCompact. The GraphQL requests get their bodies from createQueryParam, on the
 * MEMBERSHIP_PROGRAM endpoint, or from createIdsQueryParam, on the PROGRAM endpoint, and
 * fromGqlResponse reads their replies. getContinueWatchList and getVideoList instead check the
 * HTTP status themselves and unwrap the data field of the body. Every method catches Throwable, so
 * failures come back as Error instead of being thrown.
 */
package com.zentevia.asiaplay.datasource.impl

import android.content.Context
import com.zentevia.asiaplay.cloud.NewServiceApiGenerator
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.apiservice.VideoApiService
import com.zentevia.asiaplay.cloud.apiservice2.ProgramApiService
import com.zentevia.asiaplay.cloud.apiservice3.GqlMembershipProgramApiService
import com.zentevia.asiaplay.cloud.apiservice3.GqlProgramApiService
import com.zentevia.asiaplay.cloud.graphql.GqlCacheManager
import com.zentevia.asiaplay.cloud.graphql.GqlEndPoint
import com.zentevia.asiaplay.cloud.graphql.GqlFileNameConstant
import com.zentevia.asiaplay.cloud.model.VideoListResponse
import com.zentevia.asiaplay.cloud.model2.UserContinueWatchListElementListResponse
import com.zentevia.asiaplay.cloud.model3.GqlMyListConnection
import com.zentevia.asiaplay.cloud.model3.GqlProgram
import com.zentevia.asiaplay.cloud.model3.GqlPrograms
import com.zentevia.asiaplay.cloud.model3.GqlSearchPrograms
import com.zentevia.asiaplay.cloud.utils.GqlApiUtils
import com.zentevia.asiaplay.datasource.MyListDataSource
import com.zentevia.asiaplay.extension.toDebugString
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class MyListDataSourceImpl(val context: Context) : MyListDataSource {

    override fun getMyList(offset: Int, limit: Int): CommonApiResultCompact<GqlMyListConnection> {
        return try {
            val queryFile = GqlFileNameConstant.GET_DRAWERS
            // Offset and limit are both non-null here, so both appear in the variables, and no
            // input object is sent.
            val bodyParam = createQueryParam(queryFile, offset, limit)
            val response = ServiceGenerator
                .create(GqlMembershipProgramApiService::class.java)
                .getDrawers(bodyParam)
                .execute()
            CommonApiResultCompact.fromGqlResponse(response, bodyParam.toDebugString())
        } catch (t: Throwable) {
            CommonApiResultCompact.Error(t)
        }
    }

    override fun getProgramsByIds(ids: List<String>): CommonApiResultCompact<List<GqlProgram>> {
        return try {
            val queryFile = GqlFileNameConstant.GET_PROGRAMS
            // No offset or limit is given, so the variables hold only the ids array.
            val bodyParam = createIdsQueryParam(queryFile, ids)
            val response = ServiceGenerator
                .create(GqlProgramApiService::class.java)
                .getMultiGqlProgram(bodyParam)
                .execute()
            CommonApiResultCompact.fromGqlResponse(response, bodyParam.toDebugString())
        } catch (t: Throwable) {
            CommonApiResultCompact.Error(t)
        }
    }

    override fun searchMyList(
        searchKey: String,
        offset: Int,
        limit: Int,
    ): CommonApiResultCompact<GqlSearchPrograms> {
        return try {
            val queryFile = GqlFileNameConstant.SEARCH_PROGRAM_SUMMARIES
            // The keyword goes inside an input object, sent as "input" beside offset and limit.
            // For example, "drama", 0, 10 gives
            // {"input":{"keyword":"drama"},"offset":0,"limit":10}.
            val inputObj = JsonObject().apply {
                addProperty("keyword", searchKey)
            }
            val bodyParam = createQueryParam(
                queryFileName = queryFile,
                offset = offset,
                limit = limit,
                input = inputObj
            )

            val response = ServiceGenerator
                .create(GqlMembershipProgramApiService::class.java)
                .searchProgramSummaries(bodyParam)
                .execute()
            CommonApiResultCompact.fromGqlResponse(response, bodyParam.toDebugString())
        } catch (t: Throwable) {
            CommonApiResultCompact.Error(t)
        }
    }

    override fun getProgramsPage(ids: List<String>, offset: Int, limit: Int): CommonApiResultCompact<GqlPrograms> {
        return try {
            val queryFile = GqlFileNameConstant.GET_PROGRAM_SUMMARIES
            // This is the same ids body as getProgramsByIds with paging added, but it uses the
            // summaries query and a different service method.
            val bodyParam = createIdsQueryParam(queryFile, ids, offset, limit)
            val response = ServiceGenerator
                .create(GqlProgramApiService::class.java)
                .getGqlProgramSummaries(bodyParam)
                .execute()
            CommonApiResultCompact.fromGqlResponse(response, bodyParam.toDebugString())
        } catch (t: Throwable) {
            CommonApiResultCompact.Error(t)
        }
    }

    override fun getContinueWatchList(
        offset: Int,
        limit: Int
    ): CommonApiResultCompact<UserContinueWatchListElementListResponse> {
        return try {
            // The service comes from NewServiceApiGenerator, not ServiceGenerator, and this
            // endpoint takes paging as plain arguments instead of a GraphQL body.
            val response = NewServiceApiGenerator
                .createService(ProgramApiService::class.java)
                .getContinueWatchProgramListByCurrentUserWithSummary(
                    offset, limit
                )
                .execute()
            if (response.isSuccessful) {
                // The early return gives Success with the body's data. A non-2xx status or an
                // empty body falls through to a bare Failure, and no error body is parsed.
                response.body()?.let {
                    return CommonApiResultCompact.Success(it.data)
                }
            }
            CommonApiResultCompact.Failure()
        } catch (t: Throwable) {
            CommonApiResultCompact.Error(t)
        }
    }

    override fun getVideoList(
        offset: Int,
        limit: Int
    ): CommonApiResultCompact<VideoListResponse> {
        // The flow is the same as getContinueWatchList, written with explicit returns inside try.
        try {
            val response = ServiceGenerator
                .create(VideoApiService::class.java)
                .getMyListHistoryWithSummary(
                    offset, limit
                )
                .execute()
            if (response.isSuccessful) {
                response.body()?.let {
                    return CommonApiResultCompact.Success(it.data)
                }
            }
            return CommonApiResultCompact.Failure()
        } catch (t: Throwable) {
            return CommonApiResultCompact.Error(t)
        }
    }

    /**
     * Arguments left null are left out of the variables, not sent as null. For example,
     * createQueryParam(file, limit = 5) gives variables {"limit":5}.
     */
    fun createQueryParam(
        queryFileName: String,
        offset: Int? = null,
        limit: Int? = null,
        input: JsonObject?=null
    ): GqlBodyParam {
        val variablesJson = JsonObject()
        input?.let {
            variablesJson.add("input", it)
        }
        offset?.let {
            variablesJson.addProperty("offset", it)
        }
        limit?.let {
            variablesJson.addProperty("limit", it)
        }
        // Every query built here is resolved for MEMBERSHIP_PROGRAM, while createIdsQueryParam
        // resolves for PROGRAM.
        val queryString = GqlCacheManager.getInstance()
            .buildQuery(context, GqlEndPoint.MEMBERSHIP_PROGRAM, queryFileName)
        val bodyParam = GqlApiUtils.createBodyParams(variablesJson, queryString)
        return bodyParam
    }

    /**
     * The variables always hold "ids", as an empty array if the list is empty. Offset and limit
     * are added only when given, and the query text is resolved for the PROGRAM endpoint.
     */
    fun createIdsQueryParam(
        queryFileName: String,
        listIds: List<String>,
        offset: Int? = null,
        limit: Int? = null,
    ): GqlBodyParam {
        val listJsonArray = JsonArray().apply {
            listIds.forEach {
                add(it)
            }
        }
        val variablesJson = JsonObject().apply {
            add("ids", listJsonArray)
            offset?.let {
                addProperty("offset", it)
            }
            limit?.let {
                addProperty("limit", it)
            }
        }
        val queryString = GqlCacheManager.getInstance()
            .buildQuery(context, GqlEndPoint.PROGRAM, queryFileName)
        val bodyParam = GqlApiUtils.createBodyParams(variablesJson, queryString)
        return bodyParam
    }
}
