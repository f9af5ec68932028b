/*
 * Read-only list view over a shared Object array that stores values in pairs; get exposes one slot
 * of each pair, and size is the length given at construction.
 */
package unnamed;

public final class EntryArrayList extends ImmutableArrayBase {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int length;

    public EntryArrayList(int offset, int length, Object[] elements) {
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final Object get(int index) {
        ListPreconditions.checkIndex(index, this.length);
        // elements are stored in pairs; offset picks the slot within each pair
        Object obj = this.elements[(index + index) + this.offset];
        obj.getClass();
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
