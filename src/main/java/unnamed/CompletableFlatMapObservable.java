/*
 * Maps each item of an observable source to a completable source, subscribes to all of them at
 * once, and completes the downstream completable observer once the upstream and every inner source
 * have completed. One atomic counter in FlatMapCompletableObserver counts the upstream plus each
 * running inner source. InnerObserver instances report back through the outer onComplete and
 * onError, so inner signals and upstream signals update that same counter. Errors gather in a
 * ThrowableHolder, and the first accepted error disposes everything; the counter lets at most one
 * terminal event reach downstream.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class CompletableFlatMapObservable<T> extends AbstractObservable3 implements ObservableFusible<T> {
    public final CompletableMapper mapper;
    public final ObservableSource2 source;

    /**
     * The inherited int is the number of unfinished sources: 1 for the upstream plus one per
     * subscribed inner. Example: the upstream emits two items, so the count goes 1 to 2 to 3; the
     * two inners and the upstream each decrement once, and the decrement that reaches 0 emits the
     * terminal event.
     */
    public static final class FlatMapCompletableObserver<T> extends AtomicInteger implements Disposable2, FlatMapObserver<T> {
        private static final long serialVersionUID = 8443155186132538303L;
        /**
         * Set before the upstream and inners are disposed, so an onNext racing with dispose skips
         * subscribing a new inner.
         */
        public volatile boolean disposed;
        public final CompletableObserver2 downstream;
        public final ThrowableHolder errors;
        public final Mapper<? super T, ? extends CompletableSource2> mapper;
        /**
         * Holds the live InnerObserver instances so dispose() can cancel them together; each inner
         * removes itself when it ends.
         */
        public final DisposableSet innerSet;
        public Disposable2 upstream;

        /**
         * Observer for one inner completable; its reference slot holds that inner's disposable. It
         * leaves innerSet before forwarding its end signal, so the set keeps only running inners.
         */
        public final class InnerObserver extends AtomicReference<Disposable2> implements CompletableObserver2, Disposable2 {
            private static final long serialVersionUID = 8606673141535671828L;

            public InnerObserver() {
            }

            @Override // unnamed.Disposable2
            public void dispose() {
                DisposableHelper2.dispose(this);
            }

            @Override // unnamed.CompletableObserver2
            public void onComplete() {
                FlatMapCompletableObserver.this.innerSet.delete(this);
                FlatMapCompletableObserver.this.onComplete();
            }

            @Override // unnamed.CompletableObserver2
            public void onError(Throwable th) {
                FlatMapCompletableObserver.this.innerSet.delete(this);
                FlatMapCompletableObserver.this.onError(th);
            }

            @Override // unnamed.CompletableObserver2
            public void onSubscribe(Disposable2 disposable2) {
                // Keeps the inner's disposable in this reference so that disposing this observer
                // can cancel the inner subscription.
                DisposableHelper2.setOnce(this, disposable2);
            }
        }

        public FlatMapCompletableObserver(CompletableObserver2 completableObserver, CompletableMapper completableMapper) {
            this.downstream = completableObserver;
            this.mapper = completableMapper;
            this.errors = new ThrowableHolder();
            this.innerSet = new DisposableSet();
            // Starts at 1 to stand for the upstream, so the count cannot reach 0 before the
            // upstream completes, however many inners finish first.
            lazySet(1);
        }

        @Override // unnamed.Disposable2
        public void dispose() {
            this.disposed = true;
            this.upstream.dispose();
            this.innerSet.dispose();
        }

        @Override // unnamed.FlatMapObserver
        public void onComplete() {
            // Runs for upstream completion and for each finished inner; only the call that brings
            // the count to 0 emits, and it sends any collected error in place of completion.
            if (decrementAndGet() == 0) {
                ThrowableHolder errorHolder = this.errors;
                errorHolder.getClass();
                Throwable takeThrowable = ThrowableUtils.takeThrowable(errorHolder);
                CompletableObserver2 completableObserver = this.downstream;
                if (takeThrowable != null) {
                    completableObserver.onError(takeThrowable);
                } else {
                    completableObserver.onComplete();
                }
            }
        }

        @Override // unnamed.FlatMapObserver
        public void onError(Throwable th) {
            ThrowableHolder errorHolder = this.errors;
            errorHolder.getClass();
            // When addThrowable does not accept the error, the error goes to ErrorHooks.onError
            // and not downstream.
            if (ThrowableUtils.addThrowable(errorHolder, th)) {
                dispose();
                // getAndSet(0) reads and zeroes the count in one step, so only the first caller to
                // see a positive count signals downstream; later decrements go below 0 and never
                // hit 0, so no second terminal event follows.
                if (getAndSet(0) > 0) {
                    this.downstream.onError(ThrowableUtils.takeThrowable(errorHolder));
                    return;
                }
                return;
            }
            ErrorHooks.onError(th);
        }

        @Override // unnamed.FlatMapObserver
        public void onNext(T t) {
            CompletableSource2 completableSource;
            try {
                Object apply = this.mapper.apply(t);
                ViewHelper.checkNotNull("The mapper returned a null CompletableSource", apply);
                completableSource = (CompletableSource2) apply;
            } catch (Throwable th) {
                FatalErrors.throwIfFatal(th);
                this.upstream.dispose();
                onError(th);
                return;
            }
            // The count rises before the inner is subscribed, so an inner that completes
            // synchronously cannot drop it to 0 while the upstream is still active.
            getAndIncrement();
            InnerObserver innerObserver = new InnerObserver();
            // No subscription happens when already disposed or when innerSet does not take the new
            // observer.
            if (!this.disposed && this.innerSet.add(innerObserver)) {
                completableSource.subscribe(innerObserver);
            }
        }

        @Override // unnamed.FlatMapObserver
        public void onSubscribe(Disposable2 disposable2) {
            // Only if validate accepts the disposable is it stored and this observer handed
            // downstream, so cancelling downstream reaches dispose().
            if (DisposableHelper2.validate(this.upstream, disposable2)) {
                this.upstream = disposable2;
                this.downstream.onSubscribe(this);
            }
        }
    }

    public CompletableFlatMapObservable(ObservableSource2 observableSource, CompletableMapper completableMapper) {
        this.source = observableSource;
        this.mapper = completableMapper;
    }

    @Override // unnamed.ObservableFusible
    public Observable2<T> toObservable() {
        return new SwitchMapCompletable(this.source, this.mapper);
    }

    @Override // unnamed.AbstractObservable3
    public void subscribeActual(CompletableObserver2 completableObserver) {
        // Each subscriber gets its own observer, so the counter, the error holder and the inner
        // set all belong to one subscription.
        this.source.subscribe(new FlatMapCompletableObserver(completableObserver, this.mapper));
    }
}
