package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

@Suppress("unused", "UNCHECKED_CAST")
// Opens the flow's channel in this scope and emits all of its elements to the collector.
internal suspend fun <T> CoroutineScope.collectChannelFlow(collector: FlowCollector<T>, channelFlow: cn0<T>) {
    // The channel is opened first, then handed to qv2.a with the collector.
    val channel = channelFlow.i(this)
    qv2.a(collector, channel, true)
}
