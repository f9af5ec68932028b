/*
 * Combines several flows by collecting each in its own child coroutine and sending each value,
 * tagged with its flow's index, through one channel. The receiving loop keeps the latest value for
 * each flow and drains whatever is already queued into one batch. It calls transform once per
 * batch, but only after every flow has emitted at least once. The loop ends when the last
 * collector finishes and closes the channel.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

internal suspend fun <T> combineInternal(
    flowCollector: FlowCollector<T>,
    arrayFactory: () -> Array<Any?>?,
    transform: suspend (FlowCollector<T>, Array<Any?>) -> Unit,
    flows: Array<out Flow<Any?>>
): Unit = coroutineScope {
    val size = flows.size
    // With no flows there is nothing to collect, so the scope returns without ever calling
    // transform.
    if (size == 0) return@coroutineScope
    val latestValues = arrayOfNulls<Any>(size)
    latestValues.fill(Uninitialized)
    val channel = Channel<IndexedValue<Any?>>(size)
    val nonClosed = AtomicInteger(size)
    var remainingAbsentValues = size
    for (i in 0 until size) {
        launch {
            try {
                flows[i].collect { value ->
                    channel.send(IndexedValue(i, value))
                    // Yielding after each send lets the receiving loop and the other collectors
                    // run between emissions.
                    yield()
                }
            } finally {
                // Only the last collector to finish closes the channel, whether it completed
                // normally or failed.
                if (nonClosed.decrementAndGet() == 0) {
                    channel.close()
                }
            }
        }
    }
    // A batch ends once a slot that was already updated in the same epoch arrives again
    val lastReceivedEpoch = ByteArray(size)
    var currentEpoch: Byte = 0
    while (true) {
        ++currentEpoch
        // Obtain the next batch of values
        var element = channel.receiveCatching().getOrNull() ?: break // Closed
        while (true) {
            val index = element.index
            val previous = latestValues[index]
            latestValues[index] = element.value
            if (previous === Uninitialized) --remainingAbsentValues
            // A repeated index ends the batch after its newer value is stored. For example, queued
            // values from flows 0, 1, 0 give one transform call, which sees the second value of
            // flow 0.
            if (lastReceivedEpoch[index] == currentEpoch) break
            lastReceivedEpoch[index] = currentEpoch
            element = channel.tryReceive().getOrNull() ?: break
        }
        // Do not invoke transform if we haven't seen values from all the flows
        if (remainingAbsentValues == 0) {
            val results = arrayFactory()
            if (results == null) {
                transform(flowCollector, latestValues)
            } else {
                latestValues.copyInto(results)
                transform(flowCollector, results)
            }
        }
    }
}
