/*
 * Disposable wrapper around a runnable, whose atomic reference holds either the scheduled Future
 * or one of two sentinel FutureTasks, FINISHED and DISPOSED. d swaps in DISPOSED and cancels the
 * previous future. setFuture installs a future unless the state is already FINISHED, and cancels
 * it at once if the state is already DISPOSED. A cancel interrupts only when interruptOnDispose is
 * set and the cancelling thread is not the runner thread.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public abstract class RunnableDisposable extends AtomicReference<Future<?>> implements h62 {
    private static final long serialVersionUID = 1811839108042568751L;
    public static final FutureTask<Void> FINISHED;
    public static final FutureTask<Void> DISPOSED;
    public final boolean interruptOnDispose;
    public final Runnable runnable;
    public Thread runner;

    static {
        // This class compares the sentinels only by identity.
        k63.c emptyRunnable = k63.a;
        FINISHED = new FutureTask<>(emptyRunnable, null);
        DISPOSED = new FutureTask<>(emptyRunnable, null);
    }

    public RunnableDisposable(Runnable runnable, boolean interruptOnDispose) {
        this.runnable = runnable;
        this.interruptOnDispose = interruptOnDispose;
    }

    @Override
    public final void d() {
        Future<?> future = (Future) get();
        if (future == FINISHED) {
            return;
        }
        FutureTask<Void> futureTask = DISPOSED;
        // Returns if already disposed, if another thread changed the state first, or if no future
        // was set yet; only the thread whose compareAndSet wins cancels.
        if (future == futureTask || !compareAndSet(future, futureTask) || future == null) {
            return;
        }
        // A thread never interrupts itself: when the runner disposes, the future is cancelled
        // without interruption.
        if (this.runner != Thread.currentThread()) {
            future.cancel(this.interruptOnDispose);
        } else {
            future.cancel(false);
        }
    }

    public final void setFuture(Future<?> future) {
        Future<?> current;
        // Retries the compare-and-set until the new future is installed or a terminal sentinel is
        // seen.
        do {
            current = (Future) get();
            if (current == FINISHED) {
                return;
            }
            // A future arriving after disposal is cancelled instead of stored.
            if (current == DISPOSED) {
                if (this.runner != Thread.currentThread()) {
                    future.cancel(this.interruptOnDispose);
                    return;
                } else {
                    future.cancel(false);
                    return;
                }
            }
        } while (!compareAndSet(current, future));
    }

    @Override
    public final String toString() {
        String str;
        Future<?> future = (Future) get();
        if (future == FINISHED) {
            str = "Finished";
        } else if (future == DISPOSED) {
            str = "Disposed";
        } else if (this.runner != null) {
            str = "Running on " + this.runner;
        } else {
            str = "Waiting";
        }
        return getClass().getSimpleName() + "[" + str + "]";
    }
}
