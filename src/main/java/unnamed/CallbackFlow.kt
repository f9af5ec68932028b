/*
 * Wraps a producer block as a channel-backed flow and, once the block returns, checks that the
 * producer channel is already closed for send; if it is not, collection fails with an
 * IllegalStateException instead of finishing normally.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow

@OptIn(InternalCoroutinesApi::class)
class CallbackFlowBuilder<T>(
    val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : dn0<T>(block, context, capacity, onBufferOverflow) {

    /**
     * Runs the block through the parent implementation first, so this check only happens after the
     * block has returned.
     */
    override suspend fun collectTo(scope: ProducerScope<T>) {
        super.collectTo(scope)
        // A block that returns without closing the channel leaves it open for send, and that case
        // is turned into the error below.
        if (!scope.isClosedForSend) {
            throw IllegalStateException("'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                "See callbackFlow API documentation for the details.")
        }
    }

    /**
     * Operators such as buffer or flowOn rebuild the flow through here, so the same block and this
     * subclass are kept.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> =
        CallbackFlowBuilder(block, context, capacity, onBufferOverflow)
}
