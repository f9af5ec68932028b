/*
 * Completes the request with LOGIN_REQUIRED when the material is not flagged as user, and
 * otherwise passes it to the next handler.
 */
package com.zentevia.asiaplay.mediarequest.handler

import androidx.fragment.app.FragmentActivity

import com.zentevia.asiaplay.helper.PaymentControlUIController
import com.zentevia.asiaplay.helper.PaymentControlUserInfoControl

class LoginVerificationHandler(activity: FragmentActivity, userInfoControl: PaymentControlUserInfoControl?, uiController: PaymentControlUIController?) :
    AbstractRequestProgramHandler(activity, userInfoControl, uiController) {

    override fun execute(workLoad: WorkLoad) {
        // Only the material's user flag is checked here.
        if (!workLoad.material.user) {
            completeToEnd(workLoad, RequestMediaCompleteType.LOGIN_REQUIRED)
        } else {
            passToNext(workLoad)
        }
    }
}
