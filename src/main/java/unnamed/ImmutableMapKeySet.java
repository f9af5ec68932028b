/*
 * Presents an immutable map's keys as a set backed by a supplied list of those keys. Iteration,
 * array copies and asList use the list, while contains and size ask the map.
 */
package unnamed;

import java.util.Iterator;

public final class ImmutableMapKeySet extends ImmutableSetBase {
    public final transient ImmutableMap map;
    public final transient ImmutableList asList;

    public ImmutableMapKeySet(ImmutableMap map, ImmutableList asList) {
        this.map = map;
        this.asList = asList;
    }

    @Override
    public final int copyIntoArray(Object[] objArr) {
        return this.asList.copyIntoArray(objArr);
    }

    @Override
    public final boolean contains(Object obj) {
        // A key counts as present only when the map returns a non-null value for it.
        return this.map.get(obj) != null;
    }

    @Override
    public final ImmutableCollection asList() {
        return this.asList;
    }

    @Override
    public final Iterator iterator() {
        return this.asList.listIterator(0);
    }

    @Override
    public final int size() {
        return this.map.size;
    }
}
