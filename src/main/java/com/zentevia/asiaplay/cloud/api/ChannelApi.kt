/*
 * Builds GraphQL request bodies for channel and channel-package queries on the PROGRAM endpoint
 * and turns them into Retrofit calls on a newly created GqlProgramApiService. Each public method
 * picks a query file, pairs its query text from GqlCacheManager with optional variables, and
 * builds the body through buildBodyParam. getChannelProgram2 executes its call at once and folds
 * the outcome into Success, Failure or Error. The package methods return the call unexecuted,
 * paired with the operation name that keys the response data.
 */
package com.zentevia.asiaplay.cloud.api

import android.content.Context

import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.apiservice3.GqlProgramApiService
import com.zentevia.asiaplay.cloud.graphql.GqlCacheManager
import com.zentevia.asiaplay.cloud.graphql.GqlEndPoint
import com.zentevia.asiaplay.cloud.graphql.GqlFileNameConstant
import com.zentevia.asiaplay.cloud.graphql.GqlQueryFilterUtils
import com.zentevia.asiaplay.cloud.model3.ChannelProgram
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse
import com.zentevia.asiaplay.cloud.models.GqlChannelPackage
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils
import com.google.gson.JsonObject

import retrofit2.Call

object ChannelApi {
    /**
     * The variables object holds channelGenreId only when one is given, so the callers that take
     * no genre send an empty object. The !! throws a NullPointerException when no query text comes
     * back for gqlFile.
     */
    private fun buildChannelGenreParam(context: Context, gqlFile: String, channelGenreId: String? = null): GqlBodyParam {
        val variables = JsonObject().apply {
            if (channelGenreId != null) {
                addProperty("channelGenreId", channelGenreId)
            }
        }
        return buildBodyParam(variables, GqlCacheManager.instance.buildQuery(context, GqlEndPoint.PROGRAM, gqlFile)!!)
    }

    /**
     * Same shape as buildChannelGenreParam, except the optional variable is named id.
     */
    private fun buildChannelParam(context: Context, gqlFile: String, channelId: String? = null): GqlBodyParam {
        val variables = JsonObject().apply {
            if (channelId != null) {
                addProperty("id", channelId)
            }
        }
        return buildBodyParam(variables, GqlCacheManager.instance.buildQuery(context, GqlEndPoint.PROGRAM, gqlFile)!!)
    }

    /**
     * Blocking: execute() runs on the calling thread. The body is built before the try, so a
     * NullPointerException from a missing query reaches the caller instead of becoming Error.
     */
    fun getChannelProgram2(context: Context, channelId: String): CommonApiResultCompact<ChannelProgram> {
        val gqlFile = GqlFileNameConstant.GET_CHANNEL_PROGRAM
        val queryInput = buildChannelParam(context, gqlFile, channelId)
        try {
            val response = ServiceGenerator.createService(GqlProgramApiService::class.java).getChannelProgram(queryInput).execute()
            if (response.isSuccessful) {
                // The data is looked up by the operation name parsed from this query's text. A
                // missing body, missing data or absent key all give Failure(null).
                val result = response.body()?.data?.get(
                        GqlQueryFilterUtils.getQueryName(queryInput.query, GqlQueryFilterUtils.QUERY_NAME_FILTER))
                return if (result != null) CommonApiResultCompact.Success(result)
                else CommonApiResultCompact.Failure(null)
            } else {
                // Reached for HTTP codes outside 200..299. use closes the error body after reading
                // it, and a response with no error body gives Failure(null).
                return response.errorBody()?.use {
                    val errors = APIErrorUtils.parseGqlErrors(it.string())
                    CommonApiResultCompact.Failure(errors)
                } ?: CommonApiResultCompact.Failure(null)
            }
        } catch (ex: Exception) {
            // Exceptions from execute() or from parsing the error body end up here and become
            // Error.
            return CommonApiResultCompact.Error(ex)
        }
    }

    /**
     * The call is not executed here, so the caller decides how to run it. The String is the key
     * under which this query's result appears in data.
     */
    fun getChannelPackageGenres(context: Context): Pair<Call<GqlBaseResponse<GqlChannelPackage>>, String> {
        val gqlFile = GqlFileNameConstant.GET_CHANNEL_PACKAGE_GENRES
        val queryInput = buildChannelGenreParam(context, gqlFile)
        val call = ServiceGenerator.createService(GqlProgramApiService::class.java).getChannelPackage(queryInput)
        return call to queryInput.queryName()
    }

    /**
     * A null channelGenreId leaves the variable out entirely; it is not sent as a JSON null.
     */
    fun getChannelPackageGenreChannels(context: Context, channelGenreId: String?): Pair<Call<GqlBaseResponse<GqlChannelPackage>>, String> {
        val gqlFile = GqlFileNameConstant.GET_CHANNEL_PACKAGE_GENRE_CHANNELS
        val queryInput = buildChannelGenreParam(context, gqlFile, channelGenreId)
        val call = ServiceGenerator.createService(GqlProgramApiService::class.java).getChannelPackage(queryInput)
        return call to queryInput.queryName()
    }

    /**
     * Get simplified channel package.
     */
    fun getSimplifiedChannelPackage(context: Context): Pair<Call<GqlBaseResponse<GqlChannelPackage>>, String> {
        // All four package methods use the same service method and response type and differ only
        // in the query file. This one sends empty variables.
        val gqlFile = GqlFileNameConstant.GET_SIMPLIFIED_CHANNEL_PACKAGE
        val queryInput = buildChannelGenreParam(context, gqlFile)
        val call = ServiceGenerator.createService(GqlProgramApiService::class.java).getChannelPackage(queryInput)
        return call to queryInput.queryName()
    }

    /**
     * Get the update dates only from the channelPackage.
     */
    fun getUpdateDateOfChannelPackage(context: Context): Pair<Call<GqlBaseResponse<GqlChannelPackage>>, String> {
        val gqlFile = GqlFileNameConstant.GET_UPDATE_DATE_OF_CHANNEL_PACKAGE
        val queryInput = buildChannelGenreParam(context, gqlFile)
        val call = ServiceGenerator.createService(GqlProgramApiService::class.java).getChannelPackage(queryInput)
        return call to queryInput.queryName()
    }

    /**
     * Shared by both param builders, so every body in this object is just the query text plus a
     * variables object.
     */
    private fun buildBodyParam(variables: JsonObject, queryString: String): GqlBodyParam {
        return GqlBodyParam.Builder().apply {
            setQuery(queryString)
            setVariables(variables)
        }.build()
    }

    /**
     * Falls back to "non" when no name matches the filter, so the returned pair always carries a
     * non-null key. This is the same logic as getOperationName.
     */
    private fun GqlBodyParam.queryName(): String {
        return GqlQueryFilterUtils.getQueryName(this.query, GqlQueryFilterUtils.QUERY_NAME_FILTER) ?: "non"
    }
}
