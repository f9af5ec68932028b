/*
 * Read-only iterator over source by position. It yields source.d(i) for i from 0 up to the value
 * source.h() returned at construction, so a later change in that value is not seen. remove is
 * unsupported.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator2 implements Iterator {
    public final imb source;
    public int index;
    public final int size;

    public IndexedIterator2(imb source) {
        this.source = source;
        this.index = 0;
        this.size = source.h();
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final Object next() {
        int i = this.index;
        if (i >= this.size) {
            throw new NoSuchElementException();
        }
        this.index = i + 1;
        return this.source.d(i);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
