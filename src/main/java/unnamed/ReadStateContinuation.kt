/*
 * Returns the current state if it is a FinalState; otherwise it calls h, returning ReadFailure(e,
 * -1) if that throws, and then returns DataStoreImpl.e(this, false).
 */
package unnamed

suspend fun DataStoreImpl<Any?>.readState(): Any? {
        val cachedPreferences =
            h.currentState
        if (cachedPreferences is FinalState<*>) {
            return h.currentState
        }
        try {
            h()
        }
        catch (e: Throwable) {
            return ReadFailure<Any?>(e, -1)
        }
        return DataStoreImpl.e(this, false)
    }
