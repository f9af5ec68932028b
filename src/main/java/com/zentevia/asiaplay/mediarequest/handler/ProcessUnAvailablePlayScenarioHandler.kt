/*
 * Completes the request with PAYMENT_LAUNCH from the payment-choice, promo code, pay-required and
 * redeemable hooks of ProcessPlayScenarioPaymentHandler. The other hooks, and the choice of which
 * hook runs, stay with the base. Unlike ProcessNonPlayablePlayScenarioHandler, it does not set
 * isLoading before completing.
 */
package com.zentevia.asiaplay.mediarequest.handler

import androidx.fragment.app.FragmentActivity

import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput
import com.zentevia.asiaplay.commonlib.helper.livetv.PreviewTimeRecordable
import com.zentevia.asiaplay.helper.PaymentControlUIController
import com.zentevia.asiaplay.helper.PaymentControlUserInfoControl

/**
 * When program behavior is unavailable.
 */
internal class ProcessUnAvailablePlayScenarioHandler(
    activity: FragmentActivity,
    userInfoControl: PaymentControlUserInfoControl?,
    uiControl: PaymentControlUIController?,
    recorder: PreviewTimeRecordable?
) : ProcessPlayScenarioPaymentHandler(activity, userInfoControl, uiControl, recorder) {

    override fun promptPaymentChoice(workLoad: WorkLoad) {
        completeToEnd(workLoad, RequestMediaCompleteType.PAYMENT_LAUNCH)
    }


    /**
     * Adds nothing to the base behaviour; only the four hook overrides differ.
     */
    override fun execute2(workLoad: WorkLoad) {
        super.execute2(workLoad)
    }

    override fun promptPromoCode(workLoad: WorkLoad) {
        completeToEnd(workLoad, RequestMediaCompleteType.PAYMENT_LAUNCH)
    }

    override fun handlePayRequired(genericPlayScenarioOutput: GenericPlayScenarioOutput, workLoad: WorkLoad) {
        completeToEnd(workLoad, RequestMediaCompleteType.PAYMENT_LAUNCH)
    }

    override fun handleRedeemable(genericPlayScenarioOutput: GenericPlayScenarioOutput, workLoad: WorkLoad) {
        completeToEnd(workLoad, RequestMediaCompleteType.PAYMENT_LAUNCH)
    }
}
