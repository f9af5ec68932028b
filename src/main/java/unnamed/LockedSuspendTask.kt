package unnamed

// runs perform() at most once; later callers return as soon as it has completed
abstract class LockedSuspendTask {
    val mutex = Locks.newMutex()
    val dispatcher = Deferreds.newCompletable()

    suspend fun runExclusive() {
        // The state is checked again under the lock, so only one caller runs perform.
        if (dispatcher.currentState() is NodeState) {
            mutex.lock()
            try {
                if (dispatcher.currentState() is NodeState) {
                    // If perform throws, the task stays incomplete and a later caller retries it.
                    perform()
                    dispatcher.complete(Unit)
                }
            } finally {
                mutex.unlock(null)
            }
        }
    }

    abstract suspend fun perform()
}
