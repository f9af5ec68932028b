/*
 * Joins an s8c that holds the result with a ScheduledFuture that holds the timing. get, isDone, g
 * and the cancelled check read the s8c, while getDelay and compareTo read the scheduled future.
 * Cancellation starts at the s8c.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ScheduledListenableFuture extends MetadataDecoder implements ScheduledFuture, rl4, Future {
    public final s8c future;
    public final ScheduledFuture scheduledFuture;

    public ScheduledListenableFuture(s8c futureState, ScheduledFuture scheduledFuture) {
        super(7);
        this.future = futureState;
        this.scheduledFuture = scheduledFuture;
    }

    @Override
    public final void g(Runnable runnable, Executor executor) {
        this.future.g(runnable, executor);
    }

    @Override // java.util.concurrent.Future
    public final boolean cancel(boolean z) {
        // When the s8c cancel returns false, the scheduled future is left alone and false is
        // returned.
        boolean zCancel = this.future.cancel(z);
        if (zCancel) {
            this.scheduledFuture.cancel(z);
        }
        return zCancel;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // Ordering uses only the scheduled delay, so the argument must be a Delayed or the cast
        // throws.
        return this.scheduledFuture.compareTo((Delayed) obj);
    }

    @Override // java.util.concurrent.Future
    public final Object get() throws InterruptedException, ExecutionException {
        return this.future.get();
    }

    @Override // java.util.concurrent.Delayed
    public final long getDelay(TimeUnit timeUnit) {
        return this.scheduledFuture.getDelay(timeUnit);
    }

    @Override // java.util.concurrent.Future
    public final boolean isCancelled() {
        // Reports cancellation by the type of the s8c's w field rather than through a method call,
        // true only when w holds an h8c.
        return this.future.w instanceof h8c;
    }

    @Override // java.util.concurrent.Future
    public final boolean isDone() {
        return this.future.isDone();
    }

    @Override // java.util.concurrent.Future
    public final Object get(long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.future.get(j, timeUnit);
    }
}
