/*
 * Wraps the forgot-password OTP call as a (Throwable?) -> Unit cancellation handler. Invoking it
 * cancels the call, and the cause is ignored.
 */
package com.zentevia.asiaplay.accountflow.data

import com.zentevia.asiaplay.cloud.model.ApiResponse
import com.zentevia.asiaplay.cloud.model.ForgetPasswordActivationToken
import retrofit2.Call

private class ForgotPasswordOtpCancelHandler(
    private val call: Call<ApiResponse<ForgetPasswordActivationToken>>,
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        onCancellation(cause)
    }

    fun onCancellation(cause: Throwable?) {
        call.cancel()
    }
}
