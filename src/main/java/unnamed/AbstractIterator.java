/*
 * Lets a subclass yield elements one at a time through computeNext. computeNext must either store
 * a value in nextValue and set state to 1, or set state to 2 at the end. hasNext and next call it
 * only when no value is cached, and next clears the cache by returning state to 0.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

// state: 0 = not computed, 1 = value ready, 2 = done, 3 = computing / failed
public abstract class AbstractIterator<T> implements Iterator<T>, bg4 {
    public int state;
    public T nextValue;

    public abstract void computeNext();

    @Override
    public final boolean hasNext() {
        int i = this.state;
        if (i == 0) {
            // The failed state is set first, so if computeNext throws or sets neither 1 nor 2, the
            // next hasNext call throws instead of looping.
            this.state = 3;
            computeNext();
            return this.state == 1;
        }
        if (i == 1) {
            return true;
        }
        if (i == 2) {
            return false;
        }
        throw new IllegalArgumentException("hasNext called when the iterator is in the FAILED state.");
    }

    @Override
    public final T next() {
        int i = this.state;
        if (i == 1) {
            this.state = 0;
            return this.nextValue;
        }
        if (i != 2) {
            this.state = 3;
            computeNext();
            if (this.state == 1) {
                this.state = 0;
                return this.nextValue;
            }
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
