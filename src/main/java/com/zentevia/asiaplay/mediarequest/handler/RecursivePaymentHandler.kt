/*
 * Re-runs the chain once a work load has completed without a termination, by dispatching it to a
 * redirect handler.
 */
package com.zentevia.asiaplay.mediarequest.handler

import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.helper.PaymentControlUIController
import com.zentevia.asiaplay.helper.PaymentControlUserInfoControl

class RecursivePaymentHandler(activity: FragmentActivity, private val mRedirectHandler: AbstractRequestProgramHandler?, userInfoControl: PaymentControlUserInfoControl?, uiControl: PaymentControlUIController?) : AbstractRequestProgramHandler(activity, userInfoControl, uiControl) {

    override fun execute(workLoad: WorkLoad) {
        // isCompleted is cleared before dispatch, so the redirected pass is not redirected again.
        if (workLoad.isCompleted && mRedirectHandler != null && workLoad.termination === RequestMediaTermination.NOT_SET) {
            workLoad.isCompleted = false
            mRedirectHandler.dispatch(workLoad)
        } else {
            passToNext(workLoad)
        }
    }
}
