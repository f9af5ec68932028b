/*
 * Runs a completion action after the upstream flow is collected: with the thrown error before
 * rethrowing it, or with null after normal completion.
 */
package unnamed

import kotlin.coroutines.coroutineContext

internal class CompletionEmitter<T>(
    private val upstream: Flow2<T>,
    private val collector: suspend ValueCollector<T>.(Throwable?) -> Unit
) : Flow2<T> {
    override suspend fun collect(downstream: ValueCollector<T>) {
        try {
            upstream.collect(downstream)
        } catch (e: Throwable) {
            runCompletionAction(yt8(e), collector, e)
            throw e
        }
        // releaseIntercepted runs even if the action throws.
        val safeCollector = rl7(downstream, coroutineContext)
        try {
            safeCollector.collector(null)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }
}
