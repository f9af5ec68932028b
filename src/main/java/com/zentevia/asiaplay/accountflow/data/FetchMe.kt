/*
 * Turns the callback-based profile request into a suspending call. fetchMe builds the Retrofit
 * call and ties coroutine cancellation to cancelling that call, then enqueues it with an anonymous
 * callback. Each outcome resumes the continuation once: a non-null body becomes Success, while a
 * null body or any failure becomes Failure. Error logging runs only when CPLog.enabled is set.
 */
package com.zentevia.asiaplay.accountflow.data

import android.util.Log
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice.ProfileInfoApiService
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback
import com.zentevia.asiaplay.cloud.model.ApiResponse
import com.zentevia.asiaplay.cloud.model.Me
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils
import com.zentevia.asiaplay.commonlib.util.CPLog
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import retrofit2.Call
import kotlin.coroutines.resume

suspend fun fetchMe(): AccountApiResult<Me> = suspendCancellableCoroutine { continuation ->
    val call: Call<ApiResponse<Me>> = ServiceGenerator.createService(ProfileInfoApiService::class.java).getMe()
    // Registered before enqueue so that cancelling the calling coroutine also cancels the
    // in-flight HTTP request.
    continuation.invokeOnCancellation { call.cancel() }
    call.enqueue(object : CompatibleApiResponseCallback<Me>() {
        override fun onSuccess(data: Me?) {
            if (data != null) {
                continuation.resume(AccountApiResult.Success(data))

            } else {
                if (CPLog.enabled) {
                    Log.e(CPLog.TAG, "AccountFlowRepository : getMe: success callback but data is null")
                }
                // A success with no body is reported as code -1 with no error or throwable, which
                // sets it apart from failures carrying the server's status code.
                continuation.resume(AccountApiResult.Failure(-1, null, null))
            }
        }

        override fun onFailure(statusCode: Int, errorResponse: JSONObject?, message: String?, throwable: Throwable?) {
            // The error body is parsed only when present; otherwise the Failure carries just
            // statusCode and throwable, and message is not passed on.
            val apiError = if (errorResponse != null) APIErrorUtils.parseApiErrorJson(errorResponse) else null
            if (CPLog.enabled) {
                if (throwable != null) {
                    Log.e(CPLog.TAG, "AccountFlowRepository : getMe failed: $apiError", throwable)
                } else {
                    Log.e(CPLog.TAG, "AccountFlowRepository : getMe failed: $apiError")
                }
            }
            continuation.resume(
                AccountApiResult.Failure(
                    code = statusCode, error = apiError, throwable = throwable
                )
            )
        }
    })
}
