/*
 * Ends the chain with AVAILABLE_TO_PLAY when the work load is playable, and otherwise lets later
 * handlers deal with the non-playable case.
 */
package com.zentevia.asiaplay.mediarequest.handler

import androidx.fragment.app.FragmentActivity

import com.zentevia.asiaplay.helper.PaymentControlUIController
import com.zentevia.asiaplay.helper.PaymentControlUserInfoControl

class EvaluatePlayableBehaviorHandler(activity: FragmentActivity, userInfoControl: PaymentControlUserInfoControl?, uiController: PaymentControlUIController?) :
        AbstractRequestProgramHandler(activity, userInfoControl, uiController) {

    override fun execute(workLoad: WorkLoad) {
        // Only a non-playable work load goes on to the next handler.
        if (workLoad.isPlayable) {
            completeToEnd(workLoad, RequestMediaCompleteType.AVAILABLE_TO_PLAY)
        } else {
            passToNext(workLoad)
        }
    }
}
