/*
 * Adapts a GraphQL client-configurations callback to a waiting coroutine and resumes it with
 * either the sign-in config or a failure. Both methods return early once the continuation is no
 * longer active. This means a callback that arrives after cancellation, or after an earlier
 * resume, is ignored instead of resuming twice.
 */
package com.zentevia.asiaplay.accountflow.data

import android.util.Log
import com.zentevia.asiaplay.accountflow.model.AccountSignInConfig
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlClientConfigurations
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils
import com.zentevia.asiaplay.commonlib.util.CPLog
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class FetchLoginDetailsCallback(private val continuation: CancellableContinuation<AccountApiResult<AccountSignInConfig>>) : GqlApiCallback<GqlClientConfigurations> {
    override fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors?) {
        if (!continuation.isActive) return
        if (CPLog.enabled) {
            if (throwable != null) {
                Log.e(CPLog.TAG, "AccountFlowRepository : fetchLoginDetails failed: $apiError", throwable)
            } else {
                Log.e(CPLog.TAG, "AccountFlowRepository : fetchLoginDetails failed: $apiError")
            }
        }
        // GraphQL errors are converted through APIErrorUtils into the API error form carried by
        // Failure. The code is -1 because no status is available here.
        val svcError = APIErrorUtils.gqlErrorsToApiError(apiError)
        continuation.resume(
            AccountApiResult.Failure(
                code = -1,
                error = svcError,
                throwable = throwable
            )
        )
    }

    override fun onSuccess(result: GqlClientConfigurations?) {
        if (!continuation.isActive) return
        // A reply that lacks loginDetails is reported as a Failure with code -1 and no error. It
        // is never passed to toSignInConfig.
        if (result != null && result.loginDetails != null) {
            continuation.resume(AccountApiResult.Success(result.toSignInConfig()))
        } else {
            if (CPLog.enabled) {
                Log.e(CPLog.TAG, "AccountFlowRepository : fetchLoginDetails: loginDetails is null")
            }
            continuation.resume(AccountApiResult.Failure(-1, null, null))
        }
    }
}
