/*
 * Brings per-table triggers in line with observer counts. Under the state lock it compares each
 * count with the recorded trigger state and updates that state. It then applies the resulting
 * actions outside the lock.
 */
package unnamed

import kotlin.concurrent.withLock

suspend fun TriggerBasedInvalidationTracker.syncTriggers(scope: CoroutineScopeHolder2) {
    if (scope.isClosed()) return
    val counts = observerState.counts
    val updates = observerState.lock.withLock {
        if (!observerState.needsSync) {
            null
        } else {
            // needsSync is cleared inside the lock, so a concurrent caller finds nothing to do.
            observerState.needsSync = false
            var hasChange = false
            // For example, counts [2,0,0] with triggerStates [false,true,false] give [ADD, REMOVE,
            // NO_OP].
            val actions = Array(counts.size) { index ->
                val shouldExist = counts[index] > 0
                val exists = observerState.triggerStates[index]
                if (shouldExist != exists) {
                    observerState.triggerStates[index] = shouldExist
                    hasChange = true
                    if (shouldExist) TableObserverState.ObserverAction.ADD else TableObserverState.ObserverAction.REMOVE
                } else {
                    TableObserverState.ObserverAction.NO_OP
                }
            }
            if (hasChange) actions else null
        }
    }
    if (updates != null) {
        scope.runWith(CoroutineScopeHolder2.Mode.IMMEDIATE) {
            applyTriggerActions(updates, this@syncTriggers, scope)
        }
    }
}
