/*
 * Converts each non-null time range from milliseconds to Duration and writes it onto the analytics
 * record that PlaybackStateCollector installs on MyPlayLoaded.
 */
package com.zentevia.asiaplay.activity

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import unnamed.PlayerTimeState

/** Handles [PlayerTimeState] and stores the time range on the current analytics state. */
internal class TimeRangeUpdateCollector(
    private val activity: ShortDramaPlayerActivity,
) {
    suspend fun emit(value: PlayerTimeState?) {
        if (value != null) {
            val viewModel = activity.requireViewModel()
            val start = value.startMillis.toDuration(DurationUnit.MILLISECONDS)
            val end = value.endMillis.toDuration(DurationUnit.MILLISECONDS)
            val state = viewModel.analyticsState.value
            // A range that arrives before any record exists is dropped, not kept; for example,
            // startMillis 1500 becomes 1.5s.
            if (state != null) {
                state.rangeStart = start
                state.rangeEnd = end
            }
        }
    }
}
