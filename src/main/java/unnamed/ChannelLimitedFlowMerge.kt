/*
 * Merges several flows into one channel-backed flow. Each source is collected in its own coroutine
 * launched in the producer scope, and all of them send into one shared channel through a single
 * SendingCollector, so items interleave in the order they arrive. ChannelFlow supplies the buffer
 * capacity and overflow policy, and create rebuilds the merge over the same sources whenever
 * fusion changes those settings.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.SendingCollector
import kotlinx.coroutines.launch

@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
class ChannelLimitedFlowMerge<T>(
    private val sources: Iterable<Flow<T>>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow,
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> =
        ChannelLimitedFlowMerge(sources, context, capacity, onBufferOverflow)

    // The produced channel honours both capacity and onBufferOverflow
    override fun produceImpl(scope: CoroutineScope): ReceiveChannel<T> =
        super.produceImpl(scope)

    override suspend fun collectTo(scope: ProducerScope<T>) {
        val sink = SendingCollector(scope)
        // collectTo returns as soon as the launches are done, but the producer coroutine waits for
        // its children, so the channel closes only after every source flow completes.
        sources.forEach { flow ->
            scope.launch { flow.collect(sink) }
        }
    }
}
