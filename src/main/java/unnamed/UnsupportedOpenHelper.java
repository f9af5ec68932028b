/*
 * Open-helper shape whose constructor throws NullPointerException, so no instance can be made;
 * getDelegate returns null and every other member throws the same exception.
 */
package unnamed;

public final class UnsupportedOpenHelper implements DatabaseHandle, Closeable2 {
    @Override
    public final DatabaseHandle getDelegate() {
        return null;
    }

    @Override
    public final synchronized void close() {
        throw null;
    }

    @Override
    public final String getDatabaseName() {
        throw null;
    }

    @Override
    public final Database getDatabase() {
        throw null;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean z) {
        throw null;
    }

    public UnsupportedOpenHelper() {
        throw null;
    }
}
