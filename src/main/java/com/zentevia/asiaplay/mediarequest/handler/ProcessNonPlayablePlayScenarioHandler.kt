/*
 * Ends a request whose play scenario is not playable without showing a prompt itself. The
 * payment-choice, promo code, pay-required, redeemable and pay-require-user hooks of
 * ProcessPlayScenarioPaymentHandler each set isLoading and complete with PAYMENT_LAUNCH. A login
 * need completes with LOGIN_REQUIRED, and unsupported or unavailable content interrupts instead.
 * Choosing which hook runs is left to the base execute2.
 */
package com.zentevia.asiaplay.mediarequest.handler

import androidx.fragment.app.FragmentActivity

import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.commonlib.helper.livetv.PreviewTimeRecordable
import com.zentevia.asiaplay.helper.PaymentControlUIController
import com.zentevia.asiaplay.helper.PaymentControlUserInfoControl
import com.zentevia.asiaplay.model.PaymentExecuteInfo

/**
 * When playback scenario is not playable.
 */
internal class ProcessNonPlayablePlayScenarioHandler(
    activity: FragmentActivity,
    userInfoControl: PaymentControlUserInfoControl?,
    uiControl: PaymentControlUIController?,
    recorder: PreviewTimeRecordable?
) : ProcessPlayScenarioPaymentHandler(
    activity,
    userInfoControl,
    uiControl,
    recorder
) {

    /**
     * Offers no choice here. ProcessWatchCompleteHandler answers the PAYMENT_LAUNCH type by
     * starting the pay page.
     */
    override fun promptPaymentChoice(workLoad: WorkLoad) {
        workLoad.isLoading = true
        completeToEnd(workLoad, RequestMediaCompleteType.PAYMENT_LAUNCH)
    }


    /**
     * Adds nothing to the base behaviour; only the hook overrides below differ.
     */
    override fun execute2(workLoad: WorkLoad) {
        super.execute2(workLoad)
    }

    /**
     * The promo code path ends in the same payment launch, so no separate promo entry is shown
     * from this handler.
     */
    override fun promptPromoCode(workLoad: WorkLoad) {
        workLoad.isLoading = true
        completeToEnd(workLoad, RequestMediaCompleteType.PAYMENT_LAUNCH)
    }

    /**
     * The executeInfo, programModel and extraPayDescription arguments are ignored. Only the work
     * load's own fields reach the pay page later.
     */
    override fun proceedPayRequireUser(
        workLoad: WorkLoad,
        executeInfo: PaymentExecuteInfo,
        programModel: GenericProgramModel?,
        extraPayDescription: String?
    ) {
        workLoad.isLoading = true
        completeToEnd(workLoad, RequestMediaCompleteType.PAYMENT_LAUNCH)
    }

    /**
     * Unlike the payment paths, this does not set isLoading before completing.
     */
    override fun handleLoginRequired(workLoad: WorkLoad) {
        completeToEnd(workLoad, RequestMediaCompleteType.LOGIN_REQUIRED)
    }

    override fun handleNotSupported(genericPlayScenarioOutput: GenericPlayScenarioOutput, workLoad: WorkLoad) {
        // ProcessEvaluateResultCallbackHandler reports this interrupt type through
        // onPlayScenarioReady.
        interruptWithType(workLoad, RequestMediaInterruptType.NOT_SUPPORT_RESOURCE)
    }

    override fun handlePayRequired(genericPlayScenarioOutput: GenericPlayScenarioOutput, workLoad: WorkLoad) {
        workLoad.isLoading = true
        completeToEnd(workLoad, RequestMediaCompleteType.PAYMENT_LAUNCH)
    }

    override fun handleRedeemable(genericPlayScenarioOutput: GenericPlayScenarioOutput, workLoad: WorkLoad) {
        workLoad.isLoading = true
        completeToEnd(workLoad, RequestMediaCompleteType.PAYMENT_LAUNCH)
    }

    override fun handleUnavailable(genericPlayScenarioOutput: GenericPlayScenarioOutput, workLoad: WorkLoad) {
        // ProcessEvaluateResultCallbackHandler reports this interrupt type through
        // onPurchaseRequired.
        interruptWithType(workLoad, RequestMediaInterruptType.NOT_AVAILABLE_RESOURCE)
    }
}
