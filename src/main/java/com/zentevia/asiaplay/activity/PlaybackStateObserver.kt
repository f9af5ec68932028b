/*
 * Collects playScenarioFlowState into a single PlaybackStateCollector created per observe call;
 * collectLatest cancels a handler that is still suspended.
 */
package com.zentevia.asiaplay.activity

import kotlinx.coroutines.flow.collectLatest

/** Observes [unnamed.PlaybackEvent] and delegates to [PlaybackStateCollector]. */
internal class PlaybackStateObserver(
    private val activity: ShortDramaPlayerActivity,
) {
    suspend fun observe() {
        activity.requireViewModel().playScenarioFlowState
            .collectLatest(PlaybackStateCollector(activity)::emit)
    }
}
