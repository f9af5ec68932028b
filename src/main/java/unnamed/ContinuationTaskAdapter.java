/*
 * Adapts a Task continuation to an afc completion source. When a completed task arrives through a,
 * a kwb runnable carrying this adapter and the task is handed to the executor. The no-argument b,
 * d and onSuccess callbacks forward to the completion source through r, p and q respectively.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class ContinuationTaskAdapter<TResult, TContinuationResult> implements f26<TContinuationResult>, s16, h16, f4c {
    public final Executor executor;
    public final ll8 continuation;
    public final afc taskCompletionSource;

    public ContinuationTaskAdapter(Executor executor, ll8 continuation, afc taskCompletionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final void a(Task task) {
        kwb continuationRunnable = new kwb(this, task);
        // The continuation runs on the given executor rather than on the thread that delivered the
        // task.
        this.executor.execute(continuationRunnable);
    }

    @Override
    public final void b() {
        this.taskCompletionSource.r();
    }

    @Override
    public final void d(Exception exception) {
        this.taskCompletionSource.p(exception);
    }

    @Override
    public final void onSuccess(TContinuationResult result) {
        this.taskCompletionSource.q(result);
    }
}
