/*
 * Wraps i()'s data in a ValueResult with its hash (0 for null) and knownVersion, or with g()'s
 * version when shouldReset is true.
 */
package unnamed

suspend fun DataStoreImpl<*>.readDataOrHandleCorruption(knownVersion: Int, shouldReset: Boolean): ValueResult<Any?> {
    val data = i()

    val version = if (!shouldReset) {
        knownVersion
    } else {
        g().getVersion()
    }
    return ValueResult(data?.hashCode() ?: 0, version, data)
}
