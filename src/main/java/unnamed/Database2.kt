package unnamed

import kotlinx.coroutines.cancel

/** Cancels the database's coroutine scope, shuts it down and closes the underlying SQL database. */
class ScopeCloser(
    private val database: Database2
) : () -> Unit {
    override fun invoke() {
        // Cancelling first stops scope coroutines before the database is shut down and closed.
        database.coroutineScope.cancel(null)
        database.shutdown()
        database.connectionManager.sqlDatabase.close()
    }
}
