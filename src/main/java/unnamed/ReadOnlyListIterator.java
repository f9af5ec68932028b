/*
 * Bidirectional iterator over an ImmutableArrayBase whose cursor sits between elements. next
 * returns the element at the cursor and advances, while previous steps back first and returns that
 * element. add and set throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ReadOnlyListIterator extends IndexedIteratorBase implements ListIterator {
    public final ImmutableArrayBase list;
    public int position;
    public final int size;

    public ReadOnlyListIterator(ImmutableArrayBase immutableArrayBase, int i) {
        super(2);
        int size = immutableArrayBase.size();
        // The start must lie in 0..size, where size means the position after the last element.
        // size is read once, here.
        ListPreconditions.checkPositionIndex(i, size);
        this.size = size;
        this.position = i;
        this.list = immutableArrayBase;
    }

    public final Object elementAt(int i) {
        return this.list.get(i);
    }

    @Override
    @Deprecated
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // For example, with size 3 and position 2, next returns index 2 and leaves position at 3.
        // There hasNext is false, and previous returns index 2 again.
        int i = this.position;
        this.position = i + 1;
        return elementAt(i);
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        int i = this.position - 1;
        this.position = i;
        return elementAt(i);
    }

    @Override
    public final int previousIndex() {
        return this.position - 1;
    }

    @Override
    @Deprecated
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
