/*
 * Shows an error dialog when the scenario request returned GraphQL errors without an output. Any
 * other work load passes on at once.
 */
package com.zentevia.asiaplay.mediarequest.handler

import androidx.fragment.app.FragmentActivity

import com.zentevia.asiaplay.helper.PaymentControlUIController
import com.zentevia.asiaplay.helper.PaymentControlUserInfoControl
import com.zentevia.asiaplay.utils.AlertDialogUtils

class HandlePlayScenarioExceptionHandler(activity: FragmentActivity, userInfoControl: PaymentControlUserInfoControl?, uiController: PaymentControlUIController?) :
        AbstractRequestProgramHandler(activity, userInfoControl, uiController) {

    override fun execute(workLoad: WorkLoad) {
        val errors = workLoad.gqlErrors
        if (workLoad.scenarioOutput == null && errors != null) {
            // The interrupt is deferred to the dialog callback, so the chain stays paused until
            // the user dismisses the error dialog.
            AlertDialogUtils.showErrorDialog(activity) {
                interruptWithError(workLoad, workLoad.gqlErrors)
            }
        } else {
            passToNext(workLoad)
        }
    }
}
