package com.zentevia.asiaplay.activity

/** Observes the [unnamed.DramaEvent] flow of the ViewModel and delegates to [ToastEventCollector]. */
internal class ToastEventObserver(
    private val activity: ShortDramaPlayerActivity,
) {
    suspend fun observe() {
        // This uses collect, not collectLatest, so every event is handled fully and in order.
        activity.requireViewModel().playScenarioFlow
            .collect(ToastEventCollector(activity))
    }
}
