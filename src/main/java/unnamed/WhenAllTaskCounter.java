/*
 * Counts the outcomes of a fixed number of tasks and settles one completion source after every
 * task has reported. The success, failure and cancel callbacks each update their count under one
 * lock and then call checkCompletion. When the counts add up to totalTaskCount, a failure takes
 * priority: the source gets p with an ExecutionException. Otherwise a cancellation calls r, and
 * otherwise q(null) completes it.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

public final class WhenAllTaskCounter<T> implements f26, s16, h16 {
    public boolean cancelled;
    public int cancelledCount;
    public int failureCount;
    public final Object lock = new Object();
    public Exception lastException;
    public int successCount;
    public final afc taskCompletionSource;
    public final int totalTaskCount;

    public WhenAllTaskCounter(int totalTaskCount, afc taskCompletionSource) {
        this.totalTaskCount = totalTaskCount;
        this.taskCompletionSource = taskCompletionSource;
    }

    /**
     * Must run while holding lock. The check is for exact equality, so the source is settled once,
     * by the report that brings the sum to totalTaskCount. With 3 tasks and one failure the
     * message reads "1 out of 3 underlying tasks failed", with the last exception as the cause.
     */
    public final void checkCompletion() {
        int i = this.successCount;
        if (this.failureCount + i + this.cancelledCount == this.totalTaskCount) {
            Exception exc = this.lastException;
            if (exc != null) {
                this.taskCompletionSource.p(new ExecutionException(this.failureCount + " out of " + this.totalTaskCount + " underlying tasks failed", this.lastException));
            } else if (this.cancelled) {
                this.taskCompletionSource.r();
            } else {
                this.taskCompletionSource.q(null);
            }
        }
    }

    @Override
    public final void b() {
        synchronized (this.lock) {
            this.cancelledCount++;
            this.cancelled = true;
            checkCompletion();
        }
    }

    @Override
    public final void d(Exception exc) {
        synchronized (this.lock) {
            this.failureCount++;
            // Only the most recent exception is kept; earlier ones count toward failureCount but
            // are not attached.
            this.lastException = exc;
            checkCompletion();
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        synchronized (this.lock) {
            this.successCount++;
            checkCompletion();
        }
    }
}
