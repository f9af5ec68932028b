/*
 * Read-only list view of an ImmutableEntrySet, where element i is built on each get from that
 * set's shared table and the size follows map.size.
 */
package unnamed;

import java.util.AbstractMap;

public final class ImmutableMapEntryList extends ImmutableSequence {
    public final ImmutableEntrySet map;

    public ImmutableMapEntryList(ImmutableEntrySet map) {
        this.map = map;
    }

    @Override
    public final Object get(int index) {
        ImmutableEntrySet map = this.map;
        IndexChecks.checkIndex(index, map.size);
        // keys and values are stored alternately
        Object[] table = map.table;
        // Entry i sits in slots 2i and 2i+1, so index 2 reads table[4] as key and table[5] as
        // value.
        int i = index + index;
        Object key = table[i];
        // getClass throws NullPointerException if the slot is null, so a null key or value fails
        // here instead of entering the entry.
        key.getClass();
        Object value = table[i + 1];
        value.getClass();
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public final int size() {
        return this.map.size;
    }
}
