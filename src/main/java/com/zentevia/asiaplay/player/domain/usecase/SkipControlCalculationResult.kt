/*
 * Skip UI state plus an optional updated credit state, null by default.
 */
package com.zentevia.asiaplay.player.domain.usecase

data class SkipControlCalculationResult(
    val state: SkipControlUIState,
    val updatedCreditState: CreditState? = null
)
