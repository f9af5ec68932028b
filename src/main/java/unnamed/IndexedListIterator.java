/*
 * Read-only list iterator over an IndexedList whose cursor moves between 0 and the list size
 * captured at construction. next returns the element at the cursor and then advances it. previous
 * first steps back and then returns, so calling next and previous alternately returns the same
 * element. Any attempt to modify the list through the iterator is rejected.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class IndexedListIterator extends IteratorBase implements ListIterator {

    public final int size;
    public int position;
    public final IndexedList list;

    public IndexedListIterator(IndexedList list, int position) {
        super(4);
        int size = list.size();
        Preconditions2.checkPositionIndex(position, size);
        // The size is captured once, so hasNext does not reflect later growth or shrinkage of the
        // list.
        this.size = size;
        this.position = position;
        this.list = list;
    }

    public final Object getElement(int position) {
        return list.get(position);
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (hasNext()) {
            int i = this.position;
            // Post-increment: from position 2, next returns element 2 and leaves the cursor at 3.
            this.position = i + 1;
            return getElement(i);
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.position;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (hasPrevious()) {
            // Pre-decrement: from position 3, previous returns element 2 and leaves the cursor at
            // 2, so the next call to next returns the same element.
            int i = this.position - 1;
            this.position = i;
            return getElement(i);
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        // Returns -1 when the cursor is at the start, as the ListIterator contract requires.
        return this.position - 1;
    }

    @Override // java.util.ListIterator
    @Deprecated
    public final void add(Object e) {
        // The iterator is read-only, so add and set always throw.
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator
    @Deprecated
    public final void set(Object e) {
        throw new UnsupportedOperationException();
    }
}
