/*
 * Runs channel requests over GraphQL and wraps each outcome in CommonApiResultCompact: Success for
 * a usable body, Failure for a non-2xx reply or missing data, and Error for any thrown exception.
 * Most methods get a prepared call and a lookup key from ChannelApi, execute the call on the
 * calling thread, and read the entry for that key from the reply's data map. getChannelSummaries
 * builds its own request body with createChannelIdsParam and leaves reading the reply to
 * fromGqlResponse. getChannelProgram hands the whole request to ChannelApi. Because execute()
 * blocks until the reply arrives, these methods belong off the main thread.
 */
package com.zentevia.asiaplay.datasource.impl

import android.content.Context
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.api.ChannelApi
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.apiservice3.GqlProgramApiService
import com.zentevia.asiaplay.cloud.graphql.GqlCacheManager
import com.zentevia.asiaplay.cloud.graphql.GqlEndPoint
import com.zentevia.asiaplay.cloud.graphql.GqlFileNameConstant
import com.zentevia.asiaplay.cloud.model3.ChannelProgram
import com.zentevia.asiaplay.cloud.model3.GqlChannelSummaryConnection
import com.zentevia.asiaplay.cloud.models.GqlChannelGenre
import com.zentevia.asiaplay.cloud.models.GqlChannelPackage
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils
import com.zentevia.asiaplay.datasource.ChannelProgramDataSource
import com.zentevia.asiaplay.extension.toDebugString
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Date

class ChannelProgramDataSourceImpl(val context: Context) : ChannelProgramDataSource {

    override fun getServerTime(): CommonApiResultCompact<Date> {
        // The second element of the pair is the key used below to find the package in the reply's
        // data map.
        val pair = ChannelApi.getUpdateDateOfChannelPackage(context)
        val call = pair.first
        val channelPackageId = pair.second
        try {
            val response = call.execute()
            return if (response.isSuccessful) {
                // A null anywhere in this chain leaves date null, whether from an empty body, a
                // missing key or no updatedDate. That case becomes a Failure with no payload, not
                // an Error.
                val date = response.body()?.data?.get(channelPackageId)?.updatedDate?.let {
                    ParseDateUtils.parseDate(it)
                }
                date?.let {
                    CommonApiResultCompact.Success(it)
                } ?: CommonApiResultCompact.Failure()
            } else {
                // use closes the error body after reading it. If there is no error body, or
                // parseGqlErrors yields null, response_err stays null and the next line returns a
                // bare Failure.
                val response_err = response.errorBody()?.use {
                    APIErrorUtils.parseGqlErrors(it.string())?.let {
                        CommonApiResultCompact.Failure(it)
                    }
                }
                response_err ?: CommonApiResultCompact.Failure(null)
            }
        } catch (e: Exception) {
            // Exceptions from execute or from reading the body become Error, which keeps them
            // apart from Failure for replies the server rejected.
            return CommonApiResultCompact.Error(e)
        }
    }

    override fun getChannelGenre(channelGenreId: String): CommonApiResultCompact<GqlChannelGenre> {
        val pair = ChannelApi.getChannelPackageGenreChannels(context, channelGenreId)
        val call = pair.first
        // This local shadows the parameter, so the lookup key is the one ChannelApi returns, not
        // necessarily the id passed in.
        val channelGenreId = pair.second
        try {
            val response = call.execute()
            return if (response.isSuccessful) {
                // Only the first genre is returned, and an empty or missing list gives Failure.
                val channelGenre = response.body()?.data?.get(channelGenreId)?.channelGenres?.firstOrNull()
                channelGenre?.let {
                    CommonApiResultCompact.Success(it)
                } ?: CommonApiResultCompact.Failure()
            } else {
                val response_err = response.errorBody()?.use {
                    APIErrorUtils.parseGqlErrors(it.string())?.let {
                        CommonApiResultCompact.Failure(it)
                    }
                }
                response_err ?: CommonApiResultCompact.Failure(null)
            }
        } catch (e: Exception) {
            return CommonApiResultCompact.Error(e)
        }
    }

    override fun getChannelPackages(): CommonApiResultCompact<GqlChannelPackage?> {
        val pair = ChannelApi.getSimplifiedChannelPackage(context)
        val call = pair.first
        val channelPackageId = pair.second
        try {
            val response = call.execute()
            return if (response.isSuccessful) {
                // Unlike the other methods here, a missing package is still a Success carrying
                // null, as the nullable result type allows.
                val channelPackage = response.body()?.data?.get(channelPackageId)
                CommonApiResultCompact.Success(channelPackage)
            } else {
                val response_err = response.errorBody()?.use {
                    APIErrorUtils.parseGqlErrors(it.string())?.let {
                        CommonApiResultCompact.Failure(it)
                    }
                }
                response_err ?: CommonApiResultCompact.Failure(null)
            }
        } catch (e: Exception) {
            return CommonApiResultCompact.Error(e)
        }
    }

    override fun getChannelSummaries(ids: List<String>): CommonApiResultCompact<GqlChannelSummaryConnection> {
        // The defaults of createChannelIdsParam apply, so this request always sends offset 0 and
        // limit 20.
        val param = createChannelIdsParam(context, ids)
        try {
            val response = ServiceGenerator.create(GqlProgramApiService::class.java)
                .getGqlChannelSummaries(param)
                .execute()
            // fromGqlResponse picks Success or Failure from the response. The body's debug string
            // goes with it.
            return CommonApiResultCompact.fromGqlResponse(response, param.toDebugString())
        } catch (e: Exception) {
            return CommonApiResultCompact.Error(e)
        }
    }

    override fun getChannelProgram(id: String): CommonApiResultCompact<ChannelProgram> {
        // No exception is caught here, so any error handling is left to getChannelProgram2.
        val channelProgramCompact = ChannelApi
            .getChannelProgram2(context, id)
        return channelProgramCompact
    }

    override fun getChannelGenres(): CommonApiResultCompact<List<GqlChannelGenre>> {
        val pair = ChannelApi.getChannelPackageGenres(context)
        val call = pair.first
        val channelPackageId = pair.second
        try {
            val response = call.execute()
            return if (response.isSuccessful) {
                val channelGenres =
                    response.body()?.data?.get(channelPackageId)?.channelGenres ?: listOf()
                CommonApiResultCompact.Success(channelGenres)
            } else {
                val response_err = response.errorBody()?.use {
                    APIErrorUtils.parseGqlErrors(it.string())?.let {
                        CommonApiResultCompact.Failure(it)
                    }
                }
                response_err ?: CommonApiResultCompact.Failure(null)
            }
        } catch (e: Exception) {
            return CommonApiResultCompact.Error(e)
        }
    }

    /**
     * Joins the PROGRAM query text from GqlCacheManager with variables for ids, offset and limit.
     * For example, ids ["a","b"] with the defaults gives {"ids":["a","b"],"offset":0,"limit":20}.
     */
    fun createChannelIdsParam(
        context: Context,
        argumentIds: List<String>,
        offset: Int = 0,
        limit: Int = 20
    ): GqlBodyParam {
        val queryMultiGqlChannel = GqlCacheManager
            .getInstance()
            .buildQuery(
                context,
                GqlEndPoint.PROGRAM,
                GqlFileNameConstant.getProgramSummariesWithoutEpgForChannelFile
            )
        val bodyObject = JsonObject().apply {
            add("ids", JsonArray().apply {
                // Ids keep their order. Duplicates and an empty list are sent unchanged.
                argumentIds.forEach { id ->
                    add(id)
                }
            })
            addProperty("offset", offset)
            addProperty("limit", limit)
        }
        val param = GqlBodyParam.Builder()
                        .setQuery(queryMultiGqlChannel)
                        .setVariables(bodyObject)
                        .build()
        return param
    }

}
