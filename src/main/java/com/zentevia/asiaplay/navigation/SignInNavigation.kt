package com.zentevia.asiaplay.navigation

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.accountflow.model.BackgroundConfig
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
            SignInPurpose.LOGIN -> showAccountFlow(activity, referralSource, callback, backgroundConfig)
        }
        return true
    }

    /**
     * The sign-in flow is accountflow.ui.AccountFlowDialog, made by the activity's fragment
     * factory with the arguments its onCreate reads and shown under its class name, the tag its
     * other callers look it up by.
     */
    private fun showAccountFlow(
        activity: FragmentActivity,
        referralSource: String?,
        intent: Intent?,
        backgroundConfig: BackgroundConfig?
    ) {
        val manager = activity.supportFragmentManager
        val dialog = manager.fragmentFactory.instantiate(activity.classLoader, ACCOUNT_FLOW_DIALOG) as DialogFragment
        dialog.arguments = bundleOf(
            "backgroundConfig" to backgroundConfig,
            "referralSource" to referralSource,
            "extra_pending_intent" to intent,
            "deviceKickOut" to false
        )
        dialog.show(manager, ACCOUNT_FLOW_DIALOG)
    }

    private const val ACCOUNT_FLOW_DIALOG = "com.zentevia.asiaplay.accountflow.ui.AccountFlowDialog"
}
