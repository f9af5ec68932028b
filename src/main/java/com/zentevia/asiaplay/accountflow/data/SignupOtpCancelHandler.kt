/*
 * Wraps the signup OTP call as a (Throwable?) -> Unit cancellation handler. Invoking it cancels
 * the call and ignores the cause.
 */
package com.zentevia.asiaplay.accountflow.data

import com.zentevia.asiaplay.cloud.model.ActivationToken
import com.zentevia.asiaplay.cloud.model.ApiResponse
import retrofit2.Call

private class SignupOtpCancelHandler(
    private val call: Call<ApiResponse<ActivationToken>>,
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        onCancellation(cause)
    }

    fun onCancellation(cause: Throwable?) {
        call.cancel()
    }
}
