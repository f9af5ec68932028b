/*
 * Turns the outcome recorded on a WorkLoad into calls on a MediaPlayRequestListener, then hands
 * the work load to the next handler. It reads the termination first and then the matching complete
 * or interrupt type, so earlier handlers must have set those fields before this one runs. Whatever
 * the outcome, the listener hears about the scenario output first and about the whole work load
 * last.
 */
package com.zentevia.asiaplay.mediarequest.handler

import androidx.fragment.app.FragmentActivity

import com.zentevia.asiaplay.helper.PaymentControlUIController
import com.zentevia.asiaplay.helper.PaymentControlUserInfoControl
import com.zentevia.asiaplay.mediarequest.MediaPlayRequestListener

internal class ProcessEvaluateResultCallbackHandler(
    activity: FragmentActivity,
    userInfoControl: PaymentControlUserInfoControl?,
    uiControl: PaymentControlUIController?,
    private val listener: MediaPlayRequestListener
) : AbstractRequestProgramHandler(activity, userInfoControl, uiControl) {

    override fun isSkippable(): Boolean = true
    /**
     * Each call makes at most one outcome-specific listener call, sitting between the two calls
     * that always happen. A termination other than COMPLETE or INTERRUPT, or a type not listed
     * below, gets no outcome-specific call. The work load is still reported and passed on.
     */
    override fun execute2(workLoad: WorkLoad) {
        // Sent before any branching, so the listener has the scenario output even when the outcome
        // turns out to be unmatched.
        listener.onPlayScenarioUpdated(workLoad.programModel, workLoad.scenarioOutput)
        if (workLoad.termination == RequestMediaTermination.COMPLETE) {
            if (workLoad.completeType === RequestMediaCompleteType.AVAILABLE_TO_PLAY) {
                listener.onPlayProgress(workLoad.programModel, workLoad.material.elapseSecond)
            } else if (workLoad.completeType === RequestMediaCompleteType.PAYMENT_LAUNCH) {
                listener.onRedeemRequired(workLoad.programModel, workLoad.sessionId)
            } else if (workLoad.completeType === RequestMediaCompleteType.LOGIN_REQUIRED) {
                listener.onRetry()
            } else if (workLoad.completeType === RequestMediaCompleteType.DEVICE_NOT_REGISTERED) {
                listener.onRequestCancelled()
            } else if (workLoad.completeType === RequestMediaCompleteType.LAUNCH_CHANNEL_PLAY) {
                listener.onProgramUnavailable(workLoad.programModel)
            } else if (workLoad.completeType === RequestMediaCompleteType.LAUNCH_PORTRAIT_PLAY) {
                listener.onProgramLoaded(workLoad.programModel)
            }
        } else if (workLoad.termination == RequestMediaTermination.INTERRUPT) {
            if (workLoad.interruptType === RequestMediaInterruptType.USER_GIVE_UP) {
                listener.onRequestInterrupted(workLoad.programModel, workLoad.interruptReason)
            } else if (workLoad.interruptType === RequestMediaInterruptType.REGION_NOT_AVAILABLE) {
                // The second argument is always null on this path, so the listener gets no detail
                // about the region restriction.
                listener.onRegionRestricted(workLoad.programModel, null)
            } else if (workLoad.interruptType === RequestMediaInterruptType.NOT_SUPPORT_RESOURCE) {
                listener.onPlayScenarioReady(
                    workLoad.programModel,
                    workLoad.scenarioOutput
                )
            } else if (workLoad.interruptType === RequestMediaInterruptType.NOT_AVAILABLE_RESOURCE) {
                listener.onPurchaseRequired(workLoad.programModel)
            } else if (workLoad.interruptType === RequestMediaInterruptType.DOWNLOAD_OCCUPIED) {
                listener.onRequestStarted(workLoad.programModel)
            } else if (workLoad.interruptType === RequestMediaInterruptType.NOT_ZERO_PROMO_CODE_NOT_SUPPORTED) {
                listener.onProgramSelected(workLoad.programModel)
            } else if (workLoad.interruptType === RequestMediaInterruptType.PROMO_CODE_PROCESS_FAIL) {
                listener.onLoginRequired()
            } else if (workLoad.interruptType === RequestMediaInterruptType.UNKNOWN_ERROR) {
                // UNKNOWN_ERROR and PLAY_TOKEN_OTHER_ERROR both end up in onRequestFinished, so
                // the listener cannot tell the two apart from this call alone.
                listener.onRequestFinished()
            } else if (workLoad.interruptType === RequestMediaInterruptType.PROGRAM_NOT_FOUND) {
                listener.onRequestCompleted()
            } else if (workLoad.interruptType === RequestMediaInterruptType.PLAY_TOKEN_OTHER_ERROR) {
                listener.onRequestFinished()
            }
        }
        // Runs for every termination and type, including unmatched ones, so the listener always
        // sees the final work load state.
        listener.onWorkLoadChanged(workLoad)
        // Runs only after all listener calls, so the next handler gets the work load once the
        // listener has already been told the outcome.
        super.passToNext(workLoad)
    }
}
