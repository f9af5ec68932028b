/*
 * Provides cancel and restart for a job that these methods cast to AsyncJob, so calling them on
 * any other subclass throws ClassCastException. restart cancels the current task, creates a new
 * LoadTask and starts it. cancel sets pendingCancel, flags the task's cancelRequested, and tries
 * to cancel its future.
 */
package unnamed;

public class CancellableJob<D>
{
    public boolean cancelled;
    public boolean finished;
    public JobRegistry.Entry listener;
    public boolean pendingCancel;
    public boolean started;
    
    /**
     * Does nothing when no task is current.
     */
    public final void cancel() {
        AsyncJob job = (AsyncJob)this;
        if (job.currentTask != null) {
            final boolean cancelled = job.cancelled;
            if (!cancelled) {
                if (cancelled) {
                    job.restart();
                }
                else {
                    job.pendingCancel = true;
                }
            }
            // If an earlier task is still being cancelled, the current task is dropped without
            // being flagged.
            if (job.cancellingTask != null) {
                job.currentTask.getClass();
                job.currentTask = null;
                return;
            }
            job.currentTask.getClass();
            final JobTask task = job.currentTask;
            task.cancelRequested.set(true);
            // cancel(false) does not interrupt a running task; the task is kept as cancellingTask
            // only when its future accepts the cancellation.
            if (task.future.cancel(false)) {
                job.cancellingTask = job.currentTask;
            }
            job.currentTask = null;
        }
    }
    
    public final void restart() {
        final AsyncJob job = (AsyncJob)this;
        job.cancel();
        job.currentTask = job.new LoadTask();
        job.startTask();
    }
    
    @Override
    public final String toString() {
        // Produces text such as SimpleName{hex id=0}, where the id is always the constant 0.
        final StringBuilder sb = new StringBuilder(64);
        final Class<? extends CancellableJob> class1 = this.getClass();
        sb.append(class1.getSimpleName());
        sb.append("{");
        sb.append(Integer.toHexString(System.identityHashCode(class1)));
        sb.append(" id=");
        sb.append(0);
        sb.append("}");
        return sb.toString();
    }
}
