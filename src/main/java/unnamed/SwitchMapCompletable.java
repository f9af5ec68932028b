/*
 * Maps each upstream value to a CompletionSource and runs all of these sources at once. Downstream
 * completes once the upstream and every inner source have completed. MainObserver keeps its
 * outstanding count in its own atomic integer: it starts at 1 for the upstream, rises by one for
 * each inner source, and falls by one on each completion. Inner observers are held in a
 * DisposableSet, so dispose stops them along with the upstream. Values are never passed
 * downstream, and the queue methods report a stream that is empty.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SwitchMapCompletable<T> extends AbstractObservableOperator<T, T>
{
    public final ThrowingFunction<? super T, ? extends CompletionSource> mapper;
    
    public SwitchMapCompletable(final ObservableStream<T> source, final CompletableSourceMapper mapper) {
        super(source);
        this.mapper = mapper;
    }
    
    @Override
    public final void subscribeActual(final FlatMapObserver<? super T> observer) {
        final MainObserver mainObserver = new MainObserver<>(observer, this.mapper);
        this.source.subscribe(mainObserver);
    }
    
    public static final class MainObserver<T> extends FusionDisposable<T> implements FlatMapObserver<T>
    {
        private static final long serialVersionUID = 8443155186132538303L;
        public volatile boolean cancelled;
        public final FlatMapObserver<? super T> downstream;
        public final ThrowingFunction<? super T, ? extends CompletionSource> mapper;
        public final ErrorCollector errors;
        public final DisposableSet observers;
        public Disposable2 upstream;
        
        public MainObserver(final FlatMapObserver downstream, final ThrowingFunction mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
            this.errors = new ErrorCollector();
            this.observers = new DisposableSet();
            // The count starts at 1 to stand for the upstream itself, so inner completions alone
            // cannot reach zero before the upstream completes.
            lazySet(1);
        }
        
        @Override
        public final void onComplete() {
            // The upstream and each inner observer all come through here, and only the call that
            // brings the count to 0 signals downstream. For example, the upstream plus two inner
            // sources gives a count of 3, and the third completion ends the stream, with onError
            // if an error was stored and onComplete otherwise.
            if (decrementAndGet() == 0) {
                final ErrorCollector errors = this.errors;
                errors.getClass();
                final Throwable error = ThrowableUtils.takeThrowable(errors);
                final FlatMapObserver<? super T> downstream = this.downstream;
                if (error != null) {
                    downstream.onError(error);
                }
                else {
                    downstream.onComplete();
                }
            }
        }
        
        @Override
        public final void onSubscribe(final Disposable2 disposable2) {
            // DisposableHelper2.validate rejects a second onSubscribe, so upstream is set only
            // once.
            if (DisposableHelper2.validate(this.upstream, disposable2)) {
                this.upstream = disposable2;
                this.downstream.onSubscribe(this);
            }
        }
        
        @Override
        public final void onNext(final T t) {
            CompletionSource completable;
            try {
                final Object apply = this.mapper.apply(t);
                ViewHelper.checkNotNull("The mapper returned a null CompletableSource", apply);
                completable = (CompletionSource)apply;
            }
            catch (final Throwable error) {
                // A mapper failure or a null result disposes the upstream and goes through the
                // same onError path as an error from a source.
                FatalErrors.throwIfFatal(error);
                this.upstream.dispose();
                this.onError(error);
                return;
            }
            // The count is raised before the inner subscription, so an inner source that completes
            // synchronously cannot bring it to zero early.
            getAndIncrement();
            final InnerObserver inner = new InnerObserver();
            // After dispose, or when the set refuses the observer, the inner source is not
            // subscribed.
            if (!this.cancelled && this.observers.add(inner)) {
                completable.subscribe(inner);
            }
        }
        
        @Override
        public final void clear() {
        }
        
        @Override
        public final void dispose() {
            this.cancelled = true;
            this.upstream.dispose();
            this.observers.dispose();
        }
        
        @Override
        public final int requestFusion(final int n) {
            // Reports mode 2 for any request, whatever mode was asked for.
            return 2;
        }
        
        @Override
        public final boolean isEmpty() {
            return true;
        }
        
        @Override
        public final void onError(final Throwable t) {
            final ErrorCollector errors = this.errors;
            errors.getClass();
            // An error that addThrowable refuses goes to ErrorHooks.report instead of downstream.
            // Otherwise everything is disposed, and getAndSet(0) lets only a caller that finds a
            // positive count signal downstream. Later decrementAndGet calls then give -1 and never
            // 0, so onComplete cannot fire after the error.
            if (ThrowableUtils.addThrowable(errors, t)) {
                this.dispose();
                if (getAndSet(0) > 0) {
                    final Throwable takeThrowable = ThrowableUtils.takeThrowable(errors);
                    this.downstream.onError(takeThrowable);
                }
            }
            else {
                ErrorHooks.report(t);
            }
        }
        
        @Override
        public final T poll() throws Exception {
            return null;
        }
        
        public final class InnerObserver extends AtomicReference<Disposable2> implements CompletionObserver, Disposable2
        {
            private static final long serialVersionUID = 8606673141535671828L;
            
            @Override
            public final void onComplete() {
                final MainObserver<T> parent = MainObserver.this;
                // The inner observer removes itself from the set before reporting, so the set
                // holds only inner sources that are still running.
                parent.observers.delete(this);
                parent.onComplete();
            }
            
            @Override
            public final void onSubscribe(final Disposable2 disposable2) {
                // setOnce stores the inner subscription's disposable, so disposing the set also
                // reaches this inner source.
                DisposableHelper2.setOnce(this, disposable2);
            }
            
            @Override
            public final void dispose() {
                DisposableHelper2.dispose(this);
            }
            
            @Override
            public final void onError(final Throwable t) {
                final MainObserver<T> parent = MainObserver.this;
                parent.observers.delete(this);
                parent.onError(t);
            }
        }
    }
}
