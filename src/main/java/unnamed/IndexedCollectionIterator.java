/*
 * Walks a BaseNode by position, asking it for item 0, then 1, up to the size it reported when the
 * iterator was built.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedCollectionIterator implements Iterator {
    public final int size;
    public final BaseNode source;
    public int index;

    public IndexedCollectionIterator(BaseNode baseNode) {
        this.source = baseNode;
        this.index = 0;
        // The size is read once, so items added to or removed from the node afterwards do not
        // change how far iteration goes.
        this.size = baseNode.getSize();
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final Object next() {
        // Returns the item at the current index and then advances; once the index reaches size it
        // throws NoSuchElementException.
        int i = this.index;
        if (i < this.size) {
            this.index = i + 1;
            return this.source.getItem(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        // Removal is never supported.
        throw new UnsupportedOperationException();
    }
}
