/*
 * Runs action on a SafeCollector that wraps the downstream collector, then collects upstream into
 * the original collector.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class OnStartFlow<T>(private val action: suspend ValueCollector<T>.() -> Unit, private val upstream: Flow2<T>) : Flow2<T> {
    override suspend fun collect(collector: ValueCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            safeCollector.action()
        } finally {
            // Runs even if action throws, but then upstream is never collected.
            safeCollector.releaseIntercepted()
        }
        upstream.collect(collector)
    }
}
