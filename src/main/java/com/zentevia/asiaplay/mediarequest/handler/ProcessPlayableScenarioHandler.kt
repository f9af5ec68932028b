package com.zentevia.asiaplay.mediarequest.handler

import androidx.fragment.app.FragmentActivity

import com.zentevia.asiaplay.helper.PaymentControlUIController
import com.zentevia.asiaplay.helper.PaymentControlUserInfoControl

/**
 * Since the playback scenario says the program is playable,
 * the request completes as available to play when the work load is playable,
 * otherwise it is passed to the next handler.
 */
internal class ProcessPlayableScenarioHandler(
    activity: FragmentActivity,
    userInfoControl: PaymentControlUserInfoControl?,
    uiControl: PaymentControlUIController?
) : AbstractRequestProgramHandler(activity, userInfoControl, uiControl) {

    /**
     * The playable flag of the work load decides this step, not the scenario behaviour type. A
     * non-playable work load continues down the chain unchanged.
     */
    override fun execute2(workLoad: WorkLoad) {
        if (workLoad.isPlayable) {
            completeToEnd(workLoad, RequestMediaCompleteType.AVAILABLE_TO_PLAY)
        } else {
            passToNext(workLoad)
        }

    }

}
