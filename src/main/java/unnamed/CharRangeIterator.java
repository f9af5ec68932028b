/*
 * Walks characters from a first value to a last value by a fixed step, in either direction, and
 * returns each one as a boxed Character; removal is refused.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

public final class CharRangeIterator implements Iterator, bg4 {
    public final int last;
    public final int step;
    public boolean hasMore;
    public int current;

    public CharRangeIterator(char first, char last, int step) {
        this.step = step;
        this.last = last;
        boolean notEmpty = false;
        // A positive step needs first <= last, and a zero or negative step needs first >= last;
        // otherwise the range is empty, hasMore is false and the first next() throws.
        if (step > 0 ? Intrinsics.compare(first, last) <= 0 : Intrinsics.compare(first, last) >= 0) {
            notEmpty = true;
        }
        this.hasMore = notEmpty;
        this.current = !notEmpty ? (int) last : (int) first;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override // java.util.Iterator
    public final Object next() {
        // Example: 'a' to 'c' with step 1 returns 'a' and then 'b' by stepping; when current
        // reaches 'c', next() clears hasMore and returns 'c', so the last value comes out once.
        int i = this.current;
        if (i != this.last) {
            this.current = this.step + i;
        } else {
            if (!this.hasMore) {
                throw new NoSuchElementException();
            }
            this.hasMore = false;
        }
        return Character.valueOf((char) i);
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
