/*
 * Handles a completed Task by posting a TaskCallback, built from this dispatcher and the task, to
 * the executor given at construction, instead of running it on the completing thread.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class TaskCompletionDispatcher implements OnCompleteCallback {

    public final Object lock = new Object();
    public final Executor executor;
    public final TaskResultHandler listener;

    public TaskCompletionDispatcher(Executor executor, TaskResultHandler listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        // The empty synchronized block only takes and releases the lock, so this call waits for
        // any code currently holding it.
        synchronized (this.lock) {
        }
        this.executor.execute(new TaskCallback(this, task));
    }
}
