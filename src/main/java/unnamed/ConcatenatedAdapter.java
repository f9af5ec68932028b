/*
 * Presents several child item sequences as one composite sequence. The constructor walks the
 * children once, records the running count and length totals before each child, and maps each key
 * to its child's position. length and count then return the stored totals in constant time. The
 * list form uses each element's delegate as the child and its value as the key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/** Concatenates child sequences, keeping the start offsets of each child. */
public final class ConcatenatedAdapter extends CompositeSequence {
    public final ItemSequence[] children;
    public final int[] lengthStarts;
    public final int[] indexStarts;
    public final Object[] keys;
    public final HashMap<Object, Integer> keyToIndex;
    public final int totalCount;
    public final int totalLength;

    public ConcatenatedAdapter(ItemSequence[] childArray, Object[] keyArray, IndexOrder indexOrder) {
        super(indexOrder);
        int length = childArray.length;
        this.children = childArray;
        this.lengthStarts = new int[length];
        this.indexStarts = new int[length];
        this.keys = keyArray;
        this.keyToIndex = new HashMap<>();
        int countSum = 0;
        int lengthSum = 0;
        int index = 0;
        for (ItemSequence child : childArray) {
            this.children[index] = child;
            // These are prefix sums taken before the current child: counts 3, 5 and 2 give
            // indexStarts 0, 3, 8 and totalCount 10. lengthStarts builds the same sums from
            // length().
            this.indexStarts[index] = countSum;
            this.lengthStarts[index] = lengthSum;
            countSum += child.count();
            lengthSum += this.children[index].length();
            // keyArray must be at least as long as childArray, or indexing fails here; a repeated
            // key maps to its last child.
            this.keyToIndex.put(keyArray[index], index);
            index++;
        }
        this.totalCount = countSum;
        this.totalLength = lengthSum;
    }

    @Override
    public final int length() {
        return this.totalLength;
    }

    @Override
    public final int count() {
        return this.totalCount;
    }

    public ConcatenatedAdapter(ArrayList list, IndexOrder indexOrder) {
        this(childrenOf(list), keysOf(list), indexOrder);
    }

    private static ItemSequence[] childrenOf(ArrayList list) {
        ItemSequence[] children = new ItemSequence[list.size()];
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Each list element must be a SourceHolder, otherwise this cast throws
            // ClassCastException.
            children[i] = ((SourceHolder) list.get(i)).getDelegate();
        }
        return children;
    }

    private static Object[] keysOf(ArrayList list) {
        Object[] keys = new Object[list.size()];
        int size = list.size();
        for (int i = 0; i < size; i++) {
            keys[i] = ((SourceHolder) list.get(i)).getValue();
        }
        return keys;
    }
}
