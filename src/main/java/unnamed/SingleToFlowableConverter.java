/*
 * Adapts a Maybe source to a FlatMapObserver. Each subscription wraps the observer in a
 * MaybeSubscriber. The subscriber forwards at most one value followed by completion, or the error,
 * and ignores signals after termination or disposal. Its state is an inherited integer, read with
 * get and written with set and lazySet.
 */
package unnamed;

public final class SingleToFlowableConverter<T> extends BaseObservable<T> {
    public final Maybe source;

    public static final class MaybeSubscriber<T> extends DeferredValueDisposable<T> implements SingleCallback<T> {
        private static final long serialVersionUID = 7603343402964826922L;
        public Disposable2 upstream;

        @Override
        public void onComplete() {
            int state = get();
            // 54 is bits 2, 4, 16 and 32. Termination sets 2, dispose sets 4 and a parked value
            // sets 16, so with any of them set a late completion does nothing.
            if ((state & 54) != 0) {
                return;
            }
            lazySet(2);
            this.downstream.onComplete();
        }

        @Override
        public void onSubscribe(Disposable2 disposable) {
            if (DisposableHelper2.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        /**
         * Dispose drops any parked value and cancels upstream; upstream must already be set by
         * onSubscribe, or this throws NullPointerException.
         */
        @Override
        public void dispose() {
            set(4);
            this.value = null;
            this.upstream.dispose();
        }

        public MaybeSubscriber(FlatMapObserver flatMapObserver) {
            super(flatMapObserver);
        }

        @Override
        public void onError(Throwable error) {
            int state = get();
            // An error that arrives after termination or disposal goes to ErrorHooks.report
            // instead of the downstream.
            if ((state & 54) != 0) {
                ErrorHooks.report(error);
            } else {
                lazySet(2);
                this.downstream.onError(error);
            }
        }

        @Override
        public void onSuccess(T t) {
            int state = get();
            if ((state & 54) != 0) {
                return;
            }
            FlatMapObserver<? super T> flatMapObserver = this.downstream;
            // In state 8 the value is kept in the value field and onNext receives null; otherwise
            // the value is passed directly.
            if (state == 8) {
                this.value = t;
                lazySet(16);
                flatMapObserver.onNext(null);
            } else {
                lazySet(2);
                flatMapObserver.onNext(t);
            }
            // Completion follows the value unless the downstream disposed during onNext, which
            // sets state 4.
            if (get() != 4) {
                flatMapObserver.onComplete();
            }
        }
    }

    public SingleToFlowableConverter(Maybe source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(FlatMapObserver<? super T> flatMapObserver) {
        MaybeSubscriber subscriber = new MaybeSubscriber(flatMapObserver);
        this.source.subscribe(subscriber);
    }
}
