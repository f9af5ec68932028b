/*
 * Runs a continuation on a finished task and settles a TaskSource from the outcome. A null
 * follow-up task completes the source with null, and a non-null one is chained through a
 * TaskContinuation2 listener. Thrown exceptions become a cancellation or a failure.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.jvm.internal.Intrinsics;

public final class TaskContinuationRunnable implements Runnable {

    public final TaskSource completionSource;

    public final ContinuationFunction continuation;

    public final Task2 task;

    public TaskContinuationRunnable(TaskSource taskSource, ContinuationFunction continuationFunction, Task2 task2) {

        this.completionSource = taskSource;
        this.continuation = continuationFunction;
        this.task = task2;
    }

    @Override
    public final void run() {
        TaskSource source = this.completionSource;
        ContinuationFunction function = this.continuation;
        Task2 task = this.task;
        Intrinsics.checkNotNullParameter(task, "$task");
        try {
            Task2 task2 = (Task2) function.then(task);
            if (task2 == null) {
                source.setResult(null);
                return;
            }
            task2.addListener(new TaskContinuation2(source));
        } catch (CancellationException unused) {
            if (!source.task.trySetCancelled()) {
                throw new IllegalStateException("Cannot cancel a completed task.");
            }
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
