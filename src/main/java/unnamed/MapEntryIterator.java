/*
 * Wraps an iterator over map entries. Entries whose value is a MapValue come back wrapped in a
 * MapEntryView, and all others pass through unchanged. hasNext and remove go straight to the
 * wrapped iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator implements Iterator {
    public final Iterator iterator;

    public MapEntryIterator(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        Map.Entry entry = (Map.Entry) this.iterator.next();
        return entry.getValue() instanceof MapValue ? new MapEntryView(entry) : entry;
    }

    @Override
    public final void remove() {
        this.iterator.remove();
    }
}
