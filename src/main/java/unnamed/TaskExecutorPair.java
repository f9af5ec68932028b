/*
 * Bundles a Task with an Executor so both can be passed around as one value.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class TaskExecutorPair {
    public final Task task;
    public final Executor executor;

    public TaskExecutorPair(Task task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
