package com.zentevia.asiaplay.viewmodel.player

import com.zentevia.asiaplay.player.util.PlayPosition

/**
 * Player segment information.
 */
data class VideoSegmentTimes(
    val recapStart: PlayPosition = PlayPosition.zero,
    val recapEnd: PlayPosition = PlayPosition.zero,
    val introStart: PlayPosition = PlayPosition.zero,
    val introEnd: PlayPosition = PlayPosition.zero,
    val creditStart: PlayPosition = PlayPosition.zero,
    val creditEnd: PlayPosition = PlayPosition.zero,
)
