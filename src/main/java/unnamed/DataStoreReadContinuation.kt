package unnamed

@Suppress("unused", "UNCHECKED_CAST")
// Reads the stored data; a failed read becomes a failure state carrying the current version.
internal suspend fun qp1<Any?>.readDataAndUpdateCache(): u56<lg8<Any?>, Boolean> {
    return try {
        val state = qp1.f(this, true) as lg8<Any?>
        u56(state, true)
    } catch (e: Throwable) {
        val version = g().getVersion()
        u56(oa7(e, version), true)
    }
}
