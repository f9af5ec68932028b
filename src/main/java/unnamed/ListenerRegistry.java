/*
 * Keeps one static map shared by all callers; clearRegistry empties it.
 */
package unnamed;

import java.util.Iterator;

public final class ListenerRegistry {
    public static final SimpleArrayMap registry = new SimpleArrayMap();

    /**
     * Synchronized on the class, so clearing cannot interleave with any other static synchronized
     * call on this class.
     */
    public static synchronized void clearRegistry() {
        SimpleArrayMap simpleArrayMap = registry;
        Iterator it = simpleArrayMap.values().iterator();
        if (it.hasNext()) {
            ((ListenerRegistry) it.next()).getClass();
            throw null;
        }
        simpleArrayMap.clear();
    }
}
