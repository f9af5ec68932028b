package com.zentevia.asiaplay.mediarequest.handler

import androidx.fragment.app.FragmentActivity

import com.zentevia.asiaplay.helper.PaymentControlUIController
import com.zentevia.asiaplay.helper.PaymentControlUserInfoControl

/**
 * Completes the chain as available to play when the work load is already playable,
 * otherwise passes it on to the next handler.
 */
class CastProgramHandlerIfPlayableHandler(
    activity: FragmentActivity,
    userInfoControl: PaymentControlUserInfoControl?,
    uiControl: PaymentControlUIController?
) : AbstractRequestProgramHandler(activity, userInfoControl, uiControl) {

    /**
     * A playable work load ends the chain here. Because it is marked ready, the remaining handlers
     * only forward it. Otherwise the next handler decides.
     */
    override fun execute(workLoad: WorkLoad) {
        if (workLoad.isPlayable) {
            completeToEnd(workLoad, RequestMediaCompleteType.AVAILABLE_TO_PLAY)
            return
        }

        passToNext(workLoad)
    }
}
