/*
 * Scheduler interface for resuming a cg0 continuation or running a Runnable after a delay in
 * milliseconds.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface TimedTaskScheduler {
    void scheduleAt(long delayMillis, cg0 continuation);

    m62 scheduleDelayed(long delayMillis, Runnable block, CoroutineContext context);
}
