/*
 * Wraps the upstream flow so each emitted value passes through RationaleEnabledCollector, which
 * turns it into a Boolean.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RationaleEnabledFlow(
    private val upstream: Flow<*>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(RationaleEnabledCollector(collector))
    }
}
