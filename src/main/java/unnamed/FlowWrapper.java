/*
 * Flow adapter over an ActionProcessor. Collection is delegated to ActionProcessor.collectFrom.
 * asFlow fuses this flow with the requested context, capacity and overflow policy through
 * ChannelFactory.fuse.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class FlowWrapper<T> implements SharedFlow<T>, Flow2, FusibleFlow<T> {
    public final ActionProcessor source;

    public FlowWrapper(ActionProcessor source, AutoLoadJob dispatcher) {
        this.source = source;
    }

    @Override
    public final Object collect(ValueCollector collector, Continuation completion) {
        return ActionProcessor.collectFrom(this.source, collector, completion);
    }

    @Override
    public final Flow2<T> asFlow(ElementContext context, int capacity, BufferOverflow onBufferOverflow) {
        return ChannelFactory.fuse(this, context, capacity, onBufferOverflow);
    }
}
