/*
 * Wraps the Facebook LoginManager callback flow in a suspending signIn that returns a
 * ThirdPartyCredentialResult. Each call registers a FacebookCallback on a callback manager and
 * sets up cleanup on cancellation. Only then does it start login with the email and public_profile
 * read permissions, so the callback is in place before any result can arrive. A result carrying a
 * token resumes with Success and that access-token string, a cancel resumes with Cancelled, and a
 * missing token or an SDK error resumes with Error.
 */
package com.zentevia.asiaplay.accountflow.domain.provider

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.accountflow.model.AccountFlowError
import com.zentevia.asiaplay.accountflow.model.ThirdPartyProviderType
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.helper.FacebookSdkHelper
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class FacebookSignInProvider : ThirdPartySignInProvider {

    override val providerType: ThirdPartyProviderType = ThirdPartyProviderType.FACEBOOK

    override suspend fun signIn(activity: FragmentActivity): ThirdPartyCredentialResult {
        return suspendCancellableCoroutine { cont ->
            val loginManager = LoginManager.getInstance()
            // Uses the shared manager in FacebookSdkHelper when it exists; when it is null, a new
            // manager is created for this call only and is not stored back.
            val callbackManager = FacebookSdkHelper.callbackManager ?: CallbackManager.Factory.create()

            loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    val token = result.accessToken?.token
                    // The assignment comes before the null check, so the helper's current token is
                    // overwritten on every success callback, even when no token string is present.
                    FacebookSdkHelper.currentAccessToken = result.accessToken
                    if (token != null) {
                        cont.resume(ThirdPartyCredentialResult.Success(token))
                    } else {
                        if (CPLog.enabled) {
                            Log.e(CPLog.TAG, "$TAG : Facebook sign-in returned null token")
                        }
                        cont.resume(
                            ThirdPartyCredentialResult.Error(
                                AccountFlowError.SocialSignInFailed(ThirdPartyProviderType.FACEBOOK.providerName, "null access token")
                            )
                        )
                    }
                }

                override fun onCancel() {
                    cont.resume(ThirdPartyCredentialResult.Cancelled)
                }

                override fun onError(error: FacebookException) {
                    if (CPLog.enabled) {
                        Log.e(CPLog.TAG, "$TAG : Facebook sign-in failed: ${error.message}", error)
                    }
                    cont.resume(
                        ThirdPartyCredentialResult.Error(
                            AccountFlowError.SocialSignInFailed(ThirdPartyProviderType.FACEBOOK.providerName, error.message ?: "unknown")
                        )
                    )
                }
            })

            // If the awaiting coroutine is cancelled, the callback is removed from the manager, so
            // a late login result no longer reaches this listener.
            cont.invokeOnCancellation {
                loginManager.unregisterCallback(callbackManager)
            }

            // Must stay after registerCallback and invokeOnCancellation; the dialog could report
            // back before they were set up.
            loginManager.logInWithReadPermissions(activity, callbackManager, listOf("email", "public_profile"))
        }
    }

    companion object {
        private const val TAG = "FacebookSignInProvider"
    }
}
