/*
 * Builds GraphQL search requests for the membership-program endpoint and hands their results to
 * the caller's callback. The param helpers produce small JsonObjects that a caller can pass as
 * `input` to searchProgramSummaries2. Each search method packs its variables, gets the query text
 * through createBodyParam, enqueues the call and passes success or failure through unchanged.
 * Nothing is kept between calls.
 */
package com.zentevia.asiaplay.query

import android.content.Context
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam
import com.zentevia.asiaplay.cloud.apiservice3.GqlMembershipProgramApiService
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback
import com.zentevia.asiaplay.cloud.callback.GqlApiResponseCallback
import com.zentevia.asiaplay.cloud.graphql.GqlCacheManager
import com.zentevia.asiaplay.cloud.graphql.GqlEndPoint
import com.zentevia.asiaplay.cloud.graphql.GqlFileNameConstant
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlSearchKeywordSuggestions
import com.zentevia.asiaplay.cloud.model3.GqlSearchPrograms
import com.google.gson.JsonObject

object SearchQuery {
    @JvmStatic
    fun keywordParams(keyword: String): JsonObject {
        val params = JsonObject()
        // The keyword is stored exactly as given; unlike searchKeywordSuggestions2, this helper
        // does not trim it.
        params.addProperty("keyword", keyword)
        return params
    }

    @JvmStatic
    fun awardNameParams(awardName: String, awardYear: Int, awardItemId: String?): JsonObject {
        val params = JsonObject()
        params.addProperty("awardName", awardName)
        params.addProperty("awardYear", awardYear)
        // A null awardItemId leaves the key out entirely, rather than adding it with a JSON null
        // value.
        if (awardItemId != null) {
            params.addProperty("awardItemId", awardItemId)
        }
        return params
    }

    @JvmStatic
    fun awardIdParams(awardId: String, awardYear: Int, awardItemId: String?): JsonObject {
        val params = JsonObject()
        params.addProperty("awardId", awardId)
        params.addProperty("awardYear", awardYear)
        if (awardItemId != null) {
            params.addProperty("awardItemId", awardItemId)
        }
        return params
    }

    @JvmStatic
    fun personParams(personId: String): JsonObject {
        val params = JsonObject()
        params.addProperty("personId", personId)
        return params
    }

    @JvmStatic
    fun searchKeywordSuggestions2(
        context: Context,
        offset: Int,
        limit: Int,
        keyword: String,
        callback: GqlApiCallback<GqlSearchKeywordSuggestions?>
    ) {
        val variables = JsonObject()
        // The keyword is trimmed before sending, so "  drama " goes out as "drama".
        variables.addProperty("keyword", keyword.trim())
        variables.addProperty("offset", offset)
        variables.addProperty("limit", limit)
        val bodyParam = createBodyParam(context, variables, GqlFileNameConstant.searchKeywordSuggestionsFile)
        val call = ServiceGenerator.createService(GqlMembershipProgramApiService::class.java)
            .searchKeywordSuggestions(bodyParam)
        // The wrapper callback receives the query text, and its non-null result type is handed to
        // the caller's callback, which is declared with a nullable type.
        call.enqueue(object : GqlApiResponseCallback<GqlSearchKeywordSuggestions>(bodyParam.query) {
            override fun onFailure(throwable: Throwable?, errorResponse: GqlBaseErrors?) {
                callback.onFailure(throwable, errorResponse)
            }

            override fun onSuccess(dataResponse: GqlSearchKeywordSuggestions) {
                callback.onSuccess(dataResponse)
            }
        })
    }

    @JvmStatic
    fun searchProgramSummaries2(
        context: Context,
        offset: Int,
        limit: Int,
        input: JsonObject,
        callback: GqlApiCallback<GqlSearchPrograms?>
    ) {
        val variables = JsonObject()
        // `input` is nested as an object, so awardIdParams("a1", 2020, null) with offset 0 and
        // limit 20 gives {"input":{"awardId":"a1","awardYear":2020},"offset":0,"limit":20}.
        variables.add("input", input)
        variables.addProperty("offset", offset)
        variables.addProperty("limit", limit)
        val bodyParam = createBodyParam(context, variables, GqlFileNameConstant.searchProgramSummariesFile)
        val call = ServiceGenerator.createService(GqlMembershipProgramApiService::class.java)
            .searchProgramSummaries(bodyParam)
        call.enqueue(object : GqlApiResponseCallback<GqlSearchPrograms>(bodyParam.query) {
            override fun onFailure(throwable: Throwable?, errorResponse: GqlBaseErrors?) {
                callback.onFailure(throwable, errorResponse)
            }

            override fun onSuccess(dataResponse: GqlSearchPrograms) {
                callback.onSuccess(dataResponse)
            }
        })
    }

    /**
     * Both search methods go through here, so both use query text that GqlCacheManager builds for
     * the MEMBERSHIP_PROGRAM endpoint from the given file name.
     */
    private fun createBodyParam(context: Context, variables: JsonObject, fileName: String): GqlBodyParam {
        val query = GqlCacheManager.getInstance().buildQuery(context, GqlEndPoint.MEMBERSHIP_PROGRAM, fileName)
        return GqlBodyParam.Builder()
            .setQuery(query)
            .setVariables(variables)
            .build()
    }
}
