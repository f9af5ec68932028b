/*
 * Base class holding an insertion-ordered map of values; DefaultKeyedStore supplies one shared
 * instance.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class KeyedStore {
    public static final class DefaultKeyedStore extends KeyedStore {
        public static final DefaultKeyedStore INSTANCE = new DefaultKeyedStore();
    }

    public final LinkedHashMap values = new LinkedHashMap<>();
}
