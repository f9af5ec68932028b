/*
 * Fetches one page of order summaries from the payment endpoint on the calling thread.
 * buildPaymentParam puts offset and limit into the variables alongside the query text from
 * GqlCacheManager. getOrdersSummary executes the call and reads the result from the body, using
 * the query after DEFAULT_FILTER.
 */
package com.zentevia.asiaplay.query

import android.content.Context
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam
import com.zentevia.asiaplay.cloud.apiservice3.GqlPaymentApiService
import com.zentevia.asiaplay.cloud.graphql.GqlCacheManager
import com.zentevia.asiaplay.cloud.graphql.GqlEndPoint
import com.zentevia.asiaplay.cloud.graphql.GqlFileNameConstant
import com.zentevia.asiaplay.cloud.graphql.GqlQueryFilterUtils
import com.zentevia.asiaplay.cloud.model3.GqlOrderSummary
import com.zentevia.asiaplay.cloud.utils.GqlApiUtils
import com.google.gson.JsonObject
import java.io.IOException

object PaymentQuery {

    /**
     * Blocks until the response arrives. Returns null for a non-successful status, a null body, a
     * null result or an IOException; other exceptions are not caught.
     */
    @JvmStatic
    fun getOrdersSummary(context: Context, offset: Int, limit: Int): GqlOrderSummary? {
        val param = buildPaymentParam(context, offset, limit)
        return try {
            val response = ServiceGenerator.createService<GqlPaymentApiService>(GqlPaymentApiService::class.java)
                    .getGqlOrdersSummary(param).execute()
            if (response.isSuccessful) {
                response.body()?.getData(filterQuery(param.query))
            } else {
                null
            }
        } catch (e: IOException) {
            // The stack trace goes only to standard error, so callers see the same null here as
            // for a failed status.
            e.printStackTrace()
            null
        }
    }

    private fun filterQuery(query: String) : String {
        return GqlQueryFilterUtils.filter(query, GqlQueryFilterUtils.DEFAULT_FILTER)
    }

    private fun buildPaymentParam(context: Context, offset: Int, limit: Int): GqlBodyParam {
        val jsonObject = JsonObject().apply {
            addProperty("offset", offset)
            addProperty("limit", limit)
        }
        val query = GqlCacheManager.instance.buildQuery(context, GqlEndPoint.PAYMENT, GqlFileNameConstant.getOrderSummaryFile)
        return GqlApiUtils.createBodyParams(jsonObject, query)
    }
}
