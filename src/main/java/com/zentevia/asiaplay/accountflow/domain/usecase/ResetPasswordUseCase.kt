/*
 * Submits a new password together with the forget-password token and reports only whether the
 * repository accepted it. On success the response data is discarded and Unit is returned. Failures
 * are mapped with mapPasswordFailure, logged when CPLog is enabled, and returned as
 * UseCaseResult.Error.
 */
package com.zentevia.asiaplay.accountflow.domain.usecase

import android.util.Log
import com.zentevia.asiaplay.accountflow.data.AccountApiResult
import com.zentevia.asiaplay.accountflow.data.AccountFlowRepository
import com.zentevia.asiaplay.accountflow.domain.AccountFlowErrorMapper
import com.zentevia.asiaplay.accountflow.domain.UseCaseResult
import com.zentevia.asiaplay.commonlib.util.CPLog

class ResetPasswordUseCase(
    private val repository: AccountFlowRepository,
    private val errorMapper: AccountFlowErrorMapper
) {
    /**
     * @return Unit on success (password reset confirmed),
     *         or [AccountFlowError] on failure.
     */
    suspend fun resetPassword(
        forgetPasswordToken: String,
        phone: String,
        newPassword: String
    ): UseCaseResult<Unit> {
        return when (val result = repository.resetPassword(forgetPasswordToken, newPassword, newPassword)) {
            is AccountApiResult.Success -> UseCaseResult.Success(Unit)
            is AccountApiResult.Failure -> {
                // This step maps through mapPasswordFailure, whereas the config fetch uses
                // mapFailure.
                val error = errorMapper.mapPasswordFailure(result)
                if (CPLog.enabled) {
                    Log.e(CPLog.TAG, "$TAG : Reset password failed: $error")
                }
                UseCaseResult.Error(error)
            }
        }
    }

    companion object {
        /**
         * Prefixes this class's log messages, after CPLog.TAG.
         */
        private const val TAG = "ResetPasswordUC"
    }
}
