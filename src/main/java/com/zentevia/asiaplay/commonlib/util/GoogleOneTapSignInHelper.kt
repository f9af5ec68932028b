package com.zentevia.asiaplay.commonlib.util

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SavePasswordRequest
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.auth.api.identity.SignInPassword
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Google One Tap (Identity API): retrieves a saved password or Google account, reads the
 * credential the One Tap sheet returns, saves a password and signs out.
 */
public final class GoogleOneTapSignInHelper {
    @JvmField
    public var initialized: Boolean;
    @JvmField
    public var oneTapClient: SignInClient? = null;
    companion object {
        /**
         * Lazily created shared helper instance.
         */
        @JvmField
        public val signInClient: Lazy<GoogleOneTapSignInHelper> = lazy { GoogleOneTapSignInHelper() };

        @JvmStatic
        fun obtainHelper(): GoogleOneTapSignInHelper = signInClient.value
    }
    /**
     * constructor
     */
    private constructor() {
        this.initialized = false;
    }

    /**
     * The client is made once, on the application context, so the shared helper holds no activity.
     */
    private fun obtainClient(context: Context): SignInClient {
        val client = oneTapClient ?: Identity.getSignInClient(context.applicationContext)
        oneTapClient = client
        initialized = true
        return client
    }

    /**
     * Asks One Tap for the credentials of [type] and launches its sheet with [launcher]. The
     * callback gets exactly one result: Success once the sheet is launched (not that the user signed
     * in; the credential comes back to the launcher's result), else Failure with the exception, if
     * any.
     */
    fun retrieveSignInByType(
        activity: FragmentActivity,
        type: GoogleOneTapSignInType,
        serverClientId: String,
        launcher: ActivityResultLauncher<IntentSenderRequest>?,
        filterByAuthorizedAccounts: Boolean,
        callback: (GoogleOneTapTaskResult, Exception?) -> Unit
    ) {
        val builder = BeginSignInRequest.builder()
        if (type == GoogleOneTapSignInType.PASSWORD || type == GoogleOneTapSignInType.ALL) {
            builder.setPasswordRequestOptions(
                BeginSignInRequest.PasswordRequestOptions.builder().setSupported(true).build()
            )
        }
        if (type == GoogleOneTapSignInType.GOOGLE_ACCOUNT || type == GoogleOneTapSignInType.ALL) {
            builder.setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(serverClientId)
                    .setFilterByAuthorizedAccounts(filterByAuthorizedAccounts)
                    .build()
            )
        }
        obtainClient(activity).beginSignIn(builder.build())
            .addOnSuccessListener(activity) { result ->
                // A destroyed activity cannot host the launch, so Failure is reported without
                // trying; so is a missing launcher.
                if (PageLifeUtils.isActivityDestroyed(activity) || launcher == null) {
                    callback(GoogleOneTapTaskResult.Failure, null)
                    return@addOnSuccessListener
                }
                try {
                    launcher.launch(IntentSenderRequest.Builder(result.pendingIntent.intentSender).build())
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback(GoogleOneTapTaskResult.Failure, e)
                    return@addOnSuccessListener
                }
                callback(GoogleOneTapTaskResult.Success, null)
            }
            .addOnFailureListener(activity) { e ->
                callback(GoogleOneTapTaskResult.Failure, e)
                e.printStackTrace()
            }
    }

    /**
     * Reads the credential from the One Tap sheet's result intent. Throws ApiException when the
     * intent holds none, or when no sheet was asked for through this helper.
     */
    @Throws(ApiException::class)
    fun obtainSignInCredentialFromIntent(data: Intent?): SignInCredential {
        val client = oneTapClient
            ?: throw ApiException(Status(CommonStatusCodes.DEVELOPER_ERROR, "One Tap client not created"))
        return client.getSignInCredentialFromIntent(data)
    }

    /**
     * Offers to save the password to the user's Google account through [launcher]. The callback
     * gets exactly one result: Success once the save sheet is launched, else Failure.
     */
    fun savePassword(
        activity: FragmentActivity,
        launcher: ActivityResultLauncher<IntentSenderRequest>?,
        userId: String,
        password: String,
        callback: (GoogleOneTapTaskResult) -> Unit
    ) {
        val request = SavePasswordRequest.builder()
            .setSignInPassword(SignInPassword(userId, password))
            .build()
        Identity.getCredentialSavingClient(activity).savePassword(request)
            .addOnSuccessListener(activity) { result ->
                // A destroyed activity or a null launcher skips launching and reports Failure.
                if (PageLifeUtils.isActivityDestroyed(activity) || launcher == null) {
                    callback(GoogleOneTapTaskResult.Failure)
                    return@addOnSuccessListener
                }
                var taskResult = GoogleOneTapTaskResult.Success
                try {
                    launcher.launch(IntentSenderRequest.Builder(result.pendingIntent.intentSender).build())
                } catch (e: Exception) {
                    taskResult = GoogleOneTapTaskResult.Failure
                    e.printStackTrace()
                }
                callback(taskResult)
            }
            .addOnFailureListener(activity) { e ->
                callback(GoogleOneTapTaskResult.Failure)
                e.printStackTrace()
            }
    }

    /**
     * Forgets the signed-in state One Tap keeps, so the next sheet does not sign in automatically.
     * Nothing happens before the client is made.
     */
    fun notifySignOut() {
        oneTapClient?.signOut()
    }
}
