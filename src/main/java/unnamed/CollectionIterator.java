/*
 * Iterator over an IndexedCollection whose upper bound is fixed when the iterator is created.
 */
package unnamed;

public final class CollectionIterator extends IndexedCollection.IteratorBase {
    public final IndexedCollection collection;
    public int index;
    public final int size;

    public CollectionIterator(IndexedCollection indexedCollection) {
        collection = indexedCollection;
        // The size is read once here, so hasNext ignores elements added or removed afterwards.
        size = indexedCollection.size();
    }

    @Override
    public final boolean hasNext() {
        return index < size;
    }
}
