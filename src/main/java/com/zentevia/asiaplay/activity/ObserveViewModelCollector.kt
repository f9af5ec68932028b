/*
 * Connects the player activity's view model flows to its views while the activity is at least
 * STARTED. Each time that state is reached, run builds a fresh ShortDramaObserveCollector on the
 * repeat block's scope. That collector launches six sibling coroutines, one per flow, and all of
 * them are cancelled together when the activity drops below STARTED. Every collector uses
 * collectLatest and makes a new handler per value. The handlers update the pager adapter, the
 * activity's control header, and the current view holder's header and close button.
 */
package com.zentevia.asiaplay.activity

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.EpisodesDiffCallback
import unnamed.FlagEvent
import unnamed.ShortDramaEpisode

/**
 * Collects the view model's flows for [ShortDramaPlayerActivity] and applies them to its views.
 */
class ObserveViewModelCollector(
    private val activity: ShortDramaPlayerActivity
) {
    /**
     * Suspends until the activity is destroyed, because repeatOnLifecycle only returns then, so
     * callers should launch it rather than wait on it inline.
     */
    suspend fun run() {
        // Lifecycle-safe collection: stop when activity leaves STARTED
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Passing the block's own scope makes every launched collector a child of it, so
            // leaving STARTED cancels them all and re-entering starts new ones.
            ShortDramaObserveCollector(activity, this).collectAll()
        }
    }

    class ShortDramaObserveCollector(
        private val activity: ShortDramaPlayerActivity,
        private val scope: CoroutineScope
    ) {
        /**
         * Returns as soon as the six coroutines are launched; launch order does not order their
         * emissions.
         */
        fun collectAll() {
            // Pushes each new episode list into the pager adapter.
            scope.launch { EpisodesCollector(activity).run() }

            // Re-applies the play speed rates when the flag is set.
            scope.launch { FlagCollector(activity).run() }

            // Resets playback when requested.
            scope.launch { VisibilityFlowCollector(activity).run() }

            // Hides the header on every event.
            scope.launch { HeaderHideCollector(activity).run() }

            // Shows or hides the control header.
            scope.launch { ControlHeaderCollector(activity).run() }

            // Dims the close button for any non-zero state.
            scope.launch { AlphaCollector(activity).run() }
        }

        class EpisodesCollector(
            private val activity: ShortDramaPlayerActivity
        ) {
            suspend fun run() {
                // collectLatest cancels a handler still running for an older list when a newer one
                // arrives.
                activity.requireViewModel().episodes.collectLatest { episodes ->
                    EpisodesUpdateHandler(activity)
                        .emit(episodes)
                }
            }

            class EpisodesUpdateHandler(
                private val activity: ShortDramaPlayerActivity
            ) {
                suspend fun emit(episodes: List<ShortDramaEpisode>) {
                    // Swap in new snapshot and run DiffUtil to animate insert/delete/move.
                    val adapter = activity.mediaPagerAdapter

                    // The old list must be captured before the field is overwritten, or the diff
                    // would compare the new list with itself and dispatch nothing.
                    val oldEpisodes = adapter.episodes
                    // The adapter has to hold the new list before dispatchUpdatesTo, because the
                    // notify calls make RecyclerView read positions and counts from the adapter.
                    adapter.episodes = episodes
                    // If EpisodesDiffCallback treats equal episodes as the same item, going from
                    // [A, B, C] to [A, C, D] yields a removal at position 1 and an insertion at
                    // position 2, rather than a full rebind.
                    val diffResult = DiffUtil.calculateDiff(
                        EpisodesDiffCallback(oldEpisodes, episodes)
                    )
                    diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
                }
            }
        }

        class FlagCollector(
            private val activity: ShortDramaPlayerActivity
        ) {
            suspend fun run() {
                activity.requireViewModel().flagEvent.collectLatest { reflow ->
                    FlagHandler(activity)
                        .emit(reflow)
                }
            }

            class FlagHandler(
                private val activity: ShortDramaPlayerActivity
            ) {
                suspend fun emit(reflow: FlagEvent) {
                    // Events whose enabled is false are dropped without any effect.
                    if (reflow.enabled) {
                        ShortDramaPlayerActivity.applyPlaySpeedRates(activity)
                    }
                }
            }
        }

        class VisibilityFlowCollector(
            private val activity: ShortDramaPlayerActivity
        ) {
            suspend fun run() {
                activity.requireViewModel().playbackResetRequested.collectLatest { triggered ->
                    VisibilityHandler(activity)
                        .emit(triggered)
                }
            }

            class VisibilityHandler(
                private val activity: ShortDramaPlayerActivity
            ) {
                suspend fun emit(triggered: Boolean) {
                    if (triggered) {
                        // A false value does nothing, and each true value triggers its own reset
                        // call on the view model.
                        activity.requireViewModel().onPlaybackReset()
                    }
                }
            }
        }

        class HeaderHideCollector(
            private val activity: ShortDramaPlayerActivity
        ) {
            suspend fun run() {
                activity.requireViewModel().hideHeaderEvent.collectLatest { hideHeaderEvent ->
                    HeaderHideHandler(activity)
                        .emit(hideHeaderEvent)
                }
            }

            class HeaderHideHandler(
                private val activity: ShortDramaPlayerActivity
            ) {
                /**
                 * Every emission hides the header, whether the value is true or false; nothing in
                 * this class shows it again.
                 */
                suspend fun emit(@Suppress("UNUSED_PARAMETER") hideHeaderEvent: Boolean) {
                    // hideHeaderEvent contains nothing, just hide it.
                    activity.viewHolder?.binding?.header?.visibility = View.GONE
                }
            }
        }

        class ControlHeaderCollector(
            private val activity: ShortDramaPlayerActivity
        ) {
            suspend fun run() {
                activity.requireViewModel().hasControlButton.collectLatest { hasControlButton ->
                    ControlHeaderVisibilityHandler(activity)
                        .emit(hasControlButton)
                }
            }

            class ControlHeaderVisibilityHandler(
                private val activity: ShortDramaPlayerActivity
            ) {
                suspend fun emit(hasControlButton: Boolean) {
                    // When there's no control buttons, hide entire header.
                    activity.binding.controlHeader.visibility = if (hasControlButton) View.VISIBLE else View.GONE
                }
            }
        }

        class AlphaCollector(
            private val activity: ShortDramaPlayerActivity
        ) {
            suspend fun run() {
                activity.requireViewModel().alphaState.collectLatest { state ->
                    AlphaHandler(activity)
                        .emit(state)
                }
            }

            class AlphaHandler(
                private val activity: ShortDramaPlayerActivity
            ) {
                suspend fun emit(state: Int) {
                    // For example, state 0 gives full opacity 1.0, while 1, 2 or -1 all give 0.4;
                    // with no view holder, nothing changes.
                    when (state) {
                        0 -> activity.viewHolder?.binding?.closeButton?.alpha = 1.0f
                        else -> activity.viewHolder?.binding?.closeButton?.alpha = 0.4f
                    }
                }
            }
        }
    }
}
