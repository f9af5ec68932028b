/*
 * Resumes a profile-update coroutine from a CompatibleCallback that has no body. Any success
 * resumes with Success(Unit), since there is no payload to validate. Any failure resumes with
 * Failure holding the HTTP status, the parsed error if an error body exists, and the throwable.
 */
package com.zentevia.asiaplay.accountflow.data

import android.util.Log
import com.zentevia.asiaplay.cloud.callback.CompatibleCallback
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils
import com.zentevia.asiaplay.commonlib.util.CPLog
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject
import kotlin.coroutines.resume

internal class UpdateProfileCallback(private val continuation: CancellableContinuation<AccountApiResult<Unit>>) :
    CompatibleCallback<Void?>() {

    override fun onSuccess(data: Void?) {
        continuation.resume(AccountApiResult.Success(Unit))
    }

    override fun onFailure(statusCode: Int, errorResponse: JSONObject?, message: String?, throwable: Throwable?) {
        // With no error body, the error stays null, and only statusCode and throwable describe the
        // failure.
        val apiError = if (errorResponse != null) {
            APIErrorUtils.parseApiErrorJson(errorResponse)
        } else {
            null
        }
        if (CPLog.enabled) {
            if (throwable != null) {
                Log.e(CPLog.TAG, "AccountFlowRepository : updateProfile failed: $apiError", throwable)
            } else {
                Log.e(CPLog.TAG, "AccountFlowRepository : updateProfile failed: $apiError")
            }
        }
        continuation.resume(AccountApiResult.Failure(statusCode, apiError, throwable))
    }
}
