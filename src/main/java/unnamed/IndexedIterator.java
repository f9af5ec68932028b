/*
 * Iterates positions 0 to size-1, with subclasses supplying get and removeAt. remove steps the
 * index back and shrinks size, so iteration continues at the element that shifted into the removed
 * slot.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class IndexedIterator<T> implements Iterator<T>, IteratorMarker {
    /**
     * Set by next and cleared by remove, so a second remove without another next throws
     * IllegalStateException.
     */
    public boolean canRemove;
    public int index;
    public int size;

    public IndexedIterator(int i) {
        this.size = i;
    }

    public abstract T get(int i);

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override // java.util.Iterator
    public final T next() {
        if (hasNext()) {
            T obj = get(this.index);
            this.index++;
            this.canRemove = true;
            return obj;
        }
        throw new NoSuchElementException();
    }

    public abstract void removeAt(int i);

    @Override // java.util.Iterator
    public final void remove() {
        if (this.canRemove) {
            // Example: after next returned index 2, index is 3; remove sets it back to 2, removes
            // there and cuts size by one.
            int i = this.index - 1;
            this.index = i;
            removeAt(i);
            this.size--;
            this.canRemove = false;
            return;
        }
        throw new IllegalStateException("Call next() before removing an element.");
    }
}
