package com.zentevia.asiaplay.activity

import kotlinx.coroutines.flow.collectLatest

/** Observes [unnamed.PlayerEvent] values of the player manager and delegates to [PlayerFinishCollector]. */
internal class PlayerFinishObserver(private val activity: ShortDramaPlayerActivity) {
    /**
     * collectLatest cancels an unfinished emit when a newer event arrives. One collector instance
     * serves the whole collection.
     */
    suspend fun observe() {
        activity.requirePlayerManager().playerFinishedFlow
            .collectLatest(PlayerFinishCollector(activity)::emit)
    }
}
