/*
 * Entry-set view of an ImmutableMap: membership checks look values up in the map, while iteration
 * and array copying go through an entry list that is built on first use and cached in the
 * inherited table field.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntrySet extends ImmutableUniqueSet<Map.Entry<Object, Object>> {
    public final transient Object[] entries;
    public final transient ImmutableMap map;
    public final transient int size;

    public ImmutableEntrySet(ImmutableMap map, Object[] elements) {
        this.map = map;
        this.entries = elements;
        this.size = 6;
    }

    @Override
    public int copyIntoArray(Object[] dst) {
        // The list is built lazily; concurrent first calls may each build one, and the last write
        // wins.
        ImmutableSequence entryList = this.table;
        if (entryList == null) {
            entryList = this.createEntryList();
            this.table = entryList;
        }
        return entryList.copyIntoArray(dst);
    }

    @Override
    public boolean contains(Object element) {
        if (!(element instanceof Map.Entry)) {
            return false;
        }

        Map.Entry entry = (Map.Entry) element;
        Object key1 = entry.getKey();
        Object value1 = entry.getValue();
        // An entry matches only when its value is non-null and equals the map's value for its key,
        // so entries with null values are never reported as contained.
        if (value1 != null && value1.equals(this.map.get(key1))) {
            return true;
        }

        return false;
    }

    @Override
    public final Iterator<Map.Entry<Object, Object>> iterator() {
        ImmutableSequence entryList = this.table;
        if (entryList == null) {
            entryList = this.createEntryList();
            this.table = entryList;
        }
        // Iteration starts at index 0, the first entry.
        return entryList.listIterator(0);
    }

    public final ImmutableSequence createEntryList() {
        return new ImmutableMapEntryList(this);
    }

    @Override
    public int size() {
        return this.size;
    }
}
