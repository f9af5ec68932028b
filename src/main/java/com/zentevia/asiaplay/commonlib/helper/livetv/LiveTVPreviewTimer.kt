/*
 * Runs a once-per-second countdown of a channel's preview allowance on the main thread. Each tick
 * records preview time through the recorder, then either sends the remaining seconds to the player
 * fragment or, once the recorder reports the allowance exhausted, stops playback, shows the
 * preview-ended state and stops itself. stop cancels only the current job, so start can run again,
 * while destroy also cancels the scope so later ticks never run.
 */
package com.zentevia.asiaplay.commonlib.helper.livetv

import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput
import com.zentevia.asiaplay.fragment.livetv.ChannelPlayerFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.FragmentHolder

class LiveTVPreviewTimer(recorder: PreviewTimeRecordable, val fragmentRef: FragmentHolder) {

    companion object

    private val recorder: PreviewTimeRecordable = recorder
    /**
     * Main.immediate keeps the fragment calls on the main thread, and SupervisorJob keeps one
     * failed job from cancelling the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var job: Job? = null
    private val intervalMs = 1 * 1000
    private var isRunning: Boolean = false

    fun start(channelKey: String?) {
        // A second start while running is ignored, even for another channelKey, so call stop
        // before switching channels.
        if (isRunning) {
            return
        }
        isRunning = true
        job = scope.launch {
            // Initial delay before the first tick, skipped when not positive
            0.takeIf { it > 0 }?.let { delay(it.toLong()) }
            // Records elapsed preview time every interval until the preview runs out
            while (isActive) {
                if (!isRunning) {
                    break
                }
                delay(intervalMs.toLong())
                // With intervalMs of 1000 this is 1, so each tick records exactly one unit.
                val interval = intervalMs / 1000
                val fragment = fragmentRef.fragment as ChannelPlayerFragment
                // A null channelKey goes through orEmpty, so every null key shares one record.
                repeat(interval) { recorder.recordPreview(channelKey.orEmpty()) }
                if (recorder.isExhausted(channelKey.orEmpty())) {
                    fragment.stopPlayer()
                    // Requires pricePlanCheckEnabled to hold a non-null Boolean; the behavior is
                    // matched only when price-plan checking is on.
                    val isBehaviorMatched = if (fragment.viewModel.pricePlanCheckEnabled.value as Boolean) {
                        // A null result or output gives a null behaviorType, which is still tested
                        // by contains.
                        val behaviorType = ((fragment.viewModel.playScenario.result.value as Pair<*, *>?)?.second as GenericPlayScenarioOutput?)?.behaviorType
                        ChannelPlayerFragment.PREVIEW_END_BEHAVIOR_TYPES.contains(behaviorType)
                    } else {
                        false
                    }
                    ChannelPlayerFragment.showPreviewEnded(fragment, true, isBehaviorMatched)
                    fragment.updatePreviewTime(0)
                    // stop cancels this same job, so the loop ends at the isRunning check below or
                    // its next suspension.
                    stop()
                } else {
                    val second = recorder.getRemainingSeconds(channelKey.orEmpty())
                    fragment.updatePreviewTime(second)
                }
                if (!isRunning) {
                    break
                }
            }
        }
    }

    fun stop() {
        isRunning = false
        job?.cancel()
        job = null
    }

    /**
     * Like stop, but it also cancels the scope and swallows any exception from doing so.
     */
    fun destroy() {
        isRunning = false
        job?.cancel()
        job = null
        try {
            scope.cancel()
        } catch (e: Exception) {
        }
    }
}
