/*
 * Waits watcher.delayMs, then clears the watcher's autoLoadJob reference.
 */
package unnamed

import kotlinx.coroutines.delay

class BufferAmountChecker(val watcher: RecyclerViewAutoLoader) {
    suspend operator fun invoke() {
        delay(watcher.delayMs)
        watcher.autoLoadJob = null
    }
}
