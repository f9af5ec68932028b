/*
 * Runs a continuation on a finished task and forwards the outcome to a ContinuationTaskAdapter. A
 * thrown exception, cancellation or a null result completes the adapter at once. Otherwise the
 * adapter is attached to the task the continuation returned, so it completes when that task does.
 */
package unnamed;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;

public final class ContinuationRunnable implements Runnable {
    public final ContinuationTaskAdapter taskSource;
    public final Task task;

    public ContinuationRunnable(ContinuationTaskAdapter taskSource, Task task) {
        this.taskSource = taskSource;
        this.task = task;
    }

    @Override
    public void run() {
        Task then;
        try {
            // The continuation receives task.i() and must return the follow-on Task; any exception
            // it throws ends the run in one of the catch blocks below.
            then = this.taskSource.continuation.continueWith(task.i());
        } catch (RuntimeExecutionException e) {
            // The cause of a RuntimeExecutionException is reported when it is an Exception;
            // otherwise the wrapper itself is reported.
            if (e.getCause() instanceof Exception) {
                this.taskSource.setError((Exception) e.getCause());
            } else {
                this.taskSource.setError(e);
            }
            return;
        } catch (CancellationException e) {
            // Cancellation cancels the adapter instead of recording an error.
            this.taskSource.cancel();
            return;
        } catch (Exception e) {
            this.taskSource.setError(e);
            return;
        }
        // A null Task leaves nothing to attach the adapter to, so it is turned into an error
        // rather than left pending.
        if (then == null) {
            this.taskSource.setError(new NullPointerException("Continuation returned null"));
            return;
        }
        // The same executor from RegistryHolder is used for all three registrations of the adapter
        // on the returned task.
        DirectExecutor2 directExecutor = RegistryHolder.secondaryRegistry;
        then.e(directExecutor, this.taskSource);
        then.d(directExecutor, this.taskSource);
        then.a(directExecutor, this.taskSource);
    }
}
