/*
 * Seek bar display state plus live flag, unavailable and not live by default.
 */
package com.zentevia.asiaplay.player.domain.usecase

internal data class PlayerProgressTimeInfo(
    val playerSeekBarState: PlayerSeekBarState = PlayerSeekBarState.UNAVAILABLE,
    val liveStreaming: Boolean = false
)
