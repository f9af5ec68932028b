/*
 * Requests a Google ID token through CredentialSignIn, using the app's default web client id, and
 * maps the outcome to a LoginState. The result is success carrying the token, Cancelled when the
 * request was canceled, or otherwise an error naming Google and the failure type.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.commonlib.util.CredentialRequestErrorType
import com.zentevia.asiaplay.commonlib.util.CredentialSignIn

class GoogleSignInProvider : SignInProvider {
    override suspend fun signIn(activity: FragmentActivity): LoginState {
        val signIn = CredentialSignIn(activity.application)
        val serverClientId = activity.getString(R.string.default_web_client_id)
        signIn.serverClientId = serverClientId

        val option = hj3(
            listOf(
                uj3(serverClientId)
            ).toList(),
            false
        )

        val result = signIn.executeGetCredential(option, activity)
        // A present token wins, even if an error result was also filled in.
        result.token?.googleIdToken?.let { idToken ->
            return LoginState.LoginStateSuccess(idToken)
        }

        val errorResult = result.errorResult
        if (errorResult?.errorType == CredentialRequestErrorType.CANCELED) {
            return LoginState.Cancelled
        }

        // Any other error type becomes a social sign-in failure, as does a missing token with no
        // error; the reason then falls back to "null token".
        return LoginState.LoginStateError(
            AuthFailure.SocialSignInFailed(
                provider = LoginProvider.GOOGLE.providerId,
                reason = errorResult?.errorType?.name ?: "null token"
            )
        )
    }
}
