package com.zentevia.asiaplay.viewmodel.player

import com.zentevia.asiaplay.player.util.PlayPosition

/**
 * Player segment information.
 */
data class VideoSegmentTimes(
    val recapStart: PlayPosition = PlayPosition.ZERO,
    val recapEnd: PlayPosition = PlayPosition.ZERO,
    val introStart: PlayPosition = PlayPosition.ZERO,
    val introEnd: PlayPosition = PlayPosition.ZERO,
    val creditStart: PlayPosition = PlayPosition.ZERO,
    val creditEnd: PlayPosition = PlayPosition.ZERO,
)
