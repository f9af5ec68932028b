/*
 * Creates an account from an activation token, phone number and password, then logs in with that
 * same phone and password so the caller receives an AccessToken. The two repository calls run
 * strictly in sequence: login is tried only after account creation succeeds. Each failure becomes
 * an AccountFlowError through a different mapper method, is logged only when CPLog is enabled, and
 * is returned as UseCaseResult.Error.
 */
package com.zentevia.asiaplay.accountflow.domain.usecase

import android.util.Log
import com.zentevia.asiaplay.accountflow.data.AccountApiResult
import com.zentevia.asiaplay.accountflow.data.AccountFlowRepository
import com.zentevia.asiaplay.accountflow.domain.AccountFlowErrorMapper
import com.zentevia.asiaplay.accountflow.domain.UseCaseResult
import com.zentevia.asiaplay.cloud.model.AccessToken
import com.zentevia.asiaplay.commonlib.util.CPLog

class CreateMobileAccountUseCase(
    private val repository: AccountFlowRepository,
    private val errorMapper: AccountFlowErrorMapper
) {
    /**
     * Creates a new account using phone + OTP, then auto-logs in.
     *
     * @return AccessToken on success (user is logged in), or an
     *         AccountFlowError on failure.
     */
    suspend fun createAccount(
        activationToken: String,
        phone: String,
        password: String,
        nickName: String?,
        email: String?
    ): UseCaseResult<AccessToken> {

        // Step 1: Create the account
        when (val createResult = repository.createAccount(activationToken, phone, password, nickName, email)) {
            is AccountApiResult.Failure -> {
                // Creation failures go through mapByErrorCode, while the later login failure uses
                // mapInvalidCredential, so each step maps its failure its own way.
                val error = errorMapper.mapByErrorCode(createResult)
                if (CPLog.enabled) {
                    Log.e(CPLog.TAG, "$TAG : Create account failed: $error")
                }
                // The early return skips the login step entirely.
                return UseCaseResult.Error(error)
            }
            is AccountApiResult.Success -> { /* continue to auto-login */ }
        }

        // Step 2: Auto-login with the credentials just used for signup
        return when (val loginResult = repository.loginWithPassword(phone, password)) {
            is AccountApiResult.Success -> UseCaseResult.Success(loginResult.data)
            is AccountApiResult.Failure -> {
                // Reaching this branch means the account was already created; the caller still
                // gets an Error, not a partial success.
                val error = errorMapper.mapInvalidCredential(loginResult)
                if (CPLog.enabled) {
                    Log.e(CPLog.TAG, "$TAG : Auto login failed after account creation: $error")
                }
                UseCaseResult.Error(error)
            }
        }
    }

    companion object {
        /**
         * Prefixes this class's log messages, after CPLog.TAG.
         */
        private const val TAG = "CreateAccountUC"
    }
}
