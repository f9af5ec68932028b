/*
 * Exchanges a third-party sign-in token for an AccessToken by calling the AccessTokenManager login
 * method that matches the provider. The result is returned as a suspending AccountApiResult. One
 * callback object serves every supported provider: an obtained token becomes Success, and any
 * failure becomes Failure with code -1. Providers outside the listed cases resume right away with
 * a Failure and make no login call.
 */
package com.zentevia.asiaplay.accountflow.data

import android.util.Log
import com.zentevia.asiaplay.AccessTokenManager
import com.zentevia.asiaplay.accountflow.model.ThirdPartyProviderType
import com.zentevia.asiaplay.cloud.model.APIError
import com.zentevia.asiaplay.cloud.model.AccessToken
import com.zentevia.asiaplay.commonlib.util.CPLog
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal suspend fun exchangeThirdPartyTokenBody(
    impl: AccountFlowRepositoryImpl,
    providerType: ThirdPartyProviderType,
    token: String
): AccountApiResult<AccessToken> {
    return suspendCancellableCoroutine { continuation ->
        val callback = object : AccessTokenManager.AccessTokenResponseCallback {
            // The code is fixed at -1 because this callback receives no status code. The APIError
            // and throwable are passed through unchanged.
            override fun accessTokenFail(apiError: APIError?, throwable: Throwable?) {
                if (CPLog.enabled) {
                    if (throwable != null) {
                        Log.e(
                            CPLog.TAG,
                            "AccountFlowRepository : exchangeThirdPartyToken failed: ${providerType.providerName}, $apiError",
                            throwable
                        )
                    } else {
                        Log.e(
                            CPLog.TAG,
                            "AccountFlowRepository : exchangeThirdPartyToken failed: ${providerType.providerName}, $apiError"
                        )
                    }
                }
                continuation.resume(
                    AccountApiResult.Failure(
                        code = -1,
                        error = apiError,
                        throwable = throwable
                    )
                )
            }

            override fun accessTokenObtain(accessToken: AccessToken) {
                continuation.resume(AccountApiResult.Success(accessToken))
            }
        }

        // Both Google variants share loginWithGoogle. The three partner providers all use the
        // device-token login, with the given token passed in as the device token.
        when (providerType) {
            ThirdPartyProviderType.GOOGLE,
            ThirdPartyProviderType.GOOGLE_ONE_TAP ->
                AccessTokenManager.loginWithGoogle(impl.context, token, callback)

            ThirdPartyProviderType.FACEBOOK ->
                AccessTokenManager.loginWithFacebook(impl.context, token, callback)

            ThirdPartyProviderType.APPLE ->
                AccessTokenManager.loginWithApple(impl.context, token, callback)

            ThirdPartyProviderType.PARTNER_INDIHOME,
            ThirdPartyProviderType.PARTNER_FIRSTMEDIA,
            ThirdPartyProviderType.PARTNER_HOME_PLUS ->
                AccessTokenManager.loginWithDeviceToken(impl.context, token, callback)

            else -> {
                // Any other provider resumes with an IllegalArgumentException as the throwable.
                // Without this resume, the coroutine would stay suspended forever because no
                // callback would ever fire.
                if (CPLog.enabled) {
                    Log.e(CPLog.TAG, "AccountFlowRepository : Unsupported provider for exchangeThirdPartyToken: $providerType")
                }
                continuation.resume(
                    AccountApiResult.Failure(
                        code = -1,
                        error = null,
                        throwable = IllegalArgumentException("Unsupported: $providerType")
                    )
                )
            }
        }
    }

}
