/*
 * Schedules one timeout runnable per token with a fixed delay of 90 minutes (5,400,000 ms) and
 * keeps it in a map so that cancel can withdraw it. The lock guards only the map; calls to the
 * scheduler happen outside it.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class TokenTimeoutScheduler {
    public final TaskScheduler runnableScheduler;
    public final TimeoutHandler listener;
    public final long timeoutMillis;
    public final Object lock;
    public final LinkedHashMap pendingRunnables;

    public TokenTimeoutScheduler(TaskScheduler runnableScheduler, TimeoutHandler listener) {
        Intrinsics.checkNotNullParameter(runnableScheduler, "runnableScheduler");
        long timeout = TimeUnit.MINUTES.toMillis(90L);

        this.runnableScheduler = runnableScheduler;
        this.listener = listener;
        this.timeoutMillis = timeout;
        this.lock = new Object();
        this.pendingRunnables = new LinkedHashMap<>();
    }

    public final void cancel(WorkToken token) {
        Runnable runnable;

        Intrinsics.checkNotNullParameter(token, "token");
        synchronized (this.lock) {
            // A token that was never scheduled, or was already cancelled, gives null and nothing
            // is cancelled.
            runnable = (Runnable) this.pendingRunnables.remove(token);
        }
        if (runnable != null) {
            this.runnableScheduler.cancel(runnable);
        }
    }

    public final void schedule(WorkToken token) {
        TokenRunnable timeoutRunnable = new TokenRunnable(this, 1, token);

        synchronized (this.lock) {
            // Scheduling the same token again replaces its map entry, so cancel then reaches only
            // the newest runnable.
            this.pendingRunnables.put(token, timeoutRunnable);
        }
        this.runnableScheduler.scheduleDelayed(timeoutRunnable, this.timeoutMillis);
    }
}
