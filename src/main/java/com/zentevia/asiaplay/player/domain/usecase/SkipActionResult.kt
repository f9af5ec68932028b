/*
 * A skip request either does nothing or seeks playback to a given position.
 */
package com.zentevia.asiaplay.player.domain.usecase

import com.zentevia.asiaplay.player.util.PlayPosition

sealed class SkipActionResult() {
    object NoAction: SkipActionResult()
    data class SeekTo(val position: PlayPosition) : SkipActionResult()
}
