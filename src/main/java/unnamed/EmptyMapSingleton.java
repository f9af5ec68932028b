/*
 * Shared single instance exposing the immutable empty map from Collections.emptyMap.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class EmptyMapSingleton {
    public static final EmptyMapSingleton INSTANCE = new EmptyMapSingleton();
    public final Map map = Collections.emptyMap();
}
