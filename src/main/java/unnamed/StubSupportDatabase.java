/*
 * Implements the database handle and closeable interfaces; getHandle returns null instead of a
 * handle.
 */
package unnamed;

public final class StubSupportDatabase implements DatabaseHandle, Closeable2 {
    @Override
    public final DatabaseHandle getHandle() {
        return null;
    }

    @Override
    public final void close() {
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
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        throw null;
    }
}
