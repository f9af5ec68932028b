/*
 * Set kept in one power-of-two array with open addressing and linear probing. add mixes an
 * element's hash, walks forward from its home slot to an equal element or an empty slot, and
 * doubles the table once size reaches threshold. backShiftDelete clears a slot and pulls later
 * chain members back so probing still finds them. table, mask (length minus one) and threshold
 * must be set before add, since nothing here creates them.
 */
package unnamed;

public final class OpenAddressSet<T> {
    public int mask;
    public int size;
    public int threshold;
    public T[] table;

    public final void add(Disposable2 e2) {
        T[] objArr = this.table;
        int i = this.mask;
        // Spread the hash so that the low bits used as the index are well mixed
        int hashCode = e2.hashCode() * (-1640531527);
        int i2 = (hashCode ^ (hashCode >>> 16)) & i;
        T t = objArr[i2];
        if (t != null) {
            // An element found equal by equals stops the insertion and leaves size unchanged.
            if (t.equals(e2)) {
                return;
            }
            while (true) {
                i2 = (i2 + 1) & i;
                T t2 = objArr[i2];
                if (t2 == null) {
                    break;
                } else if (t2.equals(e2)) {
                    return;
                }
            }
        }
        objArr[i2] = (T) e2;
        int i3 = this.size + 1;
        this.size = i3;
        // After a resize to 32 slots the threshold is 24, so the table doubles again when the 24th
        // element lands.
        if (i3 >= this.threshold) {
            // Grow to twice the capacity and reinsert every element
            T[] tArr = this.table;
            int length = tArr.length;
            int i4 = length << 1;
            int i5 = i4 - 1;
            T[] tArr2 = (T[]) new Object[i4];
            while (true) {
                if (i3 == 0) {
                    break;
                }
                // Scans the old array downward from its end, skipping empty slots, until all size
                // elements have moved; no equals checks are needed because they are already
                // distinct.
                do {
                    length--;
                } while (tArr[length] == null);
                int i6 = (tArr[length].hashCode() * (-1640531527));
                int i7 = (i6 ^ (i6 >>> 16)) & i5;
                if (tArr2[i7] != null) {
                    while (true) {
                        i7 = (i7 + 1) & i5;
                        if (tArr2[i7] == null) {
                            break;
                        }
                    }
                }
                tArr2[i7] = tArr[length];
                i3--;
            }
            this.mask = i5;
            this.threshold = (int) (i4 * 0.75f);
            this.table = (T[]) tArr2;
        }
    }

    // Clears the slot at the given index and shifts later entries of the probe chain back into it
    public final void backShiftDelete(int i, int i2, Object[] objArr) {
        // i must be an occupied slot and i2 the mask.
        this.size--;
        while (true) {
            int i3 = i + 1;
            while (true) {
                i3 &= i2;
                Object obj = objArr[i3];
                if (obj == null) {
                    objArr[i] = null;
                    return;
                }
                int hashCode = obj.hashCode() * (-1640531527);
                int i4 = (hashCode ^ (hashCode >>> 16)) & i2;
                // Moves the entry only if its home slot i4 lies outside the cyclic range (i, i3];
                // the second branch covers a chain that wrapped past zero. With mask 7, i=6 and
                // i3=1, an entry whose home is 7 stays, while one whose home is 4 moves into slot
                // 6.
                if (i <= i3 ? (i >= i4 || i4 > i3) : (i >= i4 && i4 > i3)) {
                    objArr[i] = obj;
                    i = i3;
                    break;
                }
                i3++;
            }
        }
    }
}
