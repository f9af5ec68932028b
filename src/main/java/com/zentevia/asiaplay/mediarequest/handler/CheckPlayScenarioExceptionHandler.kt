/*
 * Stops the chain with the GraphQL errors when the scenario request returned errors and no output,
 * and otherwise passes the work load on unchanged.
 */
package com.zentevia.asiaplay.mediarequest.handler

import androidx.fragment.app.FragmentActivity

import com.zentevia.asiaplay.helper.PaymentControlUIController
import com.zentevia.asiaplay.helper.PaymentControlUserInfoControl

class CheckPlayScenarioExceptionHandler(activity: FragmentActivity, userInfoControl: PaymentControlUserInfoControl?, uiController: PaymentControlUIController?) :
        AbstractRequestProgramHandler(activity, userInfoControl, uiController) {

    override fun execute(workLoad: WorkLoad) {
        val errors = workLoad.gqlErrors

        // Both conditions must hold: errors that come with an output still pass on.
        if (workLoad.scenarioOutput == null && errors != null) {
            interruptWithError(workLoad, errors)
        } else {
            passToNext(workLoad)
        }
    }
}
