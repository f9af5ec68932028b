/*
 * Collects the wrapped flow to completion, discarding every value it emits.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

class LaunchInCollectCoroutine<T>(
    private val collector: Flow<T>
) {
    suspend fun collectAll() {
        collector.collect()
    }
}
