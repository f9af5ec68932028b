/*
 * Suppresses visibility checks so the coroutines library's internal AbortFlowException can be used
 * to stop upstream collection.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.internal.AbortFlowException

// predicate 不成立時以 AbortFlowException 結束上游的收集，否則轉交給 downstream。
internal class TakeWhileCollector(
    private val predicate: suspend (Any?) -> Boolean,
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Any?>,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (!predicate(value)) {
            // The exception carries this collector as its owner, and the failing value is never
            // emitted downstream.
            throw AbortFlowException(this@TakeWhileCollector)
        }
        downstream.emit(value)
    }
}
