/*
 * Pairs a Retrofit call for a GraphQL response with its request body so callers can enqueue it
 * with a GqlApiCallback. A GqlApiResponseCallback built from the body's query handles the
 * response, and its success data or failure, with throwable and GraphQL errors, is forwarded
 * unchanged.
 */
package com.zentevia.asiaplay.cloud.utils

import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback
import com.zentevia.asiaplay.cloud.callback.GqlApiResponseCallback
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse
import retrofit2.Call

/**
 * A proxy to handle enqueue operable GraphQL calls.
 */
class GraphQLRetrofitCallProxy<T>(val call: Call<GqlBaseResponse<T>>, val body: GqlBodyParam) {

    fun enqueue(callback: GqlApiCallback<T>) {
        call.enqueue(object : GqlApiResponseCallback<T>(body.query) {
            override fun onSuccess(dataResponse: T) {
                callback.onSuccess(dataResponse)
            }

            override fun onFailure(throwable: Throwable?, gqlErrors: GqlBaseErrors?) {
                callback.onFailure(throwable, gqlErrors)
            }
        })
    }

}
