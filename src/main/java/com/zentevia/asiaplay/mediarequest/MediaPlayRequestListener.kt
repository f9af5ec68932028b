/*
 * Callback contract for the stages of one media play request: start, program loading and
 * selection, play scenario results, progress, and outcomes such as region restriction or required
 * purchase, redeem or login. It also covers interruption, retry, cancellation and completion. Most
 * callbacks receive a nullable GenericProgramModel, so implementations must handle null.
 */
package com.zentevia.asiaplay.mediarequest

import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.mediarequest.handler.RequestMediaInterruptReason
import com.zentevia.asiaplay.mediarequest.handler.WorkLoad

/**
 * Listen the events of a media play request.
 */
interface MediaPlayRequestListener {

    fun onRequestStarted(genericProgramModel: GenericProgramModel?)

    fun onProgramLoaded(genericProgramModel: GenericProgramModel?)

    /**
     * This is the only method with a default body, so implementers may skip it. Every other
     * callback must be overridden.
     */
    fun onPlayScenarioReady(
        genericProgramModel: GenericProgramModel?,
        playScenarioOutput: GenericPlayScenarioOutput?
    ) = Unit

    fun onRequestCancelled()

    fun onPlayProgress(genericProgramModel: GenericProgramModel?, elapsedSecond: Int)

    fun onProgramUnavailable(genericProgramModel: GenericProgramModel?)

    fun onRegionRestricted(genericProgramModel: GenericProgramModel?, regionCode: String?)

    fun onPurchaseRequired(genericProgramModel: GenericProgramModel?)

    fun onRequestFinished()

    fun onRedeemRequired(genericProgramModel: GenericProgramModel?, redeemPromotionCode: String?)

    fun onRequestInterrupted(
        genericProgramModel: GenericProgramModel?,
        reason: RequestMediaInterruptReason?
    )

    fun onPlayScenarioUpdated(
        genericProgramModel: GenericProgramModel?,
        playScenarioOutput: GenericPlayScenarioOutput?
    )

    fun onLoginRequired()

    fun onRetry()

    fun onWorkLoadChanged(workLoad: WorkLoad)

    fun onProgramSelected(genericProgramModel: GenericProgramModel?)

    fun onRequestCompleted()
}
