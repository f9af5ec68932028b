/*
 * A live key-set view over a BuilderMap. Size, membership, emptiness, clearing and iteration all
 * read or change the map directly, so edits through the view show in the map and the reverse. A
 * key cannot be inserted without a value, so both add methods always throw. remove, removeAll and
 * retainAll first call checkIsMutable on the map.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class MapKeySetView<E> extends AbstractSetView<E> {
    public final BuilderMap<E, ?> map;

    public MapKeySetView(BuilderMap<E, ?> builderMap) {
        super(0);
        this.map = builderMap;
    }

    @Override
    public final boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection<? extends E> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        throw new UnsupportedOperationException();
    }

    @Override
    public final int getSize() {
        return this.map.entryCount;
    }

    @Override
    public final Iterator<E> iterator() {
        BuilderMap<E, ?> builderMap = this.map;
        builderMap.getClass();
        return new BuilderMap.KeysIterator<>(builderMap);
    }

    @Override
    public final boolean remove(Object obj) {
        BuilderMap<E, ?> builderMap = this.map;
        builderMap.checkIsMutable();
        // findKey gives a negative index when the key is absent. In that case remove returns false
        // and leaves the map unchanged.
        int index = builderMap.findKey((E) obj);
        if (index < 0) {
            return false;
        }
        builderMap.removeKeyAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection<?> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        this.map.checkIsMutable();
        // The mutability check runs before the inherited loop, so a read-only map fails at once,
        // even when the collection is empty.
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection<?> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        this.map.checkIsMutable();
        return super.retainAll(collection);
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }
}
