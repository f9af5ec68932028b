/*
 * A flow operator that applies a mapper to each value from the source and passes the result on.
 * subscribeActual picks a conditional subscriber when the downstream is a
 * ConditionalFlowSubscriber and a plain one otherwise, then subscribes it to the source. Both
 * subscribers reject a null mapper result, and both map values whether they are pushed through
 * onNext or pulled through poll. In a non-zero source mode, onNext forwards a null signal instead
 * of mapping, and the downstream gets mapped values by calling poll.
 */
package unnamed;

public final class MapOperator<T, U> extends AbstractFlowOperator<T, U>
{
    public final FunctionHelpers.MapperFunction mapper;
    
    public MapOperator(final FlowSource<T> source, final FunctionHelpers.MapperFunction mapper) {
        super(source);
        this.mapper = mapper;
    }
    
    @Override
    public final void subscribeActual(final FlowSubscriber<? super U> subscriber) {
        // Conditional downstreams get a subscriber that also implements tryOnNext and returns the
        // downstream's own boolean result.
        final boolean b = subscriber instanceof ConditionalFlowSubscriber;
        final FunctionHelpers.MapperFunction mapper = this.mapper;
        final FlowSource<T> source = this.source;
        if (b) {
            source.subscribe(new MapConditionalSubscriber<>((ConditionalFlowSubscriber)subscriber, mapper));
        }
        else {
            source.subscribe(new MapSubscriber<>(subscriber, mapper));
        }
    }
    
    public static final class MapConditionalSubscriber<T, U> extends BasicConditionalSubscriber<T, U>
    {
        public final ThrowingFunction<? super T, ? extends U> mapper;
        
        public MapConditionalSubscriber(final ConditionalFlowSubscriber subscriber, final FunctionHelpers.MapperFunction mapper) {
            super(subscriber);
            this.mapper = mapper;
        }
        
        @Override
        public final void onNext(final T t) {
            // After a terminal signal, late values are dropped.
            if (this.done) {
                return;
            }
            final int sourceMode = this.sourceMode;
            final FlowSubscriber downstream = this.downstream;
            // In any non-zero mode the value is not mapped here; the null signal prompts the
            // downstream to poll, and poll maps items taken from the queue.
            if (sourceMode != 0) {
                downstream.onNext(null);
                return;
            }
            Object apply;
            try {
                apply = this.mapper.apply(t);
                // A null result is turned into an exception here, so it takes the same failure
                // path as a mapper that throws.
                ViewHelper.checkNotNull("The mapper function returned a null value.", apply);
            }
            catch (final Throwable error) {
                // The error goes to fail, and the method returns so nothing is emitted for this
                // value.
                this.fail(error);
                return;
            }
            downstream.onNext(apply);
        }
        
        @Override
        public final boolean tryOnNext(final T t) {
            if (!this.done) {
                Object apply;
                try {
                    apply = this.mapper.apply(t);
                    ViewHelper.checkNotNull("The mapper function returned a null value.", apply);
                }
                catch (final Throwable error) {
                    this.fail(error);
                    // A failed mapping returns true; otherwise the result is whatever the
                    // downstream's tryOnNext returns.
                    return true;
                }
                return this.downstream.tryOnNext((U)apply);
            }
            // Once done, nothing is mapped and false is returned.
            return false;
        }
        
        @Override
        public final U poll() throws Exception {
            // An empty queue yields null. Mapper errors and null results are thrown to the caller
            // of poll rather than sent to onError.
            final T poll = this.queue.poll();
            if (poll != null) {
                final U apply = this.mapper.apply(poll);
                ViewHelper.checkNotNull("The mapper function returned a null value.", apply);
                return apply;
            }
            return null;
        }
    }
    
    public static final class MapSubscriber<T, U> extends BasicSubscriber<T, U>
    {
        public final ThrowingFunction<? super T, ? extends U> mapper;
        
        public MapSubscriber(final FlowSubscriber subscriber, final FunctionHelpers.MapperFunction mapper) {
            super(subscriber);
            this.mapper = mapper;
        }
        
        @Override
        public final void onNext(final T t) {
            if (this.done) {
                return;
            }
            final int sourceMode = this.sourceMode;
            final FlowSubscriber<? super U> downstream = this.downstream;
            if (sourceMode != 0) {
                downstream.onNext(null);
                return;
            }
            Object apply;
            try {
                apply = this.mapper.apply(t);
                ViewHelper.checkNotNull("The mapper function returned a null value.", apply);
            }
            catch (final Throwable error) {
                // After FatalErrors.throwIfFatal, the upstream is cancelled before onError so the
                // source stops sending values.
                FatalErrors.throwIfFatal(error);
                this.upstream.cancel();
                this.onError(error);
                return;
            }
            downstream.onNext((U)apply);
        }
        
        @Override
        public final U poll() throws Exception {
            final T poll = this.queue.poll();
            if (poll != null) {
                // As in the conditional subscriber, a failure here is thrown to the poller instead
                // of being routed through onError.
                final U apply = this.mapper.apply(poll);
                ViewHelper.checkNotNull("The mapper function returned a null value.", apply);
                return apply;
            }
            return null;
        }
    }
}
