/*
 * Adapts a Database to transaction-running interfaces. runTransaction begins a deferred, immediate
 * or exclusive transaction chosen by HolderKey and runs the block with a ScopedTransaction. It
 * marks success only if the block returns, and it ends the transaction in finally either way.
 * ScopedTransaction forwards statement calls and connection state back to the outer helper.
 */
package unnamed

class TransactionHelper(val database: Database) : CoroutineScopeHolder2,
    StateHolderProvider {
    @Override
    override suspend fun <R> runInTransaction(name: String, block: (DatabaseStatement) -> R): R {
        // use closes the prepared statement after block returns or throws.
        return database.prepare(name).use { block(it) }
    }

    @Override
    override fun getState(): DatabaseConnection {
        return database
    }

    @Override
    override suspend fun inTransaction(): Boolean {
        return database.db.isInTransaction()
    }

    @Override
    override suspend fun <R> runTransaction(txKey: HolderKey, block: suspend (StoreScope<R>) -> R): R {
        return runTransactionInternal(txKey, block)
    }

    suspend fun <R> runTransactionInternal(
        txKey: HolderKey,
        block: suspend (StoreScope<R>) -> R
    ): R {
        val db: WritableDatabase = database.db
        db.isInTransaction()
        when (txKey) {
            HolderKey.DEFERRED -> db.beginDeferredTransaction()
            HolderKey.IMMEDIATE -> db.beginImmediateTransaction()
            HolderKey.EXCLUSIVE -> db.beginExclusiveTransaction()
        }
        try {
            val txScope: StoreScope<R> = ScopedTransaction()
            // If block throws, markTransactionSuccessful is skipped and control goes straight to
            // endTransaction.
            val result: R = block(txScope)
            db.markTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
            db.isInTransaction()
        }
    }

    inner class ScopedTransaction<T> : StoreScope<T>, StateHolderProvider {
        @Override
        override suspend fun <R> runInTransaction(name: String,
                                                  block: (DatabaseStatement) -> R): R {
            return this@TransactionHelper.runInTransaction(name, block)
        }

        override fun getState(): DatabaseConnection {
            return this@TransactionHelper.database
        }

    }
}
