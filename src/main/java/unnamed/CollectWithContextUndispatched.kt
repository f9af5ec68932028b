package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collection is delegated to k inside withContextUndispatched.
 */
internal suspend inline fun ChannelFlowOperator<Any?, Any?>.collectWithContextUndispatched(collector: FlowCollector<Any?>) {
    // The block receives the collector and hands it to the operator
    withContextUndispatched(collector) {
        this@collectWithContextUndispatched.k(it)
    }
}
