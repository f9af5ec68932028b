/*
 * Handles a scenario where payment is possible by branching on the behaviour type of the work
 * load's scenario output. Playable output is passed on unchanged. Redeemable and pay-required
 * output go straight to markPaidAndProceed, and the promo code and payment-choice hooks take that
 * same route instead of prompting. Unsupported, unavailable and login-required output reuse the
 * base hooks, while anything else interrupts with UNKNOWN_ERROR.
 */
package com.zentevia.asiaplay.mediarequest.handler

import androidx.fragment.app.FragmentActivity

import com.zentevia.asiaplay.cloud.model3.type.PricePlanScenarioBehaviorType
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.helper.PaymentControlUIController
import com.zentevia.asiaplay.helper.PaymentControlUserInfoControl

/**
 * When playback scenario is payable.
 */
internal class ProcessPayablePlayScenarioHandler(
    activity: FragmentActivity,
    userInfoControl: PaymentControlUserInfoControl?,
    uiControl: PaymentControlUIController?
) : ProcessPlayScenarioPaymentHandler(
    activity,
    userInfoControl,
    uiControl,
    null
) {
    /**
     * Tag passed to CPLog for this handler's debug lines.
     */
    val logTag = "ProcessPayablePlayScenarioHandler"
    override fun promptPaymentChoice(workLoad: WorkLoad) {
        markPaidAndProceed(workLoad)
    }

    override fun execute2(workLoad: WorkLoad) {
        val output = workLoad.scenarioOutput
        // Without a UI controller the method returns having neither passed the work load on nor
        // ended the request.
        if (uiController == null) {
            return
        }
        if (output == null) {
            // A missing scenario output ends the request as an unknown error rather than guessing
            // a behaviour.
            interruptWithType(workLoad, RequestMediaInterruptType.UNKNOWN_ERROR)
            return
        }

        // Cleared before branching. Later, in ProcessWatchCompleteHandler.handlePaymentLaunch, a
        // null session id opens SHOW_PAY_PAGE with no extra_promo_code, unless something sets the
        // id again.
        workLoad.sessionId = null
        when (output.behaviorType) {
            PricePlanScenarioBehaviorType.PLAYABLE -> {
                passToNext(workLoad)
            }
            // These two types go straight to markPaidAndProceed, not through handleRedeemable or
            // handlePayRequired.
            PricePlanScenarioBehaviorType.REDEEMABLE, PricePlanScenarioBehaviorType.PAY_REQUIRED -> {
                markPaidAndProceed(workLoad)
            }
            PricePlanScenarioBehaviorType.NOT_SUPPORTED -> {
                handleNotSupported(output, workLoad)
            }
            PricePlanScenarioBehaviorType.UNAVAILABLE -> {
                handleUnavailable(output, workLoad)
            }
            PricePlanScenarioBehaviorType.LOGIN_REQUIRED -> {
                handleLoginRequired(workLoad)
            }
            else -> {
                interruptWithType(workLoad, RequestMediaInterruptType.UNKNOWN_ERROR)
            }
        }
    }

    override fun promptPromoCode(workLoad: WorkLoad) {
        CPLog.d(logTag, "Promo code option skipped for direct payment scenario")
        markPaidAndProceed(workLoad)
    }

    override fun handlePayRequired(genericPlayScenarioOutput: GenericPlayScenarioOutput, workLoad: WorkLoad) {
        // The base pay-required handling runs first, and markPaidAndProceed is called only after
        // it returns.
        super.handlePayRequired(genericPlayScenarioOutput, workLoad)
        CPLog.d(logTag, "Continue watch option skipped for direct payment scenario")
        markPaidAndProceed(workLoad)
    }
}
