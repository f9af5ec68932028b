/*
 * Turns the user's answer from the payment-options dialog into the next step of the play request
 * for one WorkLoad. Cancel interrupts as a payment give-up. Pay launch marks the load as loading
 * and passes it on. Promo opens a code dialog, and the entered code becomes the session id of a
 * load marked offline.
 */
package com.zentevia.asiaplay.mediarequest.handler

import io.reactivex.rxjava3.functions.Consumer

internal class PayChoiceConsumer : Consumer<PayChoiceUserAction> {
    private val workLoad: WorkLoad
    private val handler: ProcessPlayScenarioPaymentHandler

    constructor(workLoad: WorkLoad, handler: ProcessPlayScenarioPaymentHandler) {
        this.workLoad = workLoad
        this.handler = handler
    }

    override fun accept(behavior: PayChoiceUserAction) {
        when (behavior) {
            PayChoiceUserAction.CANCEL -> handler.interruptWithType(workLoad, RequestMediaInterruptType.USER_GIVE_UP, null, RequestMediaInterruptReason.USER_GIVE_UP_PAYMENT)
            PayChoiceUserAction.PAY_LAUNCH -> handler.markPaidAndProceed(workLoad)
            PayChoiceUserAction.USE_PROMO -> {
                // Both dismiss actions of the promo dialog give up in the same way. The
                // ignoreRedeemResult call below runs as soon as the dialog is shown, before the
                // user answers.
                handler.uiController?.showPromoInputDialog(handler.activity, workLoad.material.promoCode, { promoCode: String? ->
                    workLoad.isOffline = true
                    workLoad.sessionId = promoCode
                    handler.passToNext(workLoad)
                }, Runnable { handler.interruptWithType(workLoad, RequestMediaInterruptType.USER_GIVE_UP, null, RequestMediaInterruptReason.USER_GIVE_UP_PAYMENT) },
                    Runnable { handler.interruptWithType(workLoad, RequestMediaInterruptType.USER_GIVE_UP, null, RequestMediaInterruptReason.USER_GIVE_UP_PAYMENT) })
                handler.userInfoControl?.ignoreRedeemResult(handler.activity, workLoad.programModel?.id, workLoad.programModel?.title, workLoad.programModel?.type)
            }

            else -> {}
        }
    }
}
