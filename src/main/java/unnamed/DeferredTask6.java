/*
 * Runnable that wraps itself in a ScheduledTask and hands it to the owner's analytics service
 * scheduler, carrying a start and end time.
 */
package unnamed;

import java.util.Objects;

public final class DeferredTask6 implements Runnable {
    public final long endTime;

    public final TaskOwner owner;
    public final long startTime;

    public DeferredTask6(TaskOwner taskOwner, long startTime, long endTime) {
        // A null owner fails here with NullPointerException, at construction time rather than
        // later inside run.
        Objects.requireNonNull(taskOwner);
        this.owner = taskOwner;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AnalyticsService service = this.owner.context.service;
        TaskScheduler scheduler = service.scheduler;
        ComponentChecks.checkComponent(scheduler);
        scheduler.schedule(new ScheduledTask(this));
    }
}
