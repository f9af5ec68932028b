/*
 * Read-only list view of an ImmutableMapImpl's entries. It reads keys and values from the map's
 * flat table, where each key is followed by its value.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class ImmutableEntryList extends AbstractImmutableList {
    public final ImmutableMapImpl map;

    public ImmutableEntryList(ImmutableMapImpl map) {
        super(2);
        this.map = map;
    }

    @Override
    public final Object get(int index) {
        ImmutableMapImpl immutableClassToInstanceMap = this.map;
        IndexChecks.checkElementIndex(index, immutableClassToInstanceMap.size);

        Object[] table = immutableClassToInstanceMap.table;
        // Entry n sits at table[2n] and table[2n+1]; for index 3 the key is table[6] and the value
        // is table[7].
        int keyIndex = index + index;

        Object key = Objects.requireNonNull(table[keyIndex]);
        Object value = Objects.requireNonNull(table[keyIndex + 1]);
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public final int size() {
        return this.map.size;
    }
}
