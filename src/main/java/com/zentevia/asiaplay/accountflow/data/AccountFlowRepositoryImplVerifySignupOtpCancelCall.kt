/*
 * Adapts a Retrofit call to the (Throwable?) -> Unit shape used as a cancellation handler.
 */
package com.zentevia.asiaplay.accountflow.data

import com.zentevia.asiaplay.cloud.model.ApiResponse
import com.zentevia.asiaplay.cloud.model.ValidActivationTokenResult
import retrofit2.Call

internal class VerifySignupOtpCancelCallback(
    private val call: Call<ApiResponse<ValidActivationTokenResult>>,
) : (Throwable?) -> Unit {
    /**
     * The cause is ignored, and the call is always cancelled.
     */
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
