/*
 * Wraps an upstream flowable so each subscriber gets items only while it has outstanding requests,
 * and an item arriving with none requested ends the stream with MissingBackpressureException. The
 * per-subscriber wrapper is itself an AtomicLong holding the downstream's unmet demand. It asks
 * the upstream for unbounded items and decrements that count once per item delivered.
 */
package unnamed;

import io.reactivex.exceptions.MissingBackpressureException;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Signals a <code>MissingBackpressureException</code> if the downstream didn't request enough
 * to receive items.
 */
public final class BackpressureErrorFlowable<T> extends UpstreamFlowable<T, T> {
    public BackpressureErrorFlowable(BaseFlowable source) {
        super(source);
    }

    @Override
    public final void subscribeActual(StreamSubscriber<? super T> s) {
        source.subscribe(new ErrorOnBackpressureSubscriber<>(s));
    }

    public static final class ErrorOnBackpressureSubscriber<T> extends AtomicLong
            implements FlowSubscriber<T>, ScheduledTask {

        private static final long serialVersionUID = -3176480756392482682L;

        public final StreamSubscriber<? super T> downstream;

        public ScheduledTask upstream;

        public boolean done;

        public ErrorOnBackpressureSubscriber(StreamSubscriber<? super T> actual) {
            this.downstream = actual;
        }

        @Override
        public void onSubscribe(ScheduledTask s) {
            if (SubscriptionChecks.validate(this.upstream, s)) {
                this.upstream = s;

                // The downstream gets this wrapper before any upstream request is made, so it can
                // place its own requests first and its request and cancel calls pass through this
                // class.
                downstream.onSubscribe(this);

                // Upstream is asked for everything, so pacing is enforced here by the request
                // counter rather than by upstream flow control.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            // Zero means no unmet demand; e.g. after requesting 2 and receiving 2 items the count
            // is back at 0, and a third item triggers the error.
            if (get() != 0) {
                downstream.onNext(t);
                RequestCounters.produced(this, 1);
            } else {
                onError(new MissingBackpressureException("could not emit value due to lack of requests"));
            }
        }

        @Override
        public void onError(Throwable t) {
            // A second terminal signal goes to the global error hook instead of the downstream,
            // which has already been terminated.
            if (done) {
                ErrorHooks.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            downstream.onComplete();
        }

        @Override
        public void request(long n) {
            // Only amounts that pass validateRequest are added to the counter.
            if (SubscriptionChecks.validateRequest(n)) {
                RequestCounters.add(this, n);
            }
        }

        @Override
        public void cancel() {
            upstream.cancel();
        }
    }
}
