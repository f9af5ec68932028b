package unnamed

/**
 * Passes the connection to block and returns its result.
 */
suspend fun <T> useConnection(block: suspend (hy8) -> T, connection: kq6): T {
    return block(connection)
}
