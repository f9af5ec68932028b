/*
 * Bundles a coroutine scope, a DataStoreWriteActorCoroutine sink and a channel built at
 * construction. When a lookup on the scope yields a job, a FlowCollectorAdapter built from
 * expected and this holder is attached to it.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class ScopedChannelHolder<T> {
    public final DataStoreWriteActorCoroutine sink;
    public final CoroutineScope scope;
    public final bn lock;
    public final j70 channel;

    public ScopedChannelHolder(CoroutineScope scope, jq1 expected, DataStoreWriteActorCoroutine sink) {
        this.scope = scope;
        this.sink = sink;
        // The channel is requested with Integer.MAX_VALUE as its capacity argument.
        this.channel = ChannelFactory.createChannel(Integer.MAX_VALUE, null, null, 6);
        this.lock = new bn(0);
        fe4 job = scope.p().V(fe4.b.v);
        // When the lookup yields null, no adapter is attached.
        if (job != null) {
            job.k0(new FlowCollectorAdapter(expected, this));
        }

    }

   
}
