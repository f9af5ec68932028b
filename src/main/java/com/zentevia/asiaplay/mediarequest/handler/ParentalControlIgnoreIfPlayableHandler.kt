/*
 * Lets playable work loads skip the inherited parental-control check and go straight to the next
 * handler in the chain. Any other load goes through CheckParentalControlHandler's check as usual.
 */
package com.zentevia.asiaplay.mediarequest.handler

import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.helper.PaymentControlUIController
import com.zentevia.asiaplay.helper.PaymentControlUserInfoControl

class ParentalControlIgnoreIfPlayableHandler(
    activity: FragmentActivity,
    userInfoControl: PaymentControlUserInfoControl?,
    uiControl: PaymentControlUIController?
) : CheckParentalControlHandler(activity, userInfoControl, uiControl) {

    override fun execute(workLoad: WorkLoad) {
        if (workLoad.isPlayable) {
            passToNext(workLoad)
        } else {
            super.execute(workLoad)
        }
    }

}
