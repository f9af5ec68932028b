/*
 * Returns a new, empty LinkedHashSet on every e() call; the set keeps insertion order.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class LinkedHashSetFactory implements vx5 {
    @Override
    public final Object e() {
        return new LinkedHashSet<>();
    }
}
