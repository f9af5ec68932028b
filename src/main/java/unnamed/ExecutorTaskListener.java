/*
 * Completion callback that hands successful work to an executor. It never runs the callback on the
 * completing thread.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class ExecutorTaskListener implements OnCompleteCallback
{

    public final Object lock;
    public final Executor executor;
    public final TaskSuccessCallback callback;

    public ExecutorTaskListener(final Executor executor, final TaskSuccessCallback callback) {
        this.lock = new Object();
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final void onComplete(final Task task) {
        // When m() is false, nothing is dispatched and the callback never runs.
        if (task.m()) {
            // only synchronizes on the lock before dispatching
            synchronized (lock) {
            }
            // A new TaskSuccessRunner, holding this listener and the task, is queued on the
            // executor.
            executor.execute(new TaskSuccessRunner(this, task));
        }
    }
}
