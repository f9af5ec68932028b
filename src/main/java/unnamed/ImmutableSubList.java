/*
 * Read-only view over a range of another immutable array list. Indices are shifted by offset into
 * the backing list, and the view shares the backing internal array, so it copies no elements.
 */
package unnamed;

public final class ImmutableSubList extends ImmutableArrayBase {
    public final transient int length;
    public final transient int offset;
    public final ImmutableArrayBase backing;

    public ImmutableSubList(ImmutableArrayBase backing, int offset, int length) {
        this.backing = backing;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        // The index is checked against the view length, not the backing size, so index 3 in a view
        // of length 3 fails even when the backing list is larger.
        ListPreconditions.checkElementIndex(index, this.length);
        return this.backing.get(index + this.offset);
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final boolean isPartial() {
        // Reports partial regardless of whether the range happens to span the whole backing list.
        return true;
    }

    @Override
    public final Object[] internalArray() {
        return this.backing.internalArray();
    }

    @Override
    public final int internalArrayStart() {
        // Offsets add up; for example, a view at offset 2 over a backing list starting at array
        // index 5 starts at 7.
        return this.backing.internalArrayStart() + this.offset;
    }

    @Override
    public final int internalArrayEnd() {
        // The end is exclusive and equals start plus length; for example, 7 + 4 = 11.
        return this.backing.internalArrayStart() + this.offset + this.length;
    }

    @Override
    public final ImmutableArrayBase subList(int fromIndex, int toIndex) {
        ListPreconditions.checkPositionIndexes(fromIndex, toIndex, this.length);
        int i = this.offset;
        // Shifts the bounds into the backing list; for example, subList(1, 3) on a view at offset
        // 2 asks the backing list for (3, 5).
        return this.backing.subList(fromIndex + i, toIndex + i);
    }
}
