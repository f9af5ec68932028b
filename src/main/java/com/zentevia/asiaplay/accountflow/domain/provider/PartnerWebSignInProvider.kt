package com.zentevia.asiaplay.accountflow.domain.provider

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.accountflow.model.AccountFlowError
import com.zentevia.asiaplay.accountflow.model.ThirdPartyProviderType
import com.zentevia.asiaplay.commonlib.util.CPLog
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Runs sign-in through SignUpPartnerWebActivity. The host must set launcher before signIn and pass
 * that activity's result to onActivityResult; the returned device code becomes the credential.
 */
class PartnerWebSignInProvider(private val config: PartnerConfig) : ThirdPartySignInProvider {

    override val providerType: ThirdPartyProviderType = config.provider
    /**
     * Stays null until the host assigns it; signIn fails with an error while it is null.
     */
    var launcher: ActivityResultLauncher<Intent>? = null

    // Pending sign-in, resumed when the partner web activity returns
    private var continuation: CancellableContinuation<ThirdPartyCredentialResult>? = null

    override suspend fun signIn(activity: FragmentActivity): ThirdPartyCredentialResult {
        return suspendCancellableCoroutine { cont ->
            this@PartnerWebSignInProvider.continuation = cont

            val partnerLauncher = launcher
            if (partnerLauncher == null) {
                if (CPLog.enabled) {
                    Log.e(CPLog.TAG, "$TAG : partnerLauncher not registered")
                }
                cont.resume(
                    ThirdPartyCredentialResult.Error(
                        AccountFlowError.SocialSignInFailed(config.provider.providerName, "partnerLauncher not registered")
                    )
                )
                // Nothing is launched when there is no launcher.
                return@suspendCancellableCoroutine
            }

            // The partner page is started under its class name until activity/SignUpPartnerWebActivity
            // is in the build.
            val intent = Intent().setClassName(activity, "com.zentevia.asiaplay.activity.SignUpPartnerWebActivity").apply {
                // The partner page opens at the configured login URL; signupUrl is not used here.
                putExtra("ARG_TARGET_URL", config.loginUrl)
                putExtra("ARG_ANIMATION", 1)
            }

            // Clears the pending sign-in on cancellation, so a result that arrives afterwards is
            // ignored.
            cont.invokeOnCancellation {
                this@PartnerWebSignInProvider.continuation = null
            }

            partnerLauncher.launch(intent)
        }
    }

    /**
     * Delivers the result of SignUpPartnerWebActivity to the pending sign-in.
     */
    fun onActivityResult(resultCode: Int, data: Intent?) {
        // Cleared before resuming, so a second delivery, or a result with no sign-in pending, does
        // nothing.
        val cont = continuation ?: return
        continuation = null

        if (resultCode == Activity.RESULT_OK) {
            // A non-empty device code becomes the Success token; a missing or empty one is an
            // error.
            val deviceCode = data?.getStringExtra("EXTRA_DEVICE_CODE")
            if (!deviceCode.isNullOrEmpty()) {
                cont.resume(ThirdPartyCredentialResult.Success(deviceCode))
            } else {
                if (CPLog.enabled) {
                    Log.e(CPLog.TAG, "$TAG : Partner sign-in returned empty device code")
                }
                cont.resume(
                    ThirdPartyCredentialResult.Error(
                        AccountFlowError.SocialSignInFailed(config.provider.providerName, "empty device code")
                    )
                )
            }
        } else {
            // Any result code other than RESULT_OK counts as a cancellation.
            cont.resume(ThirdPartyCredentialResult.Cancelled)
        }
    }

    companion object {
        private const val TAG = "PartnerWebSignInProvider"
    }
}
