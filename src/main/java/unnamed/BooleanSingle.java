/*
 * Turns an OptionalSource into a single Boolean result that tells whether the source finished
 * without a value. subscribeActual wraps the downstream callback in a BooleanSingleObserver and
 * subscribes that observer to the source. The observer reports TRUE on completion, FALSE when a
 * value arrives, and passes errors on unchanged. toSingle wraps the same source in a
 * BooleanSingleMapper.
 */
package unnamed;

public final class BooleanSingle<T> extends AbstractSubscriber<Boolean> implements SingleConvertible<Boolean> {
    public final OptionalSource source;

    public BooleanSingle(OptionalSource source) {
        this.source = source;
    }

    @Override
    public final BooleanSingleMapper toSingle() {
        return new BooleanSingleMapper<>(this.source);
    }

    @Override
    public final void subscribeActual(SingleCallback2<? super Boolean> singleCallback2) {
        this.source.subscribe(new BooleanSingleObserver<>(singleCallback2));
    }

    public static final class BooleanSingleObserver<T> implements SingleCallback<T>, Disposable2 {
        public final SingleCallback2<? super Boolean> downstream;
        /**
         * Holds the upstream handle given in onSubscribe. After any terminal event or dispose it
         * is replaced with DISPOSED.
         */
        public Disposable2 upstream;

        public BooleanSingleObserver(SingleCallback2<? super Boolean> singleCallback2) {
            this.downstream = singleCallback2;
        }

        @Override
        public final void dispose() {
            this.upstream.dispose();
            this.upstream = DisposableHelper2.DISPOSED;
        }

        @Override
        public final void onComplete() {
            this.upstream = DisposableHelper2.DISPOSED;
            this.downstream.onSuccess(Boolean.TRUE);
        }

        @Override
        public final void onError(Throwable th) {
            this.upstream = DisposableHelper2.DISPOSED;
            this.downstream.onError(th);
        }

        @Override
        public final void onSubscribe(Disposable2 disposable2) {
            // The handle is stored, and this observer is handed downstream, only when
            // DisposableHelper2.validate accepts it against the current upstream.
            if (DisposableHelper2.validate(this.upstream, disposable2)) {
                this.upstream = disposable2;
                this.downstream.onSubscribe(this);
            }
        }

        /**
         * Any value means the source was not empty, so FALSE is reported and the value itself is
         * dropped.
         */
        @Override
        public final void onSuccess(T t) {
            this.upstream = DisposableHelper2.DISPOSED;
            this.downstream.onSuccess(Boolean.FALSE);
        }
    }
}
