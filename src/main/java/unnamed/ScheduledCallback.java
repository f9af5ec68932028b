/*
 * Runnable that records its fixed time in the owner host's timestamp tracker, after
 * ComponentChecks.ensureInitialized runs on that tracker, and then clears the owner's pendingTask.
 */
package unnamed;

import java.util.Objects;

public final class ScheduledCallback implements Runnable {
    public final long time;
    public final DelayedTaskScheduler owner;

    public ScheduledCallback(DelayedTaskScheduler owner, long time) {
        this.time = time;
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override
    public final void run() {
        DelayedTaskScheduler owner = this.owner;
        TimestampTracker tracker = owner.host.timestampTracker;
        ComponentChecks.ensureInitialized(tracker);
        tracker.record(time);
        // Cleared after recording, so the owner holds no pending task once this one has run.
        owner.pendingTask = null;
    }
}
