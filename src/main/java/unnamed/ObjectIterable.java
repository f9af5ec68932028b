/*
 * Iterable view over an ObjectSource. Each iterator() call creates a new ObjectSourceIterator over
 * the same shared source.
 */
package unnamed;

import java.util.Iterator;

public final class ObjectIterable implements Iterable<Object>, KMarkers {
    public final ObjectSource source;

    public ObjectIterable(ObjectSource objectSource) {
        this.source = objectSource;
    }

    @Override // java.lang.Iterable
    public final Iterator<Object> iterator() {
        // The raw iterator is cast twice to reach Iterator<Object>. This is an unchecked
        // conversion.
        return (Iterator<Object>) (Iterator) new ObjectSourceIterator(this.source);
    }
}
