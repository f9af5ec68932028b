/*
 * Fetches the sign-in configuration from the repository and passes it through unchanged on
 * success. Any failure is mapped with mapFailure, logged when CPLog is enabled, and returned as
 * UseCaseResult.Error.
 */
package com.zentevia.asiaplay.accountflow.domain.usecase

import android.util.Log
import com.zentevia.asiaplay.accountflow.data.AccountApiResult
import com.zentevia.asiaplay.accountflow.data.AccountFlowRepository
import com.zentevia.asiaplay.accountflow.domain.AccountFlowErrorMapper
import com.zentevia.asiaplay.accountflow.domain.UseCaseResult
import com.zentevia.asiaplay.accountflow.model.AccountSignInConfig
import com.zentevia.asiaplay.commonlib.util.CPLog

class FetchLoginConfigUseCase(
    private val repository: AccountFlowRepository,
    private val errorMapper: AccountFlowErrorMapper
) {
    /**
     * @return AccountSignInConfig on success, or [AccountFlowError] on failure.
     */
    suspend fun fetchLoginConfig(): UseCaseResult<AccountSignInConfig> {
        return when (val result = repository.fetchLoginDetails()) {
            is AccountApiResult.Success -> UseCaseResult.Success(result.data)
            is AccountApiResult.Failure -> {
                val error = errorMapper.mapFailure(result)
                // The log call and its string template run only when CPLog.enabled is true, so
                // formatting costs nothing while logging is off.
                if (CPLog.enabled) {
                    Log.e(CPLog.TAG, "$TAG : fetchLoginDetails failed: $error")
                }
                UseCaseResult.Error(error)
            }
        }
    }

    companion object {
        /**
         * Prefixes this class's log messages, after CPLog.TAG.
         */
        private const val TAG = "FetchLoginConfigUC"
    }
}
