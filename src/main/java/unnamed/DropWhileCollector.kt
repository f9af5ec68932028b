package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Drops values while the predicate holds. The flag lives in state rather than in this collector
 * and is never reset here.
 */
class DropWhileCollector<T>(
    val state: BooleanValue,
    val downstream: FlowCollector<T>,
    val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {

    override suspend fun emit(value: T) {

        // Once a value fails the predicate, every later value is passed through unchecked.
        if (state.value) {
            downstream.emit(value)
        } else if (!predicate(value)) {
            state.value = true
            downstream.emit(value)
        }
    }
}
