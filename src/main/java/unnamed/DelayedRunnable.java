/*
 * Keeps a task, a main-thread Handler and delay bookkeeping. extendDelay pushes pendingDelayMs so
 * the task waits at least 30 seconds after lastPostTime.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class DelayedRunnable {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable task;

    // delay variables
    public boolean delayed;
    public long lastPostTime;
    public long pendingDelayMs;

    public DelayedRunnable(Runnable task) {
        this.task = task;
    }

    /**
     * Example: with lastPostTime 1000 and now 11000, the remaining time is 30000 - 11000 + 1000 =
     * 20000. pendingDelayMs becomes at least 20000 and delayed becomes true.
     */
    public final void extendDelay(long now, boolean runWithExtendedDelay) {
        long DEFAULT_DELAY_MS = 30000L;
        if (!runWithExtendedDelay || now - this.lastPostTime >= DEFAULT_DELAY_MS) {
            return;
        }
        this.pendingDelayMs = Math.max(this.pendingDelayMs, DEFAULT_DELAY_MS - now + this.lastPostTime);
        this.delayed = true;
    }
}
