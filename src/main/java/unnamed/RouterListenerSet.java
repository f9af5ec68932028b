/*
 * Pairs the router with a set of listeners that is empty at construction, keeps insertion order
 * and ignores duplicates.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class RouterListenerSet {
    public final androidx.mediarouter.media.j router;
    public final LinkedHashSet listeners = new LinkedHashSet<>();

    public RouterListenerSet(androidx.mediarouter.media.j router) {
        this.router = router;
    }
}
