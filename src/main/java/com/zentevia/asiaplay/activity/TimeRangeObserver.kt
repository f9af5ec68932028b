/*
 * Feeds the view model's timeRangeFlow into one TimeRangeUpdateCollector; collectLatest lets a
 * newer range cancel a handler that is still suspended.
 */
package com.zentevia.asiaplay.activity

import kotlinx.coroutines.flow.collectLatest

/** Observes [unnamed.PlayerTimeState] and delegates to [TimeRangeUpdateCollector]. */
internal class TimeRangeObserver(
    private val activity: ShortDramaPlayerActivity,
) {
    suspend fun observe() {
        activity.requireViewModel().timeRangeFlow.collectLatest(TimeRangeUpdateCollector(activity)::emit)
    }
}
