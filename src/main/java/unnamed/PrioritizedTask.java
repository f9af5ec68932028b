/*
 * Wraps a Runnable or Callable as a FutureTask that sorts by priority. Prioritized tasks come
 * before the rest, and ties go to the lower creation index drawn from the shared
 * TaskScheduler.nextIndex counter. A failure is logged through the owner's analytics error logger,
 * with the task's description, before the future records it.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * FutureTask ordered first by its priority flag, then by its creation index.
 */
public final class PrioritizedTask extends FutureTask implements Comparable {
    public final boolean prioritized;
    /**
     * Field initializers run before either constructor body, so the overflow check below sees this
     * task's final index. Each task takes the next counter value.
     */
    public final long index = TaskScheduler.nextIndex.getAndIncrement();
    public final String description;
    public final TaskScheduler owner;

    public PrioritizedTask(TaskScheduler sharedLibraryLoader, Runnable runnable, boolean prioritized, String str) {
        super(runnable, null);
        this.owner = sharedLibraryLoader;
        this.description = str;
        this.prioritized = prioritized;
        // Reaching Long.MAX_VALUE is only logged as an error; construction still completes.
        if (index == Long.MAX_VALUE) {
            AnalyticsLogger logger = sharedLibraryLoader.service.logger;
            AnalyticsService.checkInitialized(logger);
            logger.error.log("Tasks index overflow");
        }
    }

    /**
     * The Callable form uses a fixed description for its failure log.
     */
    public PrioritizedTask(TaskScheduler sharedLibraryLoader, Callable callable, boolean prioritized) {
        super(callable);
        this.owner = sharedLibraryLoader;
        this.description = "Task exception on worker thread";
        this.prioritized = prioritized;
        if (index == Long.MAX_VALUE) {
            AnalyticsLogger logger = sharedLibraryLoader.service.logger;
            AnalyticsService.checkInitialized(logger);
            logger.error.log("Tasks index overflow");
        }
    }

    @Override
    public final int compareTo(Object obj) {
        PrioritizedTask other = (PrioritizedTask) obj;
        if (this.prioritized != other.prioritized) {
            // Example: a prioritized task with index 9 sorts before a non-prioritized task with
            // index 2, because the flag is compared first.
            return this.prioritized ? -1 : 1;
        }
        if (this.index < other.index) {
            return -1;
        }
        if (this.index > other.index) {
            return 1;
        }
        // This is reached when both indices are equal, including when a task is compared with
        // itself; a warning is logged and 0 is returned.
        AnalyticsLogger logger = this.owner.service.logger;
        AnalyticsService.checkInitialized(logger);
        logger.warning.log("Two tasks share the same index. index", this.index);
        return 0;
    }

    @Override
    public final void setException(Throwable th) {
        AnalyticsLogger logger = this.owner.service.logger;
        AnalyticsService.checkInitialized(logger);
        logger.error.log(this.description, th);
        super.setException(th);
    }
}
