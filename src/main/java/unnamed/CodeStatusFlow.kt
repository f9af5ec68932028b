package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] wrapper that transforms the emitted [ResultHolder] from an upstream flow
 * into an [Int], specifically extracting and emitting only the value associated with
 * the key [NotificationPrefs.codeOfNoPermissionStatusKey], or 0 when it is missing.
 */
class CodeStatusFlow(private val upstream: Flow<Any>) : Flow<Int> {
    /**
     * Each upstream emission yields exactly one Int downstream, in the collector's own coroutine.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(CodeStatusFlowCollector2(collector))
    }
}
