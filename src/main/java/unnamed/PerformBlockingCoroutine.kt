package unnamed

import androidx.room.coroutines.RawConnectionAccessor
import kotlinx.coroutines.runBlocking

/**
 * runBlocking holds the calling thread until block returns.
 */
fun <R> performBlocking(db: vj7, block: (hl7) -> R, isReadOnly: Boolean, inTransaction: Boolean): R = runBlocking {
    // Even with inTransaction true, no transaction is opened when both db.o() and db.p() are true.
    val actualInTransaction = (!db.o() || !db.p()) && inTransaction

    db.connectionManager.f.U(isReadOnly) { transactor: hy8 ->
        if (!actualInTransaction) {
            // No transaction: run the block on the raw connection directly
            return@U block((transactor as RawConnectionAccessor).b())
        }
        // Read-only work uses DEFERRED and writes use IMMEDIATE.
        val mode = if (isReadOnly) hy8.a.DEFERRED else hy8.a.IMMEDIATE
        // Read-only work skips the bookkeeping before and after the transaction
        if (!isReadOnly && !transactor.c()) {
            db.i().a()
        }
        val result = transactor.d(mode) { scope: gy8 ->
            block((scope as RawConnectionAccessor).b())
        }
        if (!isReadOnly && !transactor.c()) {
            val tracker = db.i()
            tracker.b.e(tracker.e, tracker.f)
        }
        result
    }
}
