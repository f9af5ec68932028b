/*
 * Gives empty bodies to the MediaPlayRequestListener callbacks overridden here, so a subclass
 * overrides only the events it needs. The class stays abstract, so it cannot be used directly.
 */
package com.zentevia.asiaplay.mediarequest.handler

import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.mediarequest.MediaPlayRequestListener

abstract class RawResultMediaPlayRequestListener : MediaPlayRequestListener {
    override fun onRequestStarted(genericProgramModel: GenericProgramModel?) {}
    override fun onProgramSelected(genericProgramModel: GenericProgramModel?) {}
    override fun onPlayProgress(genericProgramModel: GenericProgramModel?, elapsedSecond: Int) {}

    override fun onPlayScenarioUpdated(genericProgramModel: GenericProgramModel?, playScenarioOutput: GenericPlayScenarioOutput?) {}

    override fun onRegionRestricted(genericProgramModel: GenericProgramModel?, regionCode: String?) {}
    override fun onRedeemRequired(genericProgramModel: GenericProgramModel?, redeemPromotionCode: String?) {}
    override fun onPurchaseRequired(genericProgramModel: GenericProgramModel?) {}
    override fun onLoginRequired() {}
    /**
     * reason can be null, so an override must handle a missing reason.
     */
    override fun onRequestInterrupted(genericProgramModel: GenericProgramModel?, reason: RequestMediaInterruptReason?) {}
    override fun onRequestCancelled() {}
    override fun onRetry() {}
    override fun onRequestCompleted() {}
    override fun onRequestFinished() {}
}
