/*
 * Exposes one existing iterator as an ItemSequence; every iterator() call returns that same
 * instance, so its items can be walked only once.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorWrapper implements ItemSequence<Object> {
    public final Iterator iterator;

    public IteratorWrapper(Iterator it) {
        this.iterator = it;
    }

    @Override // unnamed.ItemSequence
    public final Iterator<Object> iterator() {
        return this.iterator;
    }
}
