/*
 * Once a task finishes, hands the follow-up work to a supplied Executor by wrapping the completion
 * source, result continuation and finished task in a TaskContinuationRunnable. Any exception
 * thrown while scheduling is wrapped in an ExecutorException and passed to the completion source,
 * so the failure reaches the dependent task instead of escaping from then.
 */
package unnamed;

import com.facebook.bolts.ExecutorException;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

public final class ExecutorContinuation implements Continuation {
    public final TaskCompletionSource completionSource;
    public final ResultContinuation continuation;
    public final Executor executor;

    public ExecutorContinuation(TaskCompletionSource completionSource, ResultContinuation continuation, Executor executor) {
        this.completionSource = completionSource;
        this.continuation = continuation;
        this.executor = executor;
    }

    @Override
    public final Object then(Task2 task) {
        TaskCompletionSource taskCompletionSource = this.completionSource;
        ResultContinuation continuation = this.continuation;
        Executor executor = this.executor;
        Intrinsics.checkNotNullParameter(executor, "$executor");
        Intrinsics.checkNotNullParameter(task, "task");
        ExecutorService backgroundExecutor = Task2.backgroundExecutor;
        try {
            // The runnable carries the completion source, so the outcome is delivered from the
            // executor's work and not through the null this method returns.
            executor.execute(new TaskContinuationRunnable(taskCompletionSource, continuation, task));
            return null;
        } catch (Exception e) {
            taskCompletionSource.a(new ExecutorException("An exception was thrown by an Executor", e));
            return null;
        }
    }
}
