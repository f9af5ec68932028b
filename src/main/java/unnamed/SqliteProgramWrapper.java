/*
 * Adapter that forwards SqlStatementBinder bind and close calls to a wrapped SQLiteProgram,
 * passing the same index and value.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;
import kotlin.jvm.internal.Intrinsics;

public class SqliteProgramWrapper implements SqlStatementBinder {
    public final SQLiteProgram delegate;

    public SqliteProgramWrapper(SQLiteProgram program) {
        // A null program is rejected when the wrapper is built.
        Intrinsics.checkNotNullParameter(program, "delegate");
        this.delegate = program;
    }

    @Override
    public void bindBlob(int i, byte[] bytes) {
        // Indices are 1-based, as in SQLite.
        this.delegate.bindBlob(i, bytes);
    }

    @Override
    public void bindDouble(int i, double d) {
        this.delegate.bindDouble(i, d);
    }

    @Override
    public void bindLong(int i, long value) {
        this.delegate.bindLong(i, value);
    }

    @Override
    public void bindNull(int i) {
        this.delegate.bindNull(i);
    }

    @Override
    public void bindString(int i, String str) {
        // Strings are null-checked here because SQLiteProgram.bindString rejects null; SQL NULL is
        // bound through bindNull.
        Intrinsics.checkNotNullParameter(str, "value");
        this.delegate.bindString(i, str);
    }

    @Override
    public void close() {
        this.delegate.close();
    }
}
