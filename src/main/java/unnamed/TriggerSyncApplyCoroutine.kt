/*
 * Applies the actions built by syncTriggers, where each array index is a table slot. ADD starts
 * that slot's trigger, REMOVE stops it and NO_OP leaves it alone.
 */
package unnamed

suspend fun applyTriggerActions(
    actions: Array<TableObserverState.ObserverAction>,
    tracker: TriggerBasedInvalidationTracker,
    scope: CoroutineScopeHolder2
) {
    for (index in actions.indices) {
        when (actions[index]) {
            TableObserverState.ObserverAction.ADD -> tracker.startTrigger(scope, index)
            TableObserverState.ObserverAction.REMOVE -> tracker.stopTrigger(scope, index)
            TableObserverState.ObserverAction.NO_OP -> Unit
        }
    }
}
