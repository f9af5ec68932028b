package unnamed

internal class AcquirePoolCoroutine(
    private val deferredResult: ic7<o31>,
    private val pool: fq6
) {
    /**
     * Suspends until the pool returns a slot, then publishes it into [deferredResult].
     */
    suspend fun run() {
        val result = pool.a()
        // Assigned only once a() returns, so a throw leaves deferredResult unchanged.
        deferredResult.v = result
    }
}
