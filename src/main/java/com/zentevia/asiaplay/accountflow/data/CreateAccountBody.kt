/*
 * Turns the callback-based create-account request into a suspending call that returns an
 * AccountApiResult. The request parameters are built from the arguments and the call is enqueued.
 * Each callback path resumes the coroutine once, with Success or Failure. Cancelling the coroutine
 * cancels the underlying call.
 */
package com.zentevia.asiaplay.accountflow.data

import android.util.Log
import com.zentevia.asiaplay.cloud.apiparam.CreateAccountParams
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback
import com.zentevia.asiaplay.cloud.model.CreateAccountResult
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils
import com.zentevia.asiaplay.commonlib.util.CPLog
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import org.json.JSONObject

// MARK: - Create Account

internal suspend fun createAccountBody(
    impl: AccountFlowRepositoryImpl,
    activationToken: String,
    cellPhone: String,
    password: String,
    name: String?,
    email: String?
): AccountApiResult<CreateAccountResult> {
    return suspendCancellableCoroutine { continuation ->
        val param = CreateAccountParams.Builder(activationToken, cellPhone, password)
            .name(name)
            .email(email)
            .build()

        val call = impl.accountApiService.createAccount(param)
        // The handler is registered before enqueue, so a cancellation from this point on also
        // stops the request.
        continuation.invokeOnCancellation { call.cancel() }

        call.enqueue(object : CompatibleApiResponseCallback<CreateAccountResult>() {
            override fun onSuccess(data: CreateAccountResult?) {
                // A successful reply with no body is reported as a Failure with code -1 and no
                // error or throwable.
                if (data != null) {
                    continuation.resume(AccountApiResult.Success(data))
                } else {
                    if (CPLog.enabled) {
                        Log.e(CPLog.TAG, "AccountFlowRepository : createAccount: success callback but data is null")
                    }
                    continuation.resume(AccountApiResult.Failure(-1, null, null))
                }
            }

            override fun onFailure(
                statusCode: Int,
                errorResponse: JSONObject?,
                message: String?,
                throwable: Throwable?
            ) {
                // Error JSON, when present, is parsed into an APIError. The callback's statusCode
                // becomes the failure code. A failure without a body gets a null error.
                val apiError = errorResponse?.let { APIErrorUtils.parseApiErrorJson(it) }
                if (CPLog.enabled) {
                    if (throwable != null) {
                        Log.e(CPLog.TAG, "AccountFlowRepository : createAccount failed: $apiError", throwable)
                    } else {
                        Log.e(CPLog.TAG, "AccountFlowRepository : createAccount failed: $apiError")
                    }
                }
                continuation.resume(
                    AccountApiResult.Failure(
                        code = statusCode,
                        error = apiError,
                        throwable = throwable
                    )
                )
            }
        })
    }
}
