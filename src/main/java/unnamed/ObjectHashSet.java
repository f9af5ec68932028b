/*
 * Open-addressing hash set over a power-of-two table with linear probing, where mask is the table
 * length minus one. add ignores elements already present and doubles the table once size reaches
 * threshold, re-placing every entry. shiftKeys closes the gap left by a removed entry so that
 * later probe runs stay reachable. There is no constructor, so table, mask and threshold must be
 * set consistently before add is first called.
 */
package unnamed;

public final class ObjectHashSet<T> {
    public int mask;
    public int size;
    public int threshold;
    public T[] table;

    public final void add(SetElement element) {
        T[] tArr = this.table;
        int i = this.mask;
        // Fibonacci hashing spreads the hash code before masking
        int spread = element.hashCode() * -1640531527;
        int iHash = (spread ^ spread >>> 16) & i;
        T t2 = tArr[iHash];
        probe: {
            // An equal element at the home slot or later in the probe run means no insert, while
            // the first empty slot ends the run and takes the element.
            if (t2 != null) {
                if (t2.equals(element)) {
                    return;
                }
                Object next;
                do {
                    iHash = (iHash + 1) & i;
                    next = tArr[iHash];
                    if (next == null) {
                        break probe;
                    }
                } while (!next.equals(element));
                return;
            }
        }
        tArr[iHash] = (T) element;
        int i2 = this.size + 1;
        this.size = i2;
        // For example, with 16 slots and threshold 12, the twelfth insert builds a 32-slot table
        // with mask 31 and threshold 24.
        if (i2 < this.threshold) {
            return;
        }
        T[] tArr2 = this.table;
        int length = tArr2.length;
        int i3 = length << 1;
        int i4 = i3 - 1;
        Object[] tArr3 = new Object[i3];
        int i5 = i2;
        // Moves exactly size entries, scanning the old table downward from its end for each
        // non-null slot.
        while (true) {
            int i6 = i5 - 1;
            if (i5 == 0) {
                this.mask = i4;
                this.threshold = (int) (i3 * 0.75f);
                this.table = (T[]) tArr3;
                return;
            }
            Object t3;
            do {
                length--;
                t3 = tArr2[length];
            } while (t3 == null);
            int spread2 = t3.hashCode() * -1640531527;
            int iHash2 = (spread2 ^ spread2 >>> 16) & i4;
            if (tArr3[iHash2] != null) {
                do {
                    iHash2 = (iHash2 + 1) & i4;
                } while (tArr3[iHash2] != null);
            }
            tArr3[iHash2] = tArr2[length];
            i5 = i6;
        }
    }

    /**
     * Takes the emptied slot, the mask and the table, and lowers size by one before any entries
     * are shifted.
     */
    public final void shiftKeys(int i, int i2, Object[] tArr) {
        this.size--;
        while (true) {
            int i3 = i + 1;
            while (true) {
                i3 &= i2;
                Object t = tArr[i3];
                if (t == null) {
                    tArr[i] = null;
                    return;
                }
                int spread = t.hashCode() * -1640531527;
                int iHash = (spread ^ spread >>> 16) & i2;
                // Move the entry back when its home slot is not between the gap and its current slot
                if (i <= i3 ? i >= iHash || iHash > i3 : i >= iHash && iHash > i3) {
                    tArr[i] = t;
                    i = i3;
                    break;
                }
                i3++;
            }
        }
    }
}
