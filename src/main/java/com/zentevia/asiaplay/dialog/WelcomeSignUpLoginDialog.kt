/*
 * Reuses the welcome dialog as a sign-in step. An Intent stored in the arguments under
 * "EXTRA_PENDING_INTENT" is read in onCreate and passed to sign-in as its callback when login is
 * chosen. navigateToHome does nothing here, so the skip and last-page title taps only dismiss the
 * dialog. Every back press is reported as handled.
 */
package com.zentevia.asiaplay.dialog

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.navigation.SignInNavigation
import unnamed.Flaggable

class WelcomeSignUpLoginDialog : WelcomeDialog(), Flaggable {
    /**
     * Stays null when there are no arguments or when the stored value is not an Intent.
     */
    private var pendingIntent: Intent? = null
    override fun handleBackPressed(): Boolean = true

    override fun getScreenParams(): Bundle? {
        return when (getScreenName()) {
            "WelcomePage_1" -> Bundle().apply {
                putString(EventParams.KEY_CONTENT_GROUP, "WelcomePage")
            }

            "WelcomePage_2" -> null
            "WelcomePage_3" -> null
            else -> null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 33 and later, the typed getParcelable is used. Older versions use the untyped
        // call with a safe cast, so a value of another type becomes null instead of throwing.
        arguments?.let { bundle ->
            pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                bundle.getParcelable("EXTRA_PENDING_INTENT", Intent::class.java)
            else bundle.getParcelable<Parcelable>("EXTRA_PENDING_INTENT") as? Intent
        }
    }

    override fun getScreenName(): String? {
        return when (selectedPage) {
            0 -> "WelcomePage_1"
            1 -> "WelcomePage_2"
            2 -> "WelcomePage_3"
            else -> null
        }
    }

    /**
     * Left empty, so the dismissal paths inherited from WelcomeDialog close the dialog without
     * going to the home screen.
     */
    override fun navigateToHome() {}

    override fun startLogin() {
        activity?.let { activity ->
            SignInNavigation.navigateToSignIn(activity, callback = pendingIntent)
        }
    }
}
