/*
 * Flow that sends its upstream values through a DropWhileCollector, which wraps the downstream
 * collector and the converter block.
 */
package unnamed;

public final class ConvertingFlowCollector implements Flow2 {

    public final Flow2 upstream;
    public final SuspendBlock converter;

    public ConvertingFlowCollector(Flow2 upstream, Callable2 converter) {
        this.upstream = upstream;
        this.converter = (SuspendBlock) converter;
    }

    @Override
    public final Object collect(ValueCollector collector, ContinuationHandle continuation) {
        // A new flag is made on every collect call, so separate collections never share its state.
        BooleanValue initial = new BooleanValue();

        DropWhileCollector dropWhileCollector = new DropWhileCollector<>(initial,
                collector,
                (Callable2) this.converter);

        Object object_type = this.upstream.collect(dropWhileCollector, continuation);

        SuspendState if_named_singleton = SuspendState.COROUTINE_SUSPENDED;
        // The suspended marker is passed back so that the caller suspends; any other result from
        // upstream completes collection with Unit.
        if (object_type == if_named_singleton) {
            return object_type;
        }
        return UnitValue.INSTANCE;
    }
}
