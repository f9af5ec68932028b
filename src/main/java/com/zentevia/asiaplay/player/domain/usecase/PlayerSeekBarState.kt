/*
 * Seek bar modes: none, live, or a duration with the position to draw; only Progress carries
 * values.
 */
package com.zentevia.asiaplay.player.domain.usecase

import com.zentevia.asiaplay.player.util.PlayDuration
import com.zentevia.asiaplay.player.util.PlayPosition

internal sealed class PlayerSeekBarState {
    object UNAVAILABLE : PlayerSeekBarState()
    object LIVE : PlayerSeekBarState()

    data class Progress(val duration: PlayDuration, val playPosition: PlayPosition) : PlayerSeekBarState()
}
