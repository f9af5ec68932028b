/*
 * Fetches a saved credential for the account dialog and hands it to the view model only if the
 * dialog is still waiting for it. One Tap Google sign-in is used when the client config enables
 * it, and saved passwords are requested otherwise. A Google ID token becomes a third-party result,
 * an identity-password pair becomes a login action, and each logs an analytics event.
 */
package unnamed

import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.ui.AccountFlowDialog
import com.zentevia.asiaplay.commonlib.util.CredentialSignIn
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TriggerOneTapCredential(
    private val activity: FragmentActivity,
    private val dialog: AccountFlowDialog
) {

    suspend fun trigger() {
        val clientConfig = TypefaceAndScreenCache.getInstance().clientConfig
        // A missing config counts as unsupported, so a null clientConfig falls back to password
        // sign-in.
        val supportOneTapGoogle = clientConfig?.isOnetapGoogleSignInSupported == true

        val credentialSignIn = CredentialSignIn(activity).also {
            if (supportOneTapGoogle) {
                it.serverClientId = activity.getString(R.string.default_web_client_id)
            }
        }
        // API 34+ prepares the credential first, older versions request it directly
        val credResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val pendingIntentHandle = if (!supportOneTapGoogle) {
                credentialSignIn.preparePasswordSignIn(true)
            } else {
                credentialSignIn.prepareOneTapSignIn()
            }

            // The preparation step suspends, so the activity, loading state and dialog step may
            // have changed by now; any mismatch or a null handle ends the attempt without
            // prompting the user.
            if (PageLifeUtils.isActivityDestroyed(activity)) return
            if (dialog.accountFlowViewModel.store.stateFlow.value.loadingState is LoadingState.Loading) {
                return
            }
            if (!dialog.isOnEntryStep()) {
                return
            }
            if (pendingIntentHandle == null) {
                return
            }
            if (!dialog.matchesLatestEntryStep()) {
                return
            }

            credentialSignIn.getCredentialByHandle(
                activity = activity,
                pendingIntentHandle = pendingIntentHandle
            )
        } else {
            withContext(Dispatchers.IO) {
                // Returning null here hits the elvis after withContext and ends trigger early, the
                // same as a null credential result does.
                if (PageLifeUtils.isActivityDestroyed(activity)) return@withContext null
                if (supportOneTapGoogle) {
                    credentialSignIn.oneTapSignIn(activity)
                } else {
                    val options = ArrayList<PasswordCredentialOption>()
                    options.add(PasswordCredentialOption(null))
                    credentialSignIn.executeGetCredential(
                        CredentialRequest(options.toList(), true),
                        activity
                    )
                }
            } ?: return
        }

        // Rechecked after the credential call, since the user may have closed the screen or moved
        // on while it ran.
        if (PageLifeUtils.isActivityDestroyed(activity)) return
        if (dialog.accountFlowViewModel.store.stateFlow.value.loadingState is LoadingState.Loading) {
            return
        }
        if (!dialog.isOnEntryStep()) {
            return
        }
        // A Google ID token takes precedence over any identity and password in the same result.
        if (credResult?.token?.googleIdToken != null ) {
            val token = credResult?.token?.googleIdToken ?: return
            dialog.accountFlowViewModel.onThirdPartyCredentialResult(
                provider = LoginProvider.GOOGLE_ONE_TAP,
                state = LoginState.Success(token)
            )
            Analytics.logLoginMethod("Googleonetap")
        }else{
            // Both fields must be non-empty, so a blank identity or password is dropped rather
            // than submitted.
            if (credResult?.token?.identity.isNullOrEmpty() || credResult?.token?.password.isNullOrEmpty()) {
                return
            }
            val email = credResult?.token?.identity?:return
            val password = credResult?.token?.password?:return


            dialog.accountFlowViewModel.submitIntent(
                AccountLoginAction.OneTapPasswordLogin(
                    email = email,
                    password = password,
                )
            )
            Analytics.logLoginMethod("Mobileonetap")

        }
    }
}
