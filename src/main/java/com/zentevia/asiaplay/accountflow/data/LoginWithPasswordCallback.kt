/*
 * Bridges AccessTokenManager's token callback to a coroutine continuation. An obtained token
 * resumes it with Success, and a failure resumes it with Failure carrying code -1, the error and
 * the throwable. Both methods return early once the continuation is no longer active, so a
 * callback that arrives after cancellation or completion does not resume it again.
 */
package com.zentevia.asiaplay.accountflow.data

import android.util.Log
import com.zentevia.asiaplay.AccessTokenManager
import com.zentevia.asiaplay.cloud.model.APIError
import com.zentevia.asiaplay.cloud.model.AccessToken
import com.zentevia.asiaplay.commonlib.util.CPLog
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class LoginWithPasswordCallback(private val continuation: CancellableContinuation<AccountApiResult<AccessToken>>) :
    AccessTokenManager.AccessTokenResponseCallback {

    override fun accessTokenFail(apiError: APIError?, throwable: Throwable?) {
        if (!continuation.isActive) return
        if (CPLog.enabled) {
            if (throwable != null) {
                Log.e(CPLog.TAG, "AccountFlowRepository : loginWithPassword failed: $apiError", throwable)
            } else {
                Log.e(CPLog.TAG, "AccountFlowRepository : loginWithPassword failed: $apiError")
            }
        }
        continuation.resume(AccountApiResult.Failure(-1, apiError, throwable))
    }


    override fun accessTokenObtain(accessToken: AccessToken) {
        if (!continuation.isActive) return
        continuation.resume(AccountApiResult.Success(accessToken))
    }
}
