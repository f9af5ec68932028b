/*
 * Walks a SmallSortedMap's entries, first the array slots below entryCount and then the overflow
 * map through an iterator created on first use. remove deletes from whichever part the last next()
 * came from. After an array removal it steps index back, so the entry that shifts into the freed
 * slot is not skipped.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * A custom iterator that iterates first over the array, and then over the overflow map.
 */
@SuppressWarnings("rawtypes")
public final class SmallMapIterator implements Iterator {
    public int index;
    public boolean canRemove;

    public final SmallSortedMap map;
    public Iterator overflowIterator;

    public SmallMapIterator(final SmallSortedMap map) {
        Objects.requireNonNull(map);
        this.map = map;
        // An index of -1 means nothing has been returned yet; next pre-increments it to 0.
        index = -1;
    }

    public final Iterator getOverflowIterator() {
        // The overflow iterator is built once and reused, so its position is kept between calls.
        if (overflowIterator == null) overflowIterator = map.overflow.entrySet().iterator();
        return overflowIterator;
    }

    @Override
    public final boolean hasNext() {
        // The isEmpty check avoids building the overflow iterator when the overflow holds nothing.
        return (index + 1 < map.entryCount) || (!map.overflow.isEmpty() && getOverflowIterator().hasNext());
    }

    @Override
    public final Object next() {
        canRemove = true;
        // index keeps growing past entryCount while overflow entries are returned, which is how
        // remove tells the two parts apart.
        if (++index < map.entryCount) return (SortedMapEntry) map.entries[index];
        return (Map.Entry) getOverflowIterator().next();
    }

    @Override
    public final void remove() {
        if (!canRemove) throw new IllegalStateException("remove() was called before next()");
        // canRemove is cleared on each remove, so a second remove needs a next() in between.
        canRemove = false;
        int marker = SmallSortedMap.maxArraySize;
        map.checkMutable();
        // For example, with entryCount 3 and index 1, removeAt(1) shifts later entries down and
        // index becomes 0, so the next call returns the entry now in slot 1.
        if (index < map.entryCount) map.removeAt(index--);
        else getOverflowIterator().remove();
    }

}
