/*
 * A Closeable whose close does nothing; EMPTY is a single shared instance of it.
 */
package unnamed;

import java.io.Closeable;

public final class NoOpCloseable implements Closeable {
    public static final NoOpCloseable EMPTY = new NoOpCloseable();

    @Override
    public final void close() {
    }
}
