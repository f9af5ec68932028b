/*
 * Adapts a DatabaseHandle held in a ResultCallbackAdapter2 to the TokenAuthenticator interface.
 * acquire hands a transaction wrapper around the handle's SQLite database to a block, and close
 * closes the handle.
 */
package unnamed;

import java.io.IOException;
import kotlin.jvm.functions.Function2;

public final class DatabaseTransactionRunner implements TokenAuthenticator {
    public final ResultCallbackAdapter2 holder;

    public DatabaseTransactionRunner(ResultCallbackAdapter2 resultCallbackAdapter) {
        this.holder = resultCallbackAdapter;
    }

    @Override
    public final Object acquire(boolean readOnly, Function2 block, Continuation2 continuation) {
        DatabaseHandle delegateDaoConnection = (DatabaseHandle) this.holder.value;
        delegateDaoConnection.getDatabaseName();
        // A new TransactionHelper and DatabaseWrapper are built on every call, and the block's
        // result is returned as is.
        return block.invoke(new TransactionHelper(new DatabaseWrapper(delegateDaoConnection.getSqliteDatabase())), continuation);
    }

    @Override
    public final void close() throws IOException {
        ((DatabaseHandle) this.holder.value).close();
    }
}
