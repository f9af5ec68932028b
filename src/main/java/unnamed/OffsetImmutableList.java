/*
 * Read-only window of length elements over another ImmutableSequence, starting offset elements in
 * and sharing its backing array. Each index is shifted by offset before it reaches the parent
 * list.
 */
package unnamed;

public final class OffsetImmutableList extends ImmutableSequence {
    public final ImmutableSequence list;
    public final transient int length;
    public final transient int offset;

    public OffsetImmutableList(ImmutableSequence immutableSequence, int i, int i2) {
        this.list = immutableSequence;
        this.offset = i;
        this.length = i2;
    }

    @Override // unnamed.ImmutableSequence
    public final Object[] internalArray() {
        return this.list.internalArray();
    }

    @Override // java.util.List
    public final Object get(int i) {
        IndexChecks.checkElementIndex(i, this.length);
        // With offset 2 and length 3, get(0) reads parent index 2 and get(2) reads index 4.
        return this.list.get(i + this.offset);
    }

    @Override // unnamed.ImmutableSequence
    public final int getOffsetStart() {
        return this.list.getOffsetStart() + this.offset;
    }

    @Override // unnamed.ImmutableSequence
    public final int getTotalLength() {
        return this.list.getOffsetStart() + this.offset + this.length;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final int size() {
        return this.length;
    }

    @Override // unnamed.ImmutableSequence
    public final ImmutableSequence subList(int i, int i2) {
        IndexChecks.checkPositionIndexes(i, i2, this.length);
        int i3 = this.offset;
        // The window is cut from the parent with shifted bounds, so subList(1, 3) at offset 2
        // becomes list.subList(3, 5) rather than a view of a view.
        return this.list.subList(i + i3, i2 + i3);
    }
}
