/*
 * Read-only view that shows another list in reverse order without copying it: index i maps to size
 * - 1 - i of the forward list, searches swap indexOf with lastIndexOf, and reverse() hands back
 * the original.
 */
package unnamed;

public final class ReverseImmutableList extends ReadOnlyList {
    public final transient ReadOnlyList forward;

    public ReverseImmutableList(ReadOnlyList readOnlyList) {
        super(0);
        this.forward = readOnlyList;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.forward.contains(obj);
    }

    @Override
    public final Object get(int i) {
        ReadOnlyList forwardList = this.forward;
        IndexChecks.checkElementIndex(i, forwardList.size());
        // For size 5, get(0) reads forward index 4 and get(4) reads forward index 0; an
        // out-of-range index is rejected before the lookup.
        return forwardList.get((forwardList.size() - 1) - i);
    }

    @Override
    public final int indexOf(Object obj) {
        // The first match in reversed order is the last match in forward order: forward [a, b, a]
        // gives lastIndexOf 2, which maps to 0.
        int iLastIndexOf = this.forward.lastIndexOf(obj);
        if (iLastIndexOf >= 0) {
            return (this.forward.size() - 1) - iLastIndexOf;
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        int iIndexOf = this.forward.indexOf(obj);
        if (iIndexOf >= 0) {
            return (this.forward.size() - 1) - iIndexOf;
        }
        return -1;
    }

    @Override
    public final int size() {
        return this.forward.size();
    }

    @Override
    public final ReadOnlyList reverse() {
        return this.forward;
    }

    @Override
    public final ReadOnlyList subList(int i, int i2) {
        ReadOnlyList forwardList = this.forward;
        IndexChecks.checkPositionIndexes(i, i2, forwardList.size());
        // The reversed range [i, i2) is the forward range [size - i2, size - i): with size 5,
        // subList(1, 3) takes forward [2, 4) and reverses it.
        return forwardList.subList(forwardList.size() - i2, forwardList.size() - i).reverse();
    }
}
