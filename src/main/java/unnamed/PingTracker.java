/*
 * Tracks one ping's outcome and notifies registered callbacks on their executors. Callbacks added
 * before completion are kept in insertion order. The first of notifySuccess or notifyFailure marks
 * the tracker finished under its lock and takes the callback map, then dispatches outside the
 * lock. Callbacks added later run at once with the recorded result.
 */
package unnamed;

import io.grpc.StatusException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class PingTracker {
    public static final Logger LOGGER = Logger.getLogger(PingTracker.class.getName());
    /**
     * Keyed by callback, so adding the same callback twice keeps one entry with the latest
     * executor. Set to null once finished.
     */
    public LinkedHashMap callbacks = new LinkedHashMap();
    public final long createdNanos;
    public final Stopwatch clock;
    /**
     * finished, failure and finishNanos are written together under the lock; failure stays null on
     * success.
     */
    public boolean finished;
    public StatusException failure;
    public long finishNanos;

    public PingTracker(long createdNanos, Stopwatch clock) {
        this.createdNanos = createdNanos;
        this.clock = clock;
    }

    public final void addCallback(PingCallback callback, Executor executor) {
        Runnable runnable;
        synchronized (this) {
            if (!this.finished) {
                this.callbacks.put(callback, executor);
                return;
            }
            // After completion, the stored result decides which runnable a late callback gets, and
            // execution happens outside the lock.
            StatusException failure = this.failure;
            if (failure != null) {
                runnable = new PingFailure(callback, failure);
            } else {
                long finishNanos = this.finishNanos;
                runnable = new PingSuccess(callback, finishNanos);
            }
        }
        try {
            executor.execute(runnable);
        } catch (Throwable e) {
            LOGGER.log(Level.SEVERE, "Failed to execute PingCallback", e);
        }
    }

    public final void notifySuccess() {
        long finishNanos;
        LinkedHashMap callbacks;
        synchronized (this) {
            // Only the first completion counts; a later success or failure call returns without
            // notifying anyone.
            if (this.finished) {
                return;
            }
            this.finished = true;
            TimeUnit unit = TimeUnit.NANOSECONDS;
            // The finish time is the clock's elapsed nanoseconds at this call.
            finishNanos = this.finishNanos = this.clock.elapsedNanos();
            callbacks = this.callbacks;
            this.callbacks = null;
        }
        // Dispatch runs outside the lock, so a callback that calls addCallback takes the immediate
        // path.
        for (Map.Entry entry : (Set<Map.Entry>) callbacks.entrySet()) {
            Executor executor = (Executor) entry.getValue();
            PingCallback callback = (PingCallback) entry.getKey();
            PingSuccess success = new PingSuccess(callback, finishNanos);
            try {
                executor.execute(success);
            } catch (Throwable e) {
                LOGGER.log(Level.SEVERE, "Failed to execute PingCallback", e);
            }
        }
    }

    public final void notifyFailure(StatusException failure) {
        LinkedHashMap callbacks;
        synchronized (this) {
            if (this.finished) {
                return;
            }
            this.finished = true;
            this.failure = failure;
            callbacks = this.callbacks;
            this.callbacks = null;
        }
        for (Map.Entry entry : (Set<Map.Entry>) callbacks.entrySet()) {
            PingCallback callback = (PingCallback) entry.getKey();
            Executor executor = (Executor) entry.getValue();
            PingFailure pingFailure = new PingFailure(callback, failure);
            try {
                executor.execute(pingFailure);
            } catch (Throwable e) {
                LOGGER.log(Level.SEVERE, "Failed to execute PingCallback", e);
            }
        }
    }
}
