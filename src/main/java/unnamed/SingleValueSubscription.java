/*
 * Delivers one fixed value to a subscriber, either pushed through scheduleAfter or pulled through
 * poll. The inherited int is the state: 0 before delivery, 1 once delivered or cleared, and 2
 * after cancel. Only a state of 0 lets the value out.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class SingleValueSubscription<T> extends AtomicInteger implements ComposedSource<T> {

    private static final long serialVersionUID = -3830916580126663321L;

    public final T value;

    public final ValueSubscriber<? super T> actual;

    public SingleValueSubscription(ValueSubscriber<? super T> actual, T value) {
        this.actual = actual;
        this.value = value;
    }

    @Override
    public final void cancel() {
        lazySet(2);
    }

    @Override
    public final void clear() {
        lazySet(1);
    }

    @Override
    public final int requestFusion(int requestedMode) {
        // Grants only the lowest bit of the requested mode; for example, a request of 3 yields 1
        // and a request of 2 yields 0.
        return requestedMode & 1;
    }

    @Override
    public final boolean isEmpty() {
        // Reports empty once the state has left 0, whether through delivery, clear or cancel.
        return get() != 0;
    }

    @Override
    public final boolean offer(T v) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final T poll() {
        if (get() == 0) {
            lazySet(1);
            return value;
        }
        return null;
    }

    @Override
    public final void scheduleAfter(long n) {
        if (SubscriptionChecks.validate(n)) {
            // The compare-and-set from 0 to 1 means a repeated call, or one after cancel, emits
            // nothing.
            if (compareAndSet(0, 1)) {
                T v = value;
                ValueSubscriber<? super T> a = actual;
                a.onNext(v);
                // Completion is skipped when cancelled while emitting
                if (get() != 2) {
                    a.onComplete();
                }
            }
        }
    }
}
