/*
 * Binds typed values to numbered statement parameters, and its resources are released through
 * close().
 */
package unnamed;

import java.io.Closeable;

public interface SqlStatementBinder extends Closeable {
    void bindBlob(int i, byte[] bArr);

    void bindDouble(int i, double d);

    void bindLong(int i, long j);

    void bindNull(int i);

    void bindString(int i, String str);
}
