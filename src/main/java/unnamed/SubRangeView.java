/*
 * A window of length elements starting at offset inside a parent CompactImmutableList, sharing the
 * parent's backing array. Index checks use this view's length, and reads and sublists are shifted
 * onto the parent, so nested sublists point at the parent instead of chaining views.
 */
package unnamed;

public final class SubRangeView extends CompactImmutableList {
    public final CompactImmutableList parent;
    public final transient int offset;
    public final transient int length;

    public SubRangeView(CompactImmutableList parent, int offset, int length) {
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object[] internalArray() {
        return this.parent.internalArray();
    }

    @Override
    public final int internalArrayStart() {
        // Bounds are relative to the parent's start, so they stay correct when the parent is
        // itself a view.
        return this.parent.internalArrayStart() + this.offset;
    }

    @Override
    public final Object get(int index) {
        // Example: with offset 2 and length 3, get(1) reads parent.get(3), while get(3) fails the
        // check.
        IndexChecks.checkElementIndex(index, this.length);
        return this.parent.get(this.offset + index);
    }

    @Override
    public final int internalArrayEnd() {
        return this.parent.internalArrayStart() + this.offset + this.length;
    }

    @Override
    public final boolean isPartialView() {
        // Reports true because only part of the shared array belongs to this list.
        return true;
    }

    @Override
    public final CompactImmutableList subList(int fromIndex, int toIndex) {
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, this.length);
        CompactImmutableList parentList = this.parent;
        int start = this.offset;
        // Example: with offset 2, subList(1, 3) becomes parent.subList(3, 5).
        return parentList.subList(fromIndex + start, toIndex + start);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
