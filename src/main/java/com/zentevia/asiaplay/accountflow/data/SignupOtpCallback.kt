/*
 * Adapts the signup OTP request's callback to a coroutine. The creator passes its continuation in,
 * and each callback method resumes it with an AccountApiResult. A non-null activation token yields
 * Success, while a null token or any failure yields Failure. Logging is gated by CPLog.enabled.
 */
package com.zentevia.asiaplay.accountflow.data

import android.util.Log
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback
import com.zentevia.asiaplay.cloud.model.ActivationToken
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils
import com.zentevia.asiaplay.commonlib.util.CPLog
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject
import kotlin.coroutines.resume

/**
 * Holds a single continuation, so an instance must serve only one request.
 */
internal class SignupOtpCallback(
    private val continuation: CancellableContinuation<AccountApiResult<ActivationToken>>,
) : CompatibleApiResponseCallback<ActivationToken>() {

    override fun onSuccess(data: ActivationToken?) {
        if (data != null) {
            continuation.resume(AccountApiResult.Success(data))
        } else {
            if (CPLog.enabled) {
                Log.e(CPLog.TAG, "AccountFlowRepository : requestSignupOtp: success callback but data is null")
            }
            // The code -1 marks a success response with no token, unlike failures, which carry the
            // server's status code.
            continuation.resume(AccountApiResult.Failure(-1, null, null))
        }
    }

    override fun onFailure(statusCode: Int, errorResponse: JSONObject?, message: String?, throwable: Throwable?) {
        // The error JSON is parsed only if present; without it, Failure carries only statusCode
        // and throwable.
        val apiError = if (errorResponse != null) {
            APIErrorUtils.parseApiErrorJson(errorResponse)
        } else {
            null
        }
        if (CPLog.enabled) {
            if (throwable != null) {
                Log.e(CPLog.TAG, "AccountFlowRepository : requestSignupOtp failed: $apiError", throwable)
            } else {
                Log.e(CPLog.TAG, "AccountFlowRepository : requestSignupOtp failed: $apiError")
            }
        }
        continuation.resume(AccountApiResult.Failure(statusCode, apiError, throwable))
    }
}
