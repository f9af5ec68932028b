/*
 * Serializes suspending work behind one Mutex: fetch waits for it, while sync only tries it and
 * tells its block whether it got it. A counter supplies versions, and dispatcher returns a flow
 * that completes without emitting.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.atomic.AtomicInteger

internal class ProcessCoordinator(
    name: String
) : VersionedDataSource {
    private val mutex = Mutex()
    private val versionCounter = AtomicInteger(0)

    override suspend fun <T> fetch(block: suspend () -> T): T {
        return mutex.withLock {
            block()
        }
    }

    /**
     * Raises the counter on each call, so the first call returns 1 and version then also reads 1.
     */
    override fun getMinVersion(): Int {
        return versionCounter.incrementAndGet()
    }

    override suspend fun <T> sync(block: suspend (Boolean) -> T): T {
        val locked = mutex.tryLock()
        try {
            return block(locked)
        } finally {
            if (locked) {
                mutex.unlock()
            }
        }
    }
    // Never emits
    private val notifications: Flow<Unit> = flow { }
    override val version: Int
        get() = versionCounter.get()

    override fun dispatcher(): Flow<Unit> {
        return notifications
    }


}
