package unnamed

import android.database.SQLException

// Returns an empty set when the connection check is true; otherwise reads the invalidated table ids
// in an immediate transaction and falls back to an empty set on an SQLException.
internal suspend fun yz8.notifyInvalidation(
    transactor: hy8,
): Set<*> {
    // When the check is true, no transaction is opened.
    if (transactor.c()) {
        return xb2.v
    }
    return try {
        transactor.d(hy8.a.IMMEDIATE) { transaction -> yz8.a(this@notifyInvalidation, transaction) } as Set<*>
    } catch (e: SQLException) {
        xb2.v
    }
}
