/*
 * MapFactory that returns a new, empty TreeMap ordered by natural key order on each call.
 */
package unnamed;

import java.util.TreeMap;

public final class TreeMapFactory implements MapFactory {
    @Override
    public final Object create() {
        return new TreeMap<>();
    }
}
