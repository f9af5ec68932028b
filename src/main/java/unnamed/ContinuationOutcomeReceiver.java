/*
 * Bridges an Android OutcomeReceiver callback to a suspended continuation. The inherited
 * AtomicBoolean starts false, and the first of onResult or onError flips it, so the continuation
 * is resumed once and any later callback is dropped.
 */
package unnamed;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ContinuationOutcomeReceiver<R, E extends Throwable> extends AtomicBoolean implements OutcomeReceiver<R, E> {
    public final ContinuationHandle continuation;

    public ContinuationOutcomeReceiver(ContinuationHandle continuation) {
        super(false);
        this.continuation = continuation;
    }

    @Override
    public final void onError(E e) {
        if (compareAndSet(false, true)) {
            // Errors are wrapped as a failure result, while results are passed through unchanged.
            this.continuation.resumeWith(ResultFactory.createFailure(e));
        }
    }

    @Override
    public final void onResult(R result) {
        if (compareAndSet(false, true)) {
            this.continuation.resumeWith(result);
        }
    }

    @Override
    public final String toString() {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ")";
    }
}
