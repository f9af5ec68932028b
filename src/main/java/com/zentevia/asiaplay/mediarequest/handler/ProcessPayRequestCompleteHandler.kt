/*
 * Keeps the complete-type routing of ProcessWatchCompleteHandler, with one change. When the
 * outcome is available to play, it shows the access-denied dialog instead of starting playback or
 * opening the program page. Nothing is shown when no UI controller was supplied.
 */
package com.zentevia.asiaplay.mediarequest.handler

import androidx.fragment.app.FragmentActivity

import com.zentevia.asiaplay.helper.PaymentControlUIController
import com.zentevia.asiaplay.helper.PaymentControlUserInfoControl

internal class ProcessPayRequestCompleteHandler(
    activity: FragmentActivity,
    userInfoControl: PaymentControlUserInfoControl?,
    uiControl: PaymentControlUIController?
) : ProcessWatchCompleteHandler(activity, userInfoControl, uiControl) {
    override fun isSkippable(): Boolean = true

    override fun handleAvailableToPlay(workLoad: WorkLoad) {
        if (uiController != null) {
            uiController?.showAccessDeniedDialog(activity)
        }
    }
}
