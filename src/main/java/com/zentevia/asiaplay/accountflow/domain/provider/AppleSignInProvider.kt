/*
 * Turns the callback-based Apple sign-in dialog into one suspending call that returns a
 * ThirdPartyCredentialResult. signIn first checks the helper's enabled flag and fails at once if
 * it is off. Otherwise it suspends, builds a config with a portal login redirect and a fresh
 * nonce, and shows the dialog. Whichever callback fires resumes the coroutine once: a non-empty ID
 * token becomes Success, a cancel becomes Cancelled, and an empty token or an error becomes Error
 * wrapping SocialSignInFailed.
 */
package com.zentevia.asiaplay.accountflow.domain.provider

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.ZenteViaWebPage
import com.zentevia.asiaplay.accountflow.model.AccountFlowError
import com.zentevia.asiaplay.accountflow.model.ThirdPartyProviderType
import com.zentevia.asiaplay.commonlib.helper.apple.signin.AppleSignInConfig
import com.zentevia.asiaplay.commonlib.helper.apple.signin.AppleSignInCredential
import com.zentevia.asiaplay.commonlib.helper.apple.signin.AppleSignInHelper
import com.zentevia.asiaplay.commonlib.util.CPLog
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.UUID
import kotlin.coroutines.resume

class AppleSignInProvider : ThirdPartySignInProvider {

    override val providerType: ThirdPartyProviderType = ThirdPartyProviderType.APPLE

    override suspend fun signIn(activity: FragmentActivity): ThirdPartyCredentialResult {
        // The check runs before suspending, so a disabled provider returns an Error without
        // showing any dialog.
        if (!AppleSignInHelper.isEnable) {
            return ThirdPartyCredentialResult.Error(
                AccountFlowError.SocialSignInFailed(ThirdPartyProviderType.APPLE.providerName, "Apple Sign In is disabled")
            )
        }
        return suspendCancellableCoroutine { cont ->
            val redirectUrl = ZenteViaWebPage.getPortalOrigin() + "/login/"
            // A new random UUID string is made on every call, so no two sign-in attempts share a
            // nonce.
            val nonce = UUID.randomUUID().toString()
            val config = AppleSignInConfig(
                clientId = "com.zentevia.client",
                redirectUrl = redirectUrl,
                nonce = nonce
            )
            AppleSignInHelper.Companion.obtainHelper().displayAppleSignInDialog(activity, config, object : AppleSignInHelper.ResultCallback {
                override fun onSuccess(signInCredential: AppleSignInCredential) {
                    val idToken = signInCredential.idToken
                    // A null token and an empty string are both treated as a failed sign-in, not
                    // as a cancellation.
                    if (idToken.isNullOrEmpty()) {
                        if (CPLog.enabled) {
                            Log.e(CPLog.TAG, "$TAG : Apple sign-in returned null/empty idToken")
                        }
                        cont.resume(
                            ThirdPartyCredentialResult.Error(
                                AccountFlowError.SocialSignInFailed(ThirdPartyProviderType.APPLE.providerName, "null idToken")
                            )
                        )
                    } else {
                        cont.resume(ThirdPartyCredentialResult.Success(idToken))
                    }
                }

                override fun onCancel() {
                    cont.resume(ThirdPartyCredentialResult.Cancelled)
                }

                override fun onError() {
                    if (CPLog.enabled) {
                        Log.e(CPLog.TAG, "$TAG : Apple sign-in failed")
                    }
                    cont.resume(
                        ThirdPartyCredentialResult.Error(
                            AccountFlowError.SocialSignInFailed(ThirdPartyProviderType.APPLE.providerName, "Apple sign-in error")
                        )
                    )
                }
            })
        }
    }

    companion object {
        /**
         * Used only as a prefix in error logs, which are written only while CPLog.enabled is true.
         */
        private const val TAG = "AppleSignInProvider"
    }
}
