/*
 * Presents the key/value pairs of a MapBacking as a mutable Set of Map.Entry objects. Every
 * operation reads or writes the backing map directly, so changes show up in both directions, and
 * iteration is delegated to EntryIterator over the same map.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class EntrySetView extends AbstractSet {
    public final MapBacking map;

    public EntrySetView(MapBacking store) {
        super();
        this.map = store;
    }

    @Override
    public final boolean add(Object item) {
        Map.Entry entry = (Map.Entry) item;
        // Adding an entry that is already present with an equal value changes nothing and returns
        // false; the key must be Comparable or the cast throws.
        if (!this.contains(entry)) {
            Comparable key = (Comparable) entry.getKey();
            Object value = entry.getValue();
            this.map.putValue(key, value);
            return true;
        }
        return false;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object item) {
        Map.Entry entry = (Map.Entry) item;
        Object key = entry.getKey();
        Object currentValue = this.map.get(key);
        Object entryValue = entry.getValue();
        // Values are matched by reference or equals, so an entry with a null value counts as
        // contained whenever map.get yields null for its key.
        return currentValue == entryValue || currentValue != null && currentValue.equals(entryValue);
    }

    @Override
    public final Iterator iterator() {
        return new EntryIterator(map);
    }

    @Override
    public final boolean remove(Object item) {
        Map.Entry entry = (Map.Entry) item;
        if (this.contains(entry)) {
            // The whole key is removed only when its current value matches the entry's value; a
            // key mapped to a different value is left alone.
            this.map.remove(entry.getKey());
            return true;
        }
        return false;
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
