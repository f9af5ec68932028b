package com.zentevia.asiaplay.accountflow.domain.usecase

import com.zentevia.asiaplay.accountflow.data.AccountApiResult
import com.zentevia.asiaplay.accountflow.data.AccountFlowRepository
import com.zentevia.asiaplay.accountflow.domain.AccountFlowErrorMapper
import com.zentevia.asiaplay.accountflow.domain.CredentialResult
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.register.pages.RegisterUtils

/**
 * Turns a login attempt into one of three outcomes: success, a signup redirect for unregistered
 * phone numbers, or a mapped credential error.
 */
class SubmitCredentialUseCase(
    private val repository: AccountFlowRepository,
    private val errorMapper: AccountFlowErrorMapper,
) {
    companion object {
        private const val TAG = "SubmitCredentialUseCase"
    }

    suspend fun execute(account: String, password: String): CredentialResult {
        CPLog.d(TAG, "execute start")
        return when (val result = repository.loginWithPassword(account, password)) {
            is AccountApiResult.Success -> {
                CPLog.i(TAG, "Success")
                CredentialResult.LoginSuccess(result.data)
            }
            is AccountApiResult.Failure -> {
                // Phone-login shortcuts only apply when the input looks like a phone number.
                if (RegisterUtils.isValidPhoneNumber(account)) {
                    // Error code 110001 routes straight to signup without a status lookup.
                    if (result.error?.code == "110001") {
                        CPLog.i(TAG, "RouteToSignup")
                        return CredentialResult.RouteToSignup
                    }
                    // invalid_grant: route to signup only when the lookup reports the account
                    // as not registered; an unknown (null) result falls through to the error.
                    if (result.error?.error == "invalid_grant") {
                        // This extra network call is made only on the phone-number invalid_grant
                        // path. Both true and null fall through to the credential error below.
                        val isRegistered = repository.checkAccountExistByCredential(account)
                        if (isRegistered == false) {
                            CPLog.i(TAG, "RouteToSignup")
                            return CredentialResult.RouteToSignup
                        }
                    }
                }
                // Every non-phone account reaches this line, as does any phone failure that
                // matched no redirect rule.
                val error = errorMapper.mapInvalidCredential(result)
                CPLog.e(TAG, "Error,code=${result.error?.code},error=${result.error?.error},status=${result.code}")
                CredentialResult.Error(error)
            }
        }
    }
}
