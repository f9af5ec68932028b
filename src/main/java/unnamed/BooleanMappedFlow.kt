/*
 * Turns a StateFlow of StateValue into a Flow of Boolean by emitting the value field of each
 * collected state.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

private class BooleanMappedFlow(
    private val source: StateFlow<StateValue>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { collector.emit(it.value) }
    }
}
