/*
 * Entry iterator over an IndexedHashMap: the inherited index iteration calls entryAt, which wraps
 * each position in a new IndexedEntry of that map.
 */
package unnamed;

import java.util.Map;

public final class MapEntryIterator2 extends IndexedHashMap<Object, Object>.IndexIterator<Map.Entry<Object, Object>> {
    public final IndexedHashMap outer;

    public MapEntryIterator2(IndexedHashMap outer) {
        outer.super();
        this.outer = outer;
    }

    @Override
    public final Object entryAt(int size) {
        return outer.new IndexedEntry(size);
    }
}
