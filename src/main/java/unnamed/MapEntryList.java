/*
 * Read-only list view of an EntryListMap. Index i yields an immutable entry pairing the i-th key
 * with the i-th value, and the size follows the values list.
 */
package unnamed;

import java.util.AbstractMap;

public final class MapEntryList extends ReadOnlyList {
    public final EntryListMap source;

    public MapEntryList(EntryListMap source) {
        super(1);
        this.source = source;
    }

    @Override
    public final Object get(int i) {
        EntryListMap map = this.source;
        // A new entry is built on every get, so entries are not cached and reflect the backing
        // lists at call time.
        return new AbstractMap.SimpleImmutableEntry(map.backing.keys.items.get(i), map.backing.values.get(i));
    }

    @Override
    public final int size() {
        return this.source.backing.values.size();
    }
}
