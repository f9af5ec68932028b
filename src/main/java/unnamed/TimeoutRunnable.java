/*
 * The pending future's link to this runnable is cleared on the first run that finds a delegate, so
 * later runs return at once. Every completion of the pending future goes through a compare-and-set
 * from null on its value. A future already completed elsewhere is therefore left alone, and
 * FutureCompleter.complete runs only when the swap succeeds.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

/**
 * Runs when the timeout of a pending future elapses: a still running delegate is
 * cancelled and the pending future fails, a finished one has its outcome forwarded.
 */
public final class TimeoutRunnable implements Runnable {
    public PendingFuture pendingFuture;

    @Override
    public final void run() {
        PendingFuture pendingFuture = this.pendingFuture;
        if (pendingFuture == null) {
            return;
        }
        ListenableFutureLike listenableFuture2 = pendingFuture.future;
        if (listenableFuture2 == null) {
            return;
        }
        this.pendingFuture = null;
        // Timeout path: the pending future fails with a TimeoutFailure. The finally block cancels
        // the delegate with interruption, even when building the message throws.
        if (!listenableFuture2.isDone()) {
            try {
                Delayed delayed = pendingFuture.delayed;
                pendingFuture.delayed = null;
                String message = "Timed out";
                String fullMessage;
                try {
                    if (delayed != null) {
                        // getDelay is negative once the scheduled time has passed, so -25 reports
                        // the run as 25 ms late. A lateness of 10 ms or less is not mentioned.
                        long overdue = Math.abs(delayed.getDelay(TimeUnit.MILLISECONDS));
                        if (overdue > 10L) {
                            message = "Timed out (timeout delayed by " + overdue + " ms after scheduled time)";
                        }
                    }
                    fullMessage = message + ": " + listenableFuture2.toString();
                } catch (Throwable e) {
                    // If the delegate's toString throws, the failure still goes out with the
                    // shorter message, and the error is rethrown after the delegate is cancelled.
                    FailureResult failure = new FailureResult(new TimeoutFailure(message));
                    if (FutureAtomicHelper.helper.casValue(pendingFuture, null, failure)) {
                        FutureCompleter.complete(pendingFuture);
                    }
                    throw e;
                }
                FailureResult failure = new FailureResult(new TimeoutFailure(fullMessage));
                if (FutureAtomicHelper.helper.casValue(pendingFuture, null, failure)) {
                    FutureCompleter.complete(pendingFuture);
                }
            } finally {
                listenableFuture2.cancel(true);
            }
            return;
        }
        // The delegate is already done, so its outcome is copied into the pending future if that
        // is still empty.
        Object object = pendingFuture.value;
        if (object == null) {
            if (listenableFuture2.isDone()) {
                Object result = FutureCompleter.getFutureValue(listenableFuture2);
                if (FutureAtomicHelper.helper.casValue(pendingFuture, null, result)) {
                    FutureCompleter.complete(pendingFuture);
                }
                return;
            }
            FutureCompletionRunnable completion = new FutureCompletionRunnable<>(pendingFuture, listenableFuture2);
            if (FutureAtomicHelper.helper.casValue(pendingFuture, null, completion)) {
                try {
                    listenableFuture2.addListener(completion, fla.INSTANCE);
                } catch (Throwable e) {
                    FailureResult failure;
                    try {
                        failure = new FailureResult(e);
                    } catch (Exception | Error e1) {
                        failure = FailureResult.fallback;
                    }
                    FutureAtomicHelper.helper.casValue(pendingFuture, completion, failure);
                }
                return;
            }
            object = pendingFuture.value;
        }
        // If the pending future already holds a ProbeResult, its enabled flag is passed to the
        // delegate's cancel as the interrupt argument.
        if (object instanceof ProbeResult) {
            listenableFuture2.cancel(((ProbeResult) object).enabled);
        }
    }
}
