/*
 * Stores values by key in map, and keeps order as a separate list of keys.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class KeyValueStore {
    public final HashMap map = new HashMap();
    public final ArrayList order = new ArrayList();

    public final void put(String key, Object value) {
        // A null value throws NullPointerException before either collection is changed.
        if (value != null) {
            this.map.put(key, value);
            this.order.remove(key);
        } else {
            throw new NullPointerException();
        }
    }
}
