/*
 * Adapts any Iterable to IteratorSource by returning whatever the wrapped iterable's iterator()
 * gives on each call.
 */
package unnamed;

import java.util.Iterator;

public final class IterableWrapper implements IteratorSource<Object>
{
    public final Iterable iterable;
    
    public IterableWrapper(final Iterable iterable) {
        this.iterable = iterable;
    }
    
    @Override
    public final Iterator<Object> iterator() {
        return iterable.iterator();
    }
}
