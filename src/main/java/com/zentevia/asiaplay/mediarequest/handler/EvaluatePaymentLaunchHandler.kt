/*
 * Ends the chain with PAYMENT_LAUNCH while the work load reports isLoading, and otherwise hands it
 * to the next handler.
 */
package com.zentevia.asiaplay.mediarequest.handler

import androidx.fragment.app.FragmentActivity

import com.zentevia.asiaplay.helper.PaymentControlUIController
import com.zentevia.asiaplay.helper.PaymentControlUserInfoControl

class EvaluatePaymentLaunchHandler(activity: FragmentActivity, userInfoControl: PaymentControlUserInfoControl?, uiController: PaymentControlUIController?) :
        AbstractRequestProgramHandler(activity, userInfoControl, uiController) {

    override fun execute(workLoad: WorkLoad) {
        // A true isLoading completes the request here, so no later handler runs for it.
        if (workLoad.isLoading) {
            completeToEnd(workLoad, RequestMediaCompleteType.PAYMENT_LAUNCH)
        } else {
            passToNext(workLoad)
        }
    }
}
