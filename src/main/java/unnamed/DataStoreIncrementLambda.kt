package unnamed

// waits until the run-once task has completed before collecting
suspend fun DataStoreImpl<Any?>.incrementCollector() {
    i.dispatcher.await()
    with(Flows.buffer(g().notifications(), -1)) {
        // Each notification calls e(true) while h is not settled.
        collect {
            if (h.currentState() !is SettledState) {
                e(true)
            }
        }
    }
}
