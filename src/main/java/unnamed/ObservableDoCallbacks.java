/*
 * Operator that wraps a single-value source and runs side-effect callbacks around its signals: one
 * consumer for the success value and one for errors, with the subscribe, complete, after-terminate
 * and dispose hooks set to the Functions2 empty constants. subscribeActual wraps the downstream in
 * DoOnObserver, which calls the matching hook before passing each signal on and marks itself
 * disposed once a terminal signal is delivered.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

public final class ObservableDoCallbacks<T> extends AbstractObservable2<T, T> {
    public final Functions2.EmptyAction onAfterTerminate;
    public final Functions2.EmptyAction onComplete;
    public final Functions2.EmptyConsumer onSubscribe;
    public final Functions2.EmptyAction onDispose;
    public final Consumer2<? super Throwable> onErrorAction;
    public final Consumer2<? super T> onNext;

    public ObservableDoCallbacks(MaybeSource2<T> source, Consumer2<? super T> onNext,
                          Consumer2<? super Throwable> onErrorAction) {
        super(source);
        this.onNext = onNext;
        this.onErrorAction = onErrorAction;
        this.onComplete = Functions2.EMPTY_ACTION;
        this.onAfterTerminate = Functions2.EMPTY_ACTION;
        this.onDispose = Functions2.EMPTY_ACTION;
        this.onSubscribe = Functions2.EMPTY_CONSUMER;
    }

    @Override
    public final void subscribeActual(SingleCallback<? super T> s) {
        source.subscribe(new DoOnObserver<>(s, this));
    }

    /**
     * Each terminal path sets upstream to DISPOSED before notifying downstream, so any later
     * success or completion is dropped and a later error goes to RxJavaPlugins2.
     */
    public static final class DoOnObserver<T>
            implements SingleCallback<T>, Disposable2 {
        public final SingleCallback<? super T> downstream;
        public final ObservableDoCallbacks<T> parent;

        public Disposable2 upstream;

        public DoOnObserver(SingleCallback<? super T> actual, ObservableDoCallbacks<T> parent) {
            this.downstream = actual;
            this.parent = parent;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            SingleCallback<? super T> downstream = this.downstream;
            // Only a subscription that DisposableHelper2.validate accepts is handled; if the hook
            // fails, the upstream is disposed and downstream gets an empty disposable followed by
            // the error, keeping subscribe before error.
            if (DisposableHelper2.validate(upstream, d)) {
                try {
                    parent.onSubscribe.getClass();
                } catch (Throwable err) {
                    FatalErrors.throwIfFatal(err);
                    d.dispose();
                    upstream = DisposableHelper2.DISPOSED;
                    downstream.onSubscribe(EmptyDisposable.INSTANCE);
                    downstream.onError(err);
                    return;
                }
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            Disposable2 upstream = this.upstream;
            if (upstream == DisposableHelper2.DISPOSED) {
                return;
            }
            try {
                // The success consumer runs before downstream sees the value; if it throws,
                // downstream receives an error instead of the value.
                parent.onNext.accept(value);
            } catch (Throwable e) {
                FatalErrors.throwIfFatal(e);
                onErrorInternal(e);
                return;
            }
            this.upstream = DisposableHelper2.DISPOSED;
            downstream.onSuccess(value);
            runAfterTerminate();
        }

        @Override
        public void onError(Throwable e) {
            if (upstream == DisposableHelper2.DISPOSED) {
                RxJavaPlugins2.onError(e);
                return;
            }
            onErrorInternal(e);
        }

        /**
         * If the error consumer also throws, both errors reach downstream together in a
         * CompositeException.
         */
        public final void onErrorInternal(Throwable e) {
            try {
                parent.onErrorAction.accept(e);
            } catch (Throwable ex) {
                FatalErrors.throwIfFatal(ex);
                e = new CompositeException(e, ex);
            }
            upstream = DisposableHelper2.DISPOSED;
            downstream.onError(e);
            runAfterTerminate();
        }

        @Override
        public void onComplete() {
            Disposable2 upstream = this.upstream;
            if (upstream == DisposableHelper2.DISPOSED) {
                return;
            }
            try {
                parent.onComplete.getClass();
            } catch (Throwable e) {
                FatalErrors.throwIfFatal(e);
                onErrorInternal(e);
                return;
            }

            this.upstream = DisposableHelper2.DISPOSED;
            downstream.onComplete();
            runAfterTerminate();
        }

        /**
         * Runs after downstream has already terminated, so its failures cannot be sent there and
         * go to RxJavaPlugins2 instead.
         */
        public final void runAfterTerminate() {
            try {
                parent.onAfterTerminate.getClass();
            } catch (Throwable e) {
                FatalErrors.throwIfFatal(e);
                RxJavaPlugins2.onError(e);
            }
        }

        /**
         * The dispose hook runs, and any failure in it is reported, before the upstream is
         * disposed.
         */
        @Override
        public void dispose() {
            try {
                parent.onDispose.getClass();
            } catch (Throwable e) {
                FatalErrors.throwIfFatal(e);
                RxJavaPlugins2.onError(e);
            }
            upstream.dispose();
            upstream = DisposableHelper2.DISPOSED;
        }

    }
}
