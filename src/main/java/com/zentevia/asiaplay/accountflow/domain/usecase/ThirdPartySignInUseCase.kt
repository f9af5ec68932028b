/*
 * Signs a user in with a third-party credential, then decides whether the caller must still
 * collect profile details. The token exchange runs first, and a failure there is mapped by the
 * error mapper and returned before any profile fetch. After a successful exchange the current user
 * is fetched, and the provider plus the returned nickname and email pick either LoginSuccess or
 * RequireProfile.
 */
package com.zentevia.asiaplay.accountflow.domain.usecase

import com.zentevia.asiaplay.accountflow.data.AccountApiResult
import com.zentevia.asiaplay.accountflow.data.AccountFlowRepository
import com.zentevia.asiaplay.accountflow.domain.AccountFlowErrorMapper
import com.zentevia.asiaplay.accountflow.model.ThirdPartyProviderType
import com.zentevia.asiaplay.accountflow.model.ThirdPartySignInResult
import com.zentevia.asiaplay.cloud.modelutils.ProfileUtils
import com.zentevia.asiaplay.commonlib.util.CPLog

class ThirdPartySignInUseCase(
    private val repository: AccountFlowRepository,
    private val errorMapper: AccountFlowErrorMapper,
) {
    companion object {
        private const val TAG = "ThirdPartySignInUseCase"
    }

    suspend fun execute(provider: ThirdPartyProviderType, credential: String): ThirdPartySignInResult {
        CPLog.d(TAG, "execute start")
        // Only whether the exchange failed is used; the data in a successful result is not read
        // here.
        val loginResult = repository.exchangeThirdPartyToken(provider, credential)
        if (loginResult is AccountApiResult.Failure) {
            val error = errorMapper.mapSocialSignInFailure(provider, loginResult)
            CPLog.e(TAG, "Error, $error")
            return ThirdPartySignInResult.Error(error)
        }

        // Login succeeded — now check profile completeness.
        // Fail-open: if fetchMe fails, the user is treated as already logged in.
        when (val meResult = repository.getMe()) {
            is AccountApiResult.Failure -> {
                CPLog.e(TAG, "LoginSuccess (fetchMe failed, fail-open)")
                return ThirdPartySignInResult.LoginSuccess
            }
            is AccountApiResult.Success -> {
                val me = meResult.data
                // Providers that don't require a profile check skip it entirely.
                if (!provider.requiresProfileCheck()) {
                    CPLog.i(TAG, "LoginSuccess (provider does not require profile check)")
                    return ThirdPartySignInResult.LoginSuccess
                }
                val isRecent = ProfileUtils.isRecentlyCreated(me)
                // Both fields must be non-null and non-empty; for example, nickname "Ann" with
                // email "" counts as no profile.
                val hasProfile = !me.nickName.isNullOrEmpty() && !me.email.isNullOrEmpty()
                // A recently created account is sent to the profile step even when both fields are
                // filled; the current values, possibly null, go into RequireProfile.
                if (isRecent || !hasProfile) {
                    CPLog.i(TAG, "TermsAccepted")
                    return ThirdPartySignInResult.RequireProfile(me.nickName, me.email)
                }
                CPLog.i(TAG, "LoginSuccess")
                return ThirdPartySignInResult.LoginSuccess
            }
        }
    }
}
