/*
 * Pairs a launch position, zero by default, with a passShouldShown flag.
 */
package com.zentevia.asiaplay.player.domain.usecase

import com.zentevia.asiaplay.player.util.PlayPosition

data class CreditState(
    val launchTime: PlayPosition = PlayPosition.zero,
    val passShouldShown: Boolean = false
)
