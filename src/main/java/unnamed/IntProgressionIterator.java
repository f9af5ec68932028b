/*
 * Read-only iterator over an inclusive arithmetic progression of ints. It yields nextValue, steps
 * it on, and stops after handing out the end value. next boxes each value from nextInt, and remove
 * always throws.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntProgressionIterator implements Iterator, ReadOnlyCollectionMarker {
    public final int step;
    public final int end;
    public boolean hasNextValue;
    public int nextValue;

    public IntProgressionIterator(int i, int i2, int i3) {
        this.step = i3;
        this.end = i2;
        boolean z = true;
        // The range is empty when a positive step starts above the end, or a zero or negative step
        // starts below it. An empty range parks nextValue at the end value.
        if (i3 <= 0 ? i < i2 : i > i2) {
            z = false;
        }
        this.hasNextValue = z;
        this.nextValue = !z ? i2 : i;
    }

    /**
     * The end value must be one the progression lands on exactly. For example, (1, 7, 3) yields 1,
     * 4, 7 and then clears the flag, so the next call throws NoSuchElementException.
     */
    public final int nextInt() {
        int i = this.nextValue;
        if (i != this.end) {
            this.nextValue = this.step + i;
        } else {
            if (!this.hasNextValue) {
                throw new NoSuchElementException();
            }
            this.hasNextValue = false;
        }
        return i;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNextValue;
    }

    @Override
    public final Object next() {
        return Integer.valueOf(nextInt());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
