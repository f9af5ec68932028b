/*
 * Flattens a multimap into one iterator of key–value pairs: it walks the outer entry iterator and,
 * for each key, drains that key's value collection, emitting one EntryPair per value.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class PairIterator extends IndexedIteratorBase {
    public final IndexedIteratorBase entries;
    public Object key = null;
    /**
     * Starts as an empty iterator, so the first next() call pulls the first entry.
     */
    public IndexedIteratorBase values = EmptyIterators.INSTANCE.iterator;

    public PairIterator(com.google.common.collect.m multimap) {
        super(0);
        this.entries = multimap.z_2.entrySet().p_3();
    }

    @Override
    public final boolean hasNext() {
        if (!this.values.hasNext() && !this.entries.hasNext()) {
            return false;
        }
        return true;
    }

    @Override
    public final Object next() {
        // Moves to the next key only once the current key's values are used up.
        if (!this.values.hasNext()) {
            Map.Entry entry = (Map.Entry) this.entries.next();
            this.key = entry.getKey();
            this.values = ((com.google.common.collect.i) entry.getValue()).p_3();
        }
        Object currentKey = this.key;
        Objects.requireNonNull(currentKey);
        return new EntryPair<>(currentKey, this.values.next());
    }
}
