/*
 * Converts the signup OTP validation response into an AccountApiResult and resumes the suspended
 * coroutine with it. A success with a null body becomes Failure(-1, null, null) rather than a
 * Success. On failure, the error JSON is parsed when present and returned together with the status
 * code and the throwable.
 */
package com.zentevia.asiaplay.accountflow.data

import android.util.Log
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback
import com.zentevia.asiaplay.cloud.model.ValidActivationTokenResult
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils
import com.zentevia.asiaplay.commonlib.util.CPLog
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject
import kotlin.coroutines.resume

internal class VerifySignupOtpCallback(
    private val cont: CancellableContinuation<AccountApiResult<ValidActivationTokenResult>>,
) : CompatibleApiResponseCallback<ValidActivationTokenResult>() {
    override fun onSuccess(data: ValidActivationTokenResult?) {
        // Binding data inside when gives the else branch a smart-cast non-null value.
        when (val verificationToken = data) {
            null -> {
                if (CPLog.enabled) Log.e(CPLog.TAG, "AccountFlowRepository : verifySignupOtp: success callback but data is null")
                // -1 marks a response that arrived without a body, which no real HTTP status uses.
                cont.resume(AccountApiResult.Failure(-1, null, null))
            }
            else -> {
                cont.resume(AccountApiResult.Success(verificationToken))
            }
        }
    }

    override fun onFailure(
        statusCode: Int,
        errorResponse: JSONObject?,
        message: String?,
        throwable: Throwable?,
    ) {
        // apiError stays null when there is no error body.
        val apiError = errorResponse?.let { APIErrorUtils.parseApiErrorJson(it) }
        // Logging happens only when CPLog.enabled is true, and the message parameter is not used.
        if (CPLog.enabled) {
            if (throwable != null) {
                Log.e(CPLog.TAG, "AccountFlowRepository : verifySignupOtp failed: $apiError", throwable)
            } else {
                Log.e(CPLog.TAG, "AccountFlowRepository : verifySignupOtp failed: $apiError")
            }
        }
        cont.resume(AccountApiResult.Failure(statusCode, apiError, throwable))
    }
}
