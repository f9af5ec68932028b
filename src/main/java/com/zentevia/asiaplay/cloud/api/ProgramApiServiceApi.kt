/*
 * Creates GraphQL requests for curation packages and program types on the PROGRAM endpoint. Each
 * curation query has a plain entry that delegates with no token and a WithToken variant. The
 * variant builds the body, picks the service overload with or without a token, and wraps the
 * unexecuted call together with its body in a GraphQLRetrofitCallProxy. fetchProgramType instead
 * executes synchronously and maps the response to Success, Failure or Error. Every body comes from
 * buildIdParam and differs only by query file and an optional id.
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
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse
import com.zentevia.asiaplay.cloud.model3.GqlCurationPackage
import com.zentevia.asiaplay.cloud.model3.ProgramTypeInfo
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils
import com.zentevia.asiaplay.cloud.utils.GraphQLRetrofitCallProxy
import com.google.gson.JsonObject

import retrofit2.Call

object ProgramApiServiceApi {
    @JvmStatic
    fun fetchCurationPackageGenres(
            context: Context): GraphQLRetrofitCallProxy<GqlCurationPackage> {
        return fetchCurationPackageGenresWithToken(context)
    }

    /**
     * @param accessToken nullable
     */
    @JvmStatic
    fun fetchCurationPackageGenresWithToken(context: Context,
                                            accessToken: String? = null): GraphQLRetrofitCallProxy<GqlCurationPackage> {
        val queryInput = buildCurationGenresParam(context)
        val service = ServiceGenerator.createService(GqlProgramApiService::class.java)
        val call: Call<GqlBaseResponse<GqlCurationPackage>>
        // An empty token counts as no token: both "" and null pick the overload without a token.
        call = if (accessToken != null && accessToken.length > 0) {
            service.getGqlCurationPackage(accessToken, queryInput)
        } else {
            service.getGqlCurationPackage(queryInput)
        }
        // The call is only created here and not executed. The proxy also receives the body that
        // produced it.
        return GraphQLRetrofitCallProxy<GqlCurationPackage>(call, queryInput)
    }

    @JvmStatic
    fun fetchCurationPackage(context: Context): GraphQLRetrofitCallProxy<GqlCurationPackage> {
        return fetchCurationPackageWithToken(context)
    }

    @JvmStatic
    fun fetchCurationPackageWithToken(
            context: Context, accessToken: String? = null): GraphQLRetrofitCallProxy<GqlCurationPackage> {
        // Same flow as fetchCurationPackageGenresWithToken; only the query file differs.
        val queryInput = buildCurationPackageParam(context)
        val service = ServiceGenerator.createService(GqlProgramApiService::class.java)
        val call: Call<GqlBaseResponse<GqlCurationPackage>>
        call = if (accessToken != null && accessToken.length > 0) {
            service.getGqlCurationPackage(accessToken, queryInput)
        } else {
            service.getGqlCurationPackage(queryInput)
        }
        return GraphQLRetrofitCallProxy<GqlCurationPackage>(call, queryInput)
    }

    /**
     * call it in a background thread.
     */
    fun fetchProgramType(context: Context, resourceId: String): CommonApiResultCompact<ProgramTypeInfo> {
        // Building the body sits inside the try, so an exception from query building also becomes
        // Error rather than being thrown.
        try {
            val queryInput = buildProgramTypeParam(context, resourceId)
            val response = ServiceGenerator.createService(GqlProgramApiService::class.java).getGqlProgramType(queryInput).execute()
            if (response.isSuccessful) {//for http status 200~300
                // The result is read from data using the operation name of this query. A missing
                // body, missing data or absent key gives Failure(null).
                return response.body()?.data?.get(queryInput.getOperationName())?.let {
                    CommonApiResultCompact.Success(it)
                } ?: CommonApiResultCompact.Failure(null)
            } else {// error process
                // Reached for non-2xx codes. use closes the error body after reading it, and a
                // response with no body gives Failure(null).
                return response.errorBody()?.use {
                    CommonApiResultCompact.Failure(APIErrorUtils.parseGqlErrors(it.string()))
                } ?: CommonApiResultCompact.Failure(null)
            }
        } catch (e: Exception) {
            return CommonApiResultCompact.Error(e)
        }
    }

    @JvmStatic
    fun fetchCurationPackageUpdateDate(context: Context): GraphQLRetrofitCallProxy<GqlCurationPackage> {
        return fetchCurationPackageUpdateDateWithToken(context)
    }

    @JvmStatic
    fun fetchCurationPackageUpdateDateWithToken(
            context: Context,
            accessToken: String? = null): GraphQLRetrofitCallProxy<GqlCurationPackage> {
        // Sends the update-date query with the same token rule as the other WithToken methods.
        val queryInput = buildCurationUpdateDateParam(context)
        val service = ServiceGenerator.createService(GqlProgramApiService::class.java)
        val call: Call<GqlBaseResponse<GqlCurationPackage>>
        call = if (accessToken != null && accessToken.length > 0) {
            service.getGqlCurationPackage(accessToken, queryInput)
        } else {
            service.getGqlCurationPackage(queryInput)
        }
        return GraphQLRetrofitCallProxy<GqlCurationPackage>(call, queryInput)
    }

    private fun buildCurationGenresParam(context: Context): GqlBodyParam {
        val gqlFileName = GqlFileNameConstant.GET_CURATION_PACKAGE_GENRES
        return buildIdParam(context, gqlFileName)
    }

    private fun buildCurationPackageParam(context: Context): GqlBodyParam {
        val gqlFileName = GqlFileNameConstant.GET_CURATION_PACKAGE
        return buildIdParam(context, gqlFileName)
    }

    /**
     * The resource id is sent under the variable name id.
     */
    private fun buildProgramTypeParam(context: Context, programZenteViaId: String?): GqlBodyParam {
        val gqlFileName = GqlFileNameConstant.GET_PROGRAM_TYPE
        return buildIdParam(context, gqlFileName, programZenteViaId)
    }

    /***
     * get the update date only from the curation package.
     */
    private fun buildCurationUpdateDateParam(context: Context): GqlBodyParam {
        val gqlFileName = GqlFileNameConstant.GET_CURATION_PACKAGE_UPDATE_DATE
        return buildIdParam(context, gqlFileName)
    }

    /**
     * id is added only when it is non-null, so the three curation queries send an empty variables
     * object. Unlike ChannelApi, the query text is passed on without a null check.
     */
    private fun buildIdParam(context: Context, gqlFileName: String, id: String? = null): GqlBodyParam {
        val queryString = GqlCacheManager.instance.buildQuery(context, GqlEndPoint.PROGRAM, gqlFileName)
        val variables = JsonObject().apply {
            if (id != null) {
                addProperty("id", id)
            }
        }
        return GqlBodyParam.Builder().apply {
            setQuery(queryString)
            setVariables(variables)
        }.build()
    }
}
