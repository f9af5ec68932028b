package com.zentevia.asiaplay.activity

import unnamed.PlayerEvent
import unnamed.buildPipParams

/** Handles [PlayerEvent] values and rebuilds the PiP parameters when the player finishes. */
internal class PlayerFinishCollector(
    private val activity: ShortDramaPlayerActivity,
) {
    suspend fun emit(value: PlayerEvent) {
        // Every event other than Finished is ignored, so PiP parameters are rebuilt only when
        // playback finishes.
        if (value is PlayerEvent.Finished) {
            activity.buildPipParams()
        }
    }
}
