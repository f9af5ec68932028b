/*
 * Applies the two-argument suspend transform to the first two slots of a value array, casting each
 * slot, and emits the result to the collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class CombineCoroutine<T1, T2, T>(
    private val transform: suspend (T1, T2) -> T
) {
    suspend fun invoke(
        collector: FlowCollector<T>,
        values: Array<Any?>
    ) {
        collector.emit(
            values.let {
                transform(
                    values[0] as T1,
                    values[1] as T2
                )
            }
        )
    }
}
