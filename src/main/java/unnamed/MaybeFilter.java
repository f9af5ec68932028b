/*
 * Filters a single-value source. Each success is tested by the predicate, then forwarded when it
 * passes or turned into completion when it fails. Completion and errors pass straight through. The
 * observer hands itself downstream as the disposable, so disposal reaches the upstream.
 */
package unnamed;

public final class MaybeFilter<T> extends AbstractObservable2<T, T> {
    public final ItemPredicate<? super T> predicate;

    public static final class FilterObserver<T> implements SingleCallback<T>, Disposable2 {
        public final SingleCallback<? super T> downstream;
        public final ItemPredicate<? super T> predicate;
        public Disposable2 upstream;

        public FilterObserver(SingleCallback<? super T> singleCallback, ItemPredicate<? super T> itemPredicate) {
            this.downstream = singleCallback;
            this.predicate = itemPredicate;
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void onSubscribe(Disposable2 disposable2) {
            // Only a disposable accepted by validate is stored and announced downstream.
            if (DisposableHelper2.validate(this.upstream, disposable2)) {
                this.upstream = disposable2;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void dispose() {
            Disposable2 disposable2 = this.upstream;
            this.upstream = DisposableHelper2.DISPOSED;
            disposable2.dispose();
        }

        @Override
        public final void onError(Throwable th) {
            this.downstream.onError(th);
        }

        @Override
        public final void onSuccess(T t) {
            boolean test;
            SingleCallback<? super T> singleCallback = this.downstream;
            try {
                // A throwing predicate becomes an onError downstream once throwIfFatal has checked
                // it. For example, a predicate that fails on a value sends that exception as the
                // error instead of a result.
                test = this.predicate.test(t);
            } catch (Throwable th) {
                ErrorUtils.throwIfFatal(th);
                singleCallback.onError(th);
                return;
            }
            if (test) {
                singleCallback.onSuccess(t);
            } else {
                // A rejected value ends the stream empty: downstream gets onComplete in place of
                // onSuccess.
                singleCallback.onComplete();
            }
        }
    }

    public MaybeFilter(MaybeUpstream maybe, ItemPredicate itemPredicate) {
        super(maybe);
        this.predicate = itemPredicate;
    }

    @Override
    public final void subscribeActual(SingleCallback<? super T> singleCallback) {
        // Each subscriber gets its own observer, and all observers share the single predicate.
        this.source.subscribe(new FilterObserver(singleCallback, this.predicate));
    }
}
