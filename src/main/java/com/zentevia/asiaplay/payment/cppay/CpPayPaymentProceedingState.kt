/*
 * Drives the proceeding step of a payment flow, using the shared PaymentContext for the order id,
 * pay result, plan and method. navigate first clears any old pay result. For Google in-app
 * purchases it sets a SUCCESS or FAIL status and advances. For other methods it asks the state
 * listener to open a redirect URL. execute then reads the returned order id, status and link from
 * a bundle, stores them and advances, while reset steps back. Whenever there is no neighbouring
 * state, the listener gets onStateError instead of a move.
 */
package com.zentevia.asiaplay.payment.cppay

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.cloud.model3.type.GqlPaymentMethodType
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.model.PayResult
import com.zentevia.asiaplay.payment.PaymentContext
import com.zentevia.asiaplay.payment.PaymentProceedingState
import com.zentevia.asiaplay.payment.getPriorityPaymentMethodType

internal class CpPayPaymentProceedingState(context: PaymentContext) :
    PaymentProceedingState(context) {
    companion object {
        private val tag = CpPayPaymentProceedingState::class.java.simpleName
    }

    override fun reset() {
        CPLog.d(tag, "goBackwardState")
        // When there is no earlier state, the error is reported with null data and the context is
        // left in this state.
        val previousPaymentState = paymentContext.getPreviousStateOf(getStateClass())
        if (previousPaymentState != null) {
            CPLog.d(tag, "goBackwardState, previousPaymentState: ${previousPaymentState::class.java.simpleName}")
            paymentContext.moveToPreviousState(previousPaymentState)
        } else {
            CPLog.d(tag, "goBackwardState failed, previousPaymentState == null")
            paymentContext.stateListener!!.onStateError(getStateClass(), null, "NOT_FOUND_AVAILABLE_STATE", null, null)
        }
    }

    override fun execute(activity: FragmentActivity?, data: Bundle?) {
        CPLog.d(tag, "goForwardState")
        val nextPaymentState = paymentContext.getNextStateOf(getStateClass())
        if (nextPaymentState == null) {
            CPLog.d(tag, "goForwardState, nextPaymentState == null")
            paymentContext.stateListener!!.onStateError(getStateClass(), data, "NOT_FOUND_AVAILABLE_STATE", null, null)
            return
        }
        // A missing orderId ends the call before anything is written, so the context keeps its
        // earlier order id and result.
        val orderId = data?.getString("orderId") ?: run {
            CPLog.d(tag, "goForwardState, orderId == null")
            paymentContext.stateListener!!.onStateError(getStateClass(), data, "NOT_FOUND_AVAILABLE_STATE", null, null)
            return
        }

        // Unknown or misspelled status names make valueOf throw, and the catch turns that into
        // null, so the stored status is cleared rather than failing the step.
        val payResultStatus =
            data?.getString("payResultStatus")?.let {
                try {
                    PayResult.Status.valueOf(it)
                } catch (e: Exception) {
                    null
                }
            }
        val payResultLink = data?.getString("payResultLink")

        paymentContext.orderId = orderId
        paymentContext.payResultStatus = payResultStatus
        paymentContext.payResultLink = payResultLink
        // The three values are written before the move so the next state can read them from the
        // shared context.
        paymentContext.moveToNextState(nextPaymentState)
    }

    override fun navigate(activity: FragmentActivity?, directionData: Bundle?) {
        CPLog.d(tag, "goPaymentStateProcess")
        // A null directionData gives a null result, not false, so it falls through to the forward
        // path below.
        val directionForward = directionData?.getBoolean("directionForward")
        result = directionForward

        // Going backward only resets if this state is registered in the context, otherwise the
        // forward path runs anyway.
        if (result == false) {
            if (paymentContext.containsState(getStateClass())) {
                paymentContext.clearPayResult()
                reset()
                return
            }
        }

        paymentContext.clearPayResult()

        val pricePlan = paymentContext.pricePlan
        val pricePlanPackageType = paymentContext.pricePlanPackageType

        val paymentMethod = paymentContext.paymentMethod
        val programId = paymentContext.programId

        val bundle = Bundle()
        bundle.putString("programId", programId)
        bundle.putParcelable("paymentMethod", paymentMethod)
        bundle.putParcelable("pricePlan", pricePlan)
        bundle.putParcelable("pricePlanPackageType", pricePlanPackageType)

        val targetMethodType = getPriorityPaymentMethodType(
            paymentMethod?.methodTypes
        )
        CPLog.d(tag, "targetMethodType: ${targetMethodType?.name}")


        // The method type chosen by getPriorityPaymentMethodType decides between settling the
        // result here and handing off a redirect.
        if (targetMethodType == GqlPaymentMethodType.GOOGLE_IAP) {
            val orderId = paymentContext.orderId
            val purchase = paymentContext.purchase

            // An empty or null order id, or no stored purchase, marks FAIL; for example orderId ""
            // with a purchase present still gives FAIL.
            if (orderId.isNullOrEmpty() || purchase == null) {
                paymentContext.orderId = orderId
                paymentContext.payResultStatus = PayResult.Status.FAIL
            } else {
                paymentContext.orderId = orderId
                paymentContext.payResultStatus = PayResult.Status.SUCCESS
            }

            // move to next payment state
            val nextPaymentState = paymentContext.getNextStateOf(getStateClass())
            if (nextPaymentState == null) {
                CPLog.d(tag, "goForwardState, nextPaymentState == null")
                paymentContext.stateListener!!.onStateError(getStateClass(), null, "NOT_FOUND_AVAILABLE_STATE", null, null)
                return
            }

            paymentContext.moveToNextState(nextPaymentState)
        } else {
            val redirectUrl = paymentContext.buildPaymentRedirectUrl()
            // A null or empty URL stops the hand-off with NO_REDIRECT_URL, and no bundle reaches
            // the listener.
            if (redirectUrl.isNullOrEmpty()) {
                paymentContext.stateListener!!.onStateError(getStateClass(), null, "NO_REDIRECT_URL", null, null)
                return
            }
            val calculatedPriceText =
                paymentContext.pricePlan?.descriptions?.calculatedPrice?.description
            val trackedProgramTitle = paymentContext.programTitle

            bundle.putString("paymentRedirectUtl", redirectUrl)
            // The price text is only added when present, so the key is absent rather than null for
            // plans without a calculated price.
            calculatedPriceText?.let {
                bundle.putString(
                    "calculatedPriceText",
                    calculatedPriceText
                )
            }
            // The program title is put even when null, unlike the price text.
            bundle.putString(
                "trackedProgramTitle", trackedProgramTitle
            )
            paymentContext.stateListener!!.onStateChanged(getStateClass(), bundle)
        }
    }
}
