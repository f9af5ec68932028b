/*
 * Bundles one price-plan scenario's behavior type, its optional description and reason, the media
 * block to show, and the sign-in, payment and subscription-reminder flags into one immutable
 * value.
 */
package com.zentevia.asiaplay.player.state

import com.zentevia.asiaplay.cloud.model3.PricePlanScenarioReason
import com.zentevia.asiaplay.cloud.model3.type.PricePlanScenarioBehaviorType

data class PlayScenarioUIStates(
    val behaviorType: PricePlanScenarioBehaviorType,
    val playScenarioDescription: String?,
    val playScenarioReason: PricePlanScenarioReason?,
    val subscriptionRemindVisible: Boolean,
    val mediaBlockUIStatus: MediaBlockUIStatus,
    val signInRequired: Boolean,
    val payRequired: Boolean,
)
