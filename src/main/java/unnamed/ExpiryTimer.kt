package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Tracks the timer target and its job for preview recorders; its scope runs on the immediate main
 * dispatcher, and the seconds left and the elapsed preview are reported through events.
 */
class ExpiryTimer(@JvmField val holder: PreviewRecorderHolder) {
    @JvmField val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    @JvmField val events: Channel<PreviewEvent> = Channel()
    @JvmField val eventStream: Flow<PreviewEvent> = events.receiveAsFlow()
    @JvmField var target: TimerTarget? = null
    @JvmField var job: Job? = null
    @JvmField var generation: Long = 0L

    /** A timer's phase: running, paused (kept for resuming), or expired. */
    sealed interface Phase {
        data object Running : Phase
        data object Paused : Phase
        data object Expired : Phase
    }

    /** Immutable snapshot of a timer: its recorder handle, identity, phase and generation. */
    data class TimerTarget(val handle: Long, val identity: PlaybackIdentity, val phase: Phase, val timerGeneration: Long)

    /**
     * Counts the target's preview second by second on its recorder, as the page's preview timer
     * does: each second is recorded for the channel, then the seconds left are reported, until the
     * recorder is exhausted and the target expires. Stops when its recorder is released.
     */
    suspend fun runTimer(target: TimerTarget) {
        val channelId = target.identity.channelId
        while (true) {
            delay(1000L)
            val recorder = holder.getRecorder(target.handle) ?: return
            recorder.recordPreview(channelId)
            if (recorder.isExhausted(channelId)) {
                expire(target)
                return
            }
            events.send(PreviewEvent.Tick(target.identity, recorder.getRemainingSeconds(channelId)))
        }
    }

    /**
     * Marks the target expired and drops the job reference before sending Expired for its
     * identity; the send may suspend.
     */
    suspend fun expire(target: TimerTarget) {
        this.target = target.copy(phase = Phase.Expired)
        job = null
        events.send(PreviewEvent.Expired(target.identity))
    }

    /**
     * Releases handle: cancels and clears the current job and target only when they belong to it,
     * and drops the held recorder only if it matches. A handle the holder does not know is ignored.
     */
    fun release(handle: Long) {
        val holder = holder
        if (holder.getRecorder(handle) == null) {
            return
        }
        // A target for a different handle keeps running.
        if (target?.handle == handle) {
            job?.cancel()
            job = null
            target = null
        }
        if (holder.current?.handle == handle) {
            holder.current = null
        }
    }
}
