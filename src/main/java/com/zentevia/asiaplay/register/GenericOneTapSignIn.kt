/*
 * Chooses between two credential back ends for sign-out and password saving. The choice comes from
 * CommonCache's isCredentialManagerSignInSupported flag, which is read on each call. When the flag
 * is set, the work goes to a CredentialSignIn built on the application context. Otherwise it goes
 * to GoogleOneTapSignInHelper, which for saving takes the caller's launcher and reports back
 * through onSavePasswordResult.
 */
package com.zentevia.asiaplay.register

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.zentevia.asiaplay.cache.CommonCache
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.commonlib.util.CredentialSignIn
import com.zentevia.asiaplay.commonlib.util.GoogleOneTapSignInHelper
import com.zentevia.asiaplay.commonlib.util.GoogleOneTapTaskResult

object GenericOneTapSignIn {
    @JvmStatic
    fun signOut(activity: AppCompatActivity?) {
        if (activity == null) {
            return
        }
        if (CommonCache.getInstance().isCredentialManagerSignInSupported) {
            // Sign-out runs in the activity's lifecycleScope, so that work is cancelled if the
            // activity is destroyed.
            CredentialSignIn(activity.applicationContext).handleSignOut(activity.lifecycleScope)
        } else {
            GoogleOneTapSignInHelper.obtainHelper()
                .notifySignOut()
        }
    }

    @JvmStatic
    fun savePassword2(
        activity: FragmentActivity?,
        userId: String?,
        password: String?,
        savePasswordLauncher: ActivityResultLauncher<IntentSenderRequest>?
    ) {
        // A missing activity, or a null or empty user id or password, skips saving without any
        // report.
        if (activity == null || userId == null || userId.isEmpty() || password == null || password.isEmpty()) {
            return
        }
        if (CommonCache.getInstance().isCredentialManagerSignInSupported) {
            CredentialSignIn(activity.applicationContext).savePassword(
                activity,
                userId,
                password
            )
        } else {
            // The launcher, which may be null, is used only on this branch.
            GoogleOneTapSignInHelper.obtainHelper().savePassword(
                activity,
                savePasswordLauncher,
                userId,
                password
            ) { googleOneTapTaskResult: GoogleOneTapTaskResult ->
                onSavePasswordResult(
                    googleOneTapTaskResult
                )
            }
        }
    }

    /**
     * The result is only logged; the caller of savePassword2 never learns the outcome.
     */
    private fun onSavePasswordResult(googleOneTapTaskResult: GoogleOneTapTaskResult) {
        CPLog.d(
            this.javaClass.simpleName,
            "savePasswordToGoogleOneTapSignIn result = $googleOneTapTaskResult"
        )
    }
}
