/*
 * Runs the stored block with connection.v and returns its result.
 */
package unnamed

class UseConnectionContinuation<R>(
    private val block: suspend (hy8) -> R,
    private val connection: ic7<kq6>,
) {
    suspend operator fun invoke(): R {
        return this.block.invoke(connection.v)
    }

}
