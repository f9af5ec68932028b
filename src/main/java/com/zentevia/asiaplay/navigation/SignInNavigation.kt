package com.zentevia.asiaplay.navigation

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.accountflow.model.BackgroundConfig
import com.zentevia.asiaplay.accountflow.ui.AccountFlowDialog
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils

object SignInNavigation {

    enum class SignInPurpose {
        LOGIN
    }

    @JvmStatic
    fun launchSignIn(activity: FragmentActivity?): Boolean {
        return navigateToSignIn(activity)
    }

    /**
     * Opens the sign-in flow over the activity with the given referral source and background; the
     * callback intent (when one is given) is what the app opens once sign-in has finished.
     * Nothing opens without an activity, or while the activity is finishing or destroyed: then it
     * returns false, and true otherwise.
     */
    @JvmStatic
    @JvmOverloads
    fun navigateToSignIn(
        activity: FragmentActivity?,
        callback: Intent? = null,
        purpose: SignInPurpose? = SignInPurpose.LOGIN,
        referralSource: String? = null,
        backgroundConfig: BackgroundConfig? = null
    ): Boolean {
        if (activity == null || PageLifeUtils.isActivityDestroyed(activity)) {
            return false
        }
        when (purpose ?: SignInPurpose.LOGIN) {
            SignInPurpose.LOGIN -> AccountFlowDialog.show(activity, backgroundConfig, referralSource, callback)
        }
        return true
    }
}
