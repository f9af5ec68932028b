/*
 * Opens the account sign-up and login dialog through AccountFlowDialog.show. start passes only the
 * referral source. startWithConfig can add a finish intent and a background config. createDialog
 * adds a message and returns the dialog it shows.
 */
package com.zentevia.asiaplay.register

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.accountflow.model.BackgroundConfig
import com.zentevia.asiaplay.accountflow.ui.AccountFlowDialog

object SignUpLoginFlowController {
    @JvmStatic
    fun start(activity: FragmentActivity, referralSource: String?) {
        startWithConfig(activity, referralSource)
    }

    @JvmStatic
    fun startWithConfig(
        activity: FragmentActivity,
        referralSource: String?,
        loginFinishedIntent: Intent? = null,
        backgroundConfig: BackgroundConfig? = null
    ) {
        AccountFlowDialog.show(activity, backgroundConfig, referralSource, loginFinishedIntent)
    }

    fun createDialog(
        activity: FragmentActivity,
        message: String?,
        referralSource: String?,
        backgroundConfig: BackgroundConfig?
    ): AccountFlowDialog {
        return AccountFlowDialog.show(activity, backgroundConfig, referralSource, null, message)
    }
}
