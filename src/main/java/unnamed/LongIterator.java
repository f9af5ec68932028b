/*
 * Cursor over a sequence of long start and end pairs. next advances and reports whether a current
 * pair exists, and getStart and getEnd read that pair.
 */
package unnamed;

import java.util.NoSuchElementException;

public interface LongIterator {

    /**
     * Shared empty instance: next is always false and both accessors throw NoSuchElementException.
     */
    public LongIterator EMPTY = new LongIterator() {
        @Override
        public final long getStart() {
            throw new NoSuchElementException();
        }

        @Override
        public final long getEnd() {
            throw new NoSuchElementException();
        }

        @Override
        public final boolean next() {
            return false;
        }
    };

    public long getStart();

    public long getEnd();

    public boolean next();
}
