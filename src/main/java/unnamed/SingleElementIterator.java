/*
 * Yields its value once: hasNext is true until next has returned the value, after which next
 * throws NoSuchElementException.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * Iterator over exactly one element.
 */
public final class SingleElementIterator extends IndexedIteratorBase {

    public final Object value;
    /**
     * False on creation; next sets it, and nothing resets it.
     */
    public boolean consumed;

    public SingleElementIterator(Object value) {
        super(2);
        this.value = value;
    }

    @Override
    public boolean hasNext() {
        return !consumed;
    }

    @Override
    public Object next() {
        // Single-shot: throw if already consumed
        if (this.consumed) {
            throw new NoSuchElementException();
        }
        this.consumed = true;
        return this.value;
    }
}
