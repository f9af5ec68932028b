/*
 * Read-only map from classes to values, built by copying a Builder's entries.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class TypeKeyedMap {
    public final Map<Class<?>, Object> entries;

    public static final class Builder {
        public final HashMap entries = new HashMap<>();
    }

    public TypeKeyedMap(Builder builder) {
        // The copy is taken before wrapping, so later changes to the builder do not show through.
        this.entries = Collections.unmodifiableMap(new HashMap<>(builder.entries));
    }
}
