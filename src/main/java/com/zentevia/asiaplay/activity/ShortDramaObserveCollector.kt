/*
 * Starts one coroutine in the receiving scope for each collector that watches a part of the given
 * ShortDramaPlayerActivity's state. One collector is written out here: it animates the overlay in
 * or out whenever the reload state changes. Every coroutine shares the scope's lifetime, so
 * cancelling the scope stops all of them. Because each collector runs in its own launch, a
 * collector that suspends forever never blocks the others.
 */
package com.zentevia.asiaplay.activity

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.PlayerVisibilityState

fun CoroutineScope.shortDramaObservers(
    activity: ShortDramaPlayerActivity,
) {

    // ShortDramaPlayerActivity.observeViewModel() 內啟動的 collectors
    launch { collectEpisodes(activity) }
    launch { collectTimeRange(activity) }
    launch { collectToastEvent(activity) }
    launch { collectPlaybackState(activity) }
    launch { collectPlaybackState2(activity) }
    launch { collectControlEvent(activity) }
    launch { collectDialogEvent(activity) }
    launch { collectSpeedText(activity) }

    launch {

        // collectLatest drops the block for a state that a newer one has replaced. The animate()
        // calls return at once, so each branch finishes almost immediately.
        activity.requireViewModel()
            .reloadState
            .collectLatest { reloadState ->
                when (reloadState) {
                    // ── VisibleState ──
                    is PlayerVisibilityState.VisibleState -> {
                        // Speed rates are applied again every time the overlay becomes visible,
                        // before the fade-in starts.
                        ShortDramaPlayerActivity.applyPlaySpeedRates(activity)

                        // fade-in
                        activity.run {
                            viewHolder?.binding?.overlayView?.apply {
                                // The overlay starts transparent at 80% height. With the pivot on
                                // its top edge, it grows downward to full size over 150 ms.
                                alpha  = 0f
                                scaleY = 0.8f
                                pivotY = 0f
                                visibility = View.VISIBLE
                                animate().alpha(1f).scaleY(1f).setDuration(150L).start()
                            }
                        }
                    }

                    // ── HiddenState ──
                    is PlayerVisibilityState.HiddenState -> {
                        activity.run {
                            viewHolder?.let { holder ->
                                holder.binding?.overlayView?.apply {
                                    animate()
                                        .alpha(0f)
                                        .scaleY(0.8f)
                                        .setDuration(100L)
                                        .withEndAction {
                                            // The controls and position time are hidden only after
                                            // the 100 ms fade ends. The overlay itself keeps its
                                            // visibility and only reaches alpha 0 and 80% height.
                                            holder.setPauseButtonVisibility(false)
                                            holder.setProgressBarVisibility(false)
                                            holder.hidePositionTime()
                                        }
                                        .start()
                                }
                            }
                        }
                    }
                }
            }

    }

    launch { collectFlowCollector(activity) }

    launch { collectVisibilityFlow(activity) }

    launch { collectHeaderHideCollector(activity) }

    launch { collectControlHeaderCollector(activity) }

    launch { collectAlphaCollector(activity) }

    launch { collectPlayerFinishObserver(activity) }

}
