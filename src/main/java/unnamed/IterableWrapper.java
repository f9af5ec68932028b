package unnamed;

import kotlin.sequences.Sequence;
import java.util.Iterator;

/**
 * Adapts an Iterable to Sequence by delegating each call to iterable.iterator().
 */
public final class IterableWrapper implements Sequence<Object>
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
