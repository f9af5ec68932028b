/*
 * Wraps a collection in a spliterator with fixed characteristics.
 */
package unnamed;

import java.util.Spliterator;
import java.util.Spliterators;

public final class SpliteratorFactory {
    public static Spliterator toSpliterator(eea collection) {
        // ORDERED | NONNULL | IMMUTABLE
        return Spliterators.spliterator(collection, 1296);
    }
}
