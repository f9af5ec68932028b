/*
 * Gets a Google ID token through the CredentialSignIn helper and maps its CredentialRequestResult
 * to a ThirdPartyCredentialResult. signIn sets the server client id, awaits googleSigIn and passes
 * the result to toCredentialResult. That mapping lives in the companion, so it can be called
 * without a provider instance. A present ID token gives Success, an error of type CANCELED gives
 * Cancelled, and every other case gives Error.
 */
package com.zentevia.asiaplay.accountflow.domain.provider

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.model.AccountFlowError
import com.zentevia.asiaplay.accountflow.model.ThirdPartyProviderType
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.commonlib.util.CredentialRequestErrorType
import com.zentevia.asiaplay.commonlib.util.CredentialRequestResult
import com.zentevia.asiaplay.commonlib.util.CredentialSignIn

class GoogleSignInProvider : ThirdPartySignInProvider {

    override val providerType: ThirdPartyProviderType = ThirdPartyProviderType.GOOGLE

    override suspend fun signIn(activity: FragmentActivity): ThirdPartyCredentialResult {
        val credentialSignIn = CredentialSignIn(activity.application)
            .apply { serverClientId = activity.getString(R.string.default_web_client_id) }
        val result = credentialSignIn.googleSigIn(activity)
        return toCredentialResult(result)
    }

    companion object {
        private const val TAG = "GoogleSignInProvider"

        @Suppress("DEPRECATION")
        fun toCredentialResult(result: CredentialRequestResult): ThirdPartyCredentialResult {
            val idToken = result.token?.googleIdToken
            if (idToken != null) {
                return ThirdPartyCredentialResult.Success(idToken)
            }

            val error = result.errorResult
            // Identity comparison on an enum constant gives the same answer as equality.
            if (error != null && error.errorType === CredentialRequestErrorType.CANCELED) {
                error.rawException
                return ThirdPartyCredentialResult.Cancelled
            }

            // The raw exception, when present, goes into the log call so the stack trace is
            // recorded.
            val rawException = error?.rawException
            if (CPLog.enabled) {
                if (rawException != null) {
                    Log.e(CPLog.TAG, "$TAG : Google sign-in failed: ${error?.errorType}", rawException)
                } else {
                    Log.e(CPLog.TAG, "$TAG : Google sign-in failed: ${error?.errorType}")
                }
            }
            return ThirdPartyCredentialResult.Error(
                AccountFlowError.SocialSignInFailed(
                    ThirdPartyProviderType.GOOGLE.providerName,
                    error?.errorType?.name ?: "null token"
                )
            )
        }
    }
}
