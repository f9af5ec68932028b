/*
 * After 100 ms, marks the watcher's scroll settled and, when scrollState is 0, checks its buffer
 * amount.
 */
package unnamed

import kotlinx.coroutines.delay

class BufferAmountScrollJob(private val watcher: CPRecyclerViewBufferAmountWatcher) {
    suspend fun run() {
        delay(100L)

        watcher.scrollSettled = true
        if (watcher.scrollState == 0) {
            watcher.checkBufferAmount()
        }
    }
}
