/*
 * Fills the repository cache with channel package data, using a still-valid cached copy before
 * fetching. The shared fetching flag and lock stop concurrent runs from loading at the same time.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChannelPackageLoadCoroutine(
    val repository: ChannelPackageCache
) {
    suspend fun run() {
        if (!repository.fetching) {
            withContext(Dispatchers.IO) {
                synchronized(repository.lock) {
                    // Rechecked under the lock, since another run may have set the flag after the
                    // outer check.
                    if (repository.fetching) return@synchronized

                    repository.fetching = true

                    try {
                        var packageData = repository.getValidCache()
                        if (packageData == null) {
                            packageData = repository.fetchChannelPackage()
                        }

                        repository.cache = packageData
                    } finally {
                        repository.fetching = false
                    }
                }
            }
        }
    }
}
