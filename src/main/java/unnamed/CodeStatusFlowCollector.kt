package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * An internal collector implementation that intercepts emissions from the upstream flow,
 * performs the extraction of the target status code from the [ResultHolder],
 * and forwards only the resulting [Int] (0 when missing) to the downstream [downstreamCollector].
 */
internal class CodeStatusFlowCollector2(
    private val downstreamCollector: FlowCollector<Int>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Any value that is not a ResultHolder throws ClassCastException and ends the collection.
        val holder = value as ResultHolder
        // A missing key gives 0, so downstream cannot tell it from a stored 0.
        val code = holder.get(NotificationPrefs.codeOfNoPermissionStatusKey) ?: 0
        downstreamCollector.emit(code)
    }
}
