/*
 * Runs a continuation against a task and settles a completion source with its outcome.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable8 implements Runnable {
    public final CompletionSource taskHolder;
    public final TaskContinuation callable;
    public final Task2 executor;

    public TaskRunnable8(CompletionSource taskHolder, TaskContinuation callable, Task2 executor) {
        this.taskHolder = taskHolder;
        this.callable = callable;
        this.executor = executor;
    }

    @Override
    public final void run() {
        CompletionSource taskHolder = this.taskHolder;
        TaskContinuation callable = this.callable;
        Task2 executor = this.executor;
        Intrinsics.checkNotNullParameter(executor, "$task");
        try {
            // A normal return becomes the source's result.
            taskHolder.setResult(callable.then(executor));
        } catch (CancellationException e) {
            // A cancellation raised by the continuation cancels the source's task, and it is an
            // error if that task has already completed.
            if (!taskHolder.task.trySetCancelled()) {
                throw new IllegalStateException("Cannot cancel a completed task.");
            }
        } catch (Exception exception) {
            taskHolder.setError(exception);
        }
    }
}
