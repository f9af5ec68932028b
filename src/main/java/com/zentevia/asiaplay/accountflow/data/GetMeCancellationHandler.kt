/*
 * A cancellation handler that cancels the wrapped Retrofit call for Me whenever it is invoked,
 * whatever the cause.
 */
package com.zentevia.asiaplay.accountflow.data

import com.zentevia.asiaplay.cloud.model.ApiResponse
import com.zentevia.asiaplay.cloud.model.Me
import retrofit2.Call

private class GetMeCancellationHandler(private val call: Call<ApiResponse<Me>>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
