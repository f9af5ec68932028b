/*
 * Completes the request with PAYMENT_LAUNCH while isLoading is true, and otherwise passes the work
 * load on to the next handler.
 */
package com.zentevia.asiaplay.mediarequest.handler

import androidx.fragment.app.FragmentActivity

import com.zentevia.asiaplay.helper.PaymentControlUIController
import com.zentevia.asiaplay.helper.PaymentControlUserInfoControl

class ExecutePaymentLaunchHandler(activity: FragmentActivity, userInfoControl: PaymentControlUserInfoControl?, uiController: PaymentControlUIController?) :
        AbstractRequestProgramHandler(activity, userInfoControl, uiController) {

    override fun execute(workLoad: WorkLoad) {
        // Any work load with isLoading false continues down the chain untouched.
        if (workLoad.isLoading) {
            completeToEnd(workLoad, RequestMediaCompleteType.PAYMENT_LAUNCH)
        } else {
            passToNext(workLoad)
        }
    }
}
