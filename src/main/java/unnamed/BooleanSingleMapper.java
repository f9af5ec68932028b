/*
 * Turns a Maybe upstream into a single Boolean: true when it completes empty, false when it emits
 * a value, and any error passed on unchanged. subscribeActual wraps each downstream in a
 * BooleanObserver, which subscribes to the source. Once the observer accepts the upstream's
 * disposable, it hands itself to the downstream as the handle for cancelling.
 */
package unnamed;

/**
 * Emits true if the upstream completes without a value and false if it emits one.
 *
 * @param <Single> the upstream value type
 */
public final class BooleanSingleMapper<Single> extends AbstractObservable2<Single, Boolean> {

    public BooleanSingleMapper(Maybe upstream) {
        super(upstream);
    }

    @Override public final void subscribeActual(SingleCallback<? super Boolean> downstream) {
        source.subscribe(new BooleanObserver<>(downstream));
    }

    public static final class BooleanObserver<Value> implements SingleCallback<Value>, Disposable2 {
        public final SingleCallback<? super Boolean> downstream;

        public Disposable2 upstream;

        public BooleanObserver(
                SingleCallback<? super Boolean> downstream) {
            this.downstream = downstream;
        }

        @Override public final void onSubscribe(Disposable2 d) {
            // The disposable is stored and this observer is handed downstream only when validate
            // accepts d.
            if (DisposableHelper2.validate(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override public final void onSuccess(Value value) {
            // The value itself is discarded; only the fact that one arrived matters.
            downstream.onSuccess(false);
        }

        @Override public final void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override public final void onComplete() {
            downstream.onSuccess(true);
        }

        @Override public final void dispose() {
            // Disposal is forwarded to the upstream stored in onSubscribe, so it needs that call
            // to have happened first.
            upstream.dispose();
        }
    }
}
