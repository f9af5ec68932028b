/*
 * Runs an idle countdown for one playback identity at a time and publishes its stages on
 * eventFlow. startMonitor replaces any running countdown, and every wake-up of the countdown
 * re-reads activeMonitor and stops once the generation or phase no longer matches. releaseIfActive
 * clears state only for the matching identity while closed is false.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class LiveTvIdleMonitor {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * With no replay or buffer, emit suspends the countdown until every current collector has
     * taken the event, and an event sent while nothing collects is dropped.
     */
    private val events = MutableSharedFlow<CountdownState>()
    var idleJob: Job? = null
    var activeMonitor: ActiveMonitor? = null
    private var generation = 0L
    var closed = false

    val eventFlow: SharedFlow<CountdownState> = events.asSharedFlow()

    fun releaseIfActive(identity: PlaybackIdentity) {
        if (!closed && activeMonitor?.identity == identity) {
            idleJob?.cancel()
            idleJob = null
            activeMonitor = null
        }
    }

    fun startMonitor(monitor: ActiveMonitor) {
        idleJob?.cancel()
        idleJob = null
        // Each start gets a new generation number, so a countdown from an earlier start sees a
        // mismatch at its next check and returns.
        generation += 1L
        val countdownGeneration = generation
        activeMonitor = monitor.copy(phase = IdleState.CountingIdle, countdownGeneration = countdownGeneration)
        // UNDISPATCHED runs the coroutine in the caller up to its first delay, so the countdown is
        // already waiting when startMonitor returns.
        idleJob = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            scheduleIdleDeadline(monitor, countdownGeneration)
        }
    }

    // Waits for the idle timeout, counts the warning down once per second and
    // reports a timeout, as long as the monitor of this generation is still active.
    private suspend fun scheduleIdleDeadline(monitor: ActiveMonitor, countdownGeneration: Long) {
        // An idleTimeoutSeconds of 30 waits 30000 ms.
        delay(monitor.config.idleTimeoutSeconds * 1000L)
        val current = activeMonitor ?: return
        if (current.countdownGeneration != countdownGeneration || current.phase != IdleState.CountingIdle) return

        activeMonitor = current.copy(phase = IdleState.Warning)
        events.emit(
            CountdownState.Warning(
                monitor.identity,
                monitor.config.warningTimeoutSeconds
            )
        )

        // With warningTimeoutSeconds 3 this emits Warning(3), then Remaining(2) and Remaining(1) a
        // second apart, then TimedOut a second later; with 1 the loop is skipped and TimedOut
        // follows Warning after one second.
        var remaining = monitor.config.warningTimeoutSeconds - 1
        while (remaining > 0) {
            delay(1000L)
            val latest = activeMonitor ?: return
            if (latest.countdownGeneration != countdownGeneration || latest.phase != IdleState.Warning) {
                return
            }
            events.emit(CountdownState.Remaining(monitor.identity, remaining))
            remaining--
        }

        // A one-second pause after the last tick before the timeout is reported.
        delay(1000L)
        val last = activeMonitor
        if (last == null || last.countdownGeneration != countdownGeneration || last.phase != IdleState.Warning) {
            return
        }
        activeMonitor = last.copy(phase = IdleState.TimedOut)
        // The job drops its own reference instead of cancelling itself, since it is finishing.
        idleJob = null
        events.emit(CountdownState.TimedOut(monitor.identity))
    }

    data class ActiveMonitor(
        val identity: PlaybackIdentity,
        val config: LiveTvIdleConfig,
        val phase: IdleState,
        val countdownGeneration: Long?
    )

    sealed interface IdleState {
        data object CountingIdle : IdleState
        data object WaitingForProgress : IdleState
        data object Warning : IdleState
        data object TimedOut : IdleState
    }
}
