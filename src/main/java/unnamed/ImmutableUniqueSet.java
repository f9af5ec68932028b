/*
 * Builds immutable, null-rejecting hash sets from an element array and compares them with any Set.
 * construct removes duplicates into an open-addressed table sized by chooseTableSize. It returns
 * the shared empty set, a singleton, or a RegularUniqueSet carrying the table, the packed
 * elements, the mask and the summed element hashes.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

public abstract class ImmutableUniqueSet extends ImmutableItemCollection implements Set {
    public transient ImmutableSequence table;

    /**
     * Picks a power-of-two size that stays at most 0.7 full. For 5: highestOneBit(4) = 4 doubles
     * to 8, and 8 × 0.7 = 5.6 ≥ 5, so the result is 8; for 6 it doubles again to 16. Sizes at or
     * above the threshold get 2^30, and 2^30 or more throws.
     */
    public static int chooseTableSize(int setSize) {
        setSize = Math.max(setSize, 2);
        if (setSize >= 751619276) {
            if (setSize >= 1073741824) {
                throw new IllegalArgumentException("collection too large");
            }
            return 1073741824;
        }
        int tableSize = Integer.highestOneBit(setSize - 1);
        do {
            tableSize += tableSize;
        } while (tableSize * 0.7d < setSize);
        return tableSize;
    }

    /**
     * Only the first n entries are read, and the caller's array is modified: unique elements are
     * packed to its front and the rest are nulled.
     */
    public static ImmutableUniqueSet construct(int n, Object... elements) {
        switch (n) {
            case 0:
                return RegularUniqueSet.EMPTY;
            case 1:
                Object element = elements[0];
                // getClass() throws NullPointerException for a null element.
                element.getClass();
                return new SingletonUniqueSet(element);
            default:
                int tableSize = chooseTableSize(n);
                Object[] table = new Object[tableSize];
                int mask = table.length - 1;
                int hashCode = 0;
                int uniques = 0;
                for (int i = 0; i < n; i++) {
                    Object element2 = elements[i];
                    if (element2 == null) {
                        throw new NullPointerException(ShortDramaLoginCheck.concatIndex(i, "at index "));
                    }
                    int hash = element2.hashCode();
                    int j = HashSmearing.smear(hash);
                    // Linear probing: a collision with an unequal element moves on to the next
                    // slot, wrapping through the mask, while an equal element is a duplicate and
                    // is dropped.
                    while (true) {
                        int index = j & mask;
                        Object cur = table[index];
                        if (cur == null) {
                            elements[uniques] = element2;
                            table[index] = element2;
                            hashCode += hash;
                            uniques++;
                            break;
                        } else if (cur.equals(element2)) {
                            break;
                        } else {
                            j++;
                        }
                    }
                }
                Arrays.fill(elements, uniques, n, null);
                if (uniques == 1) {
                    Object element3 = elements[0];
                    element3.getClass();
                    return new SingletonUniqueSet(element3);
                }
                int expectedTableSize = tableSize / 2;
                // Many duplicates leave the table oversized, so it is rebuilt from the packed
                // uniques; e.g. n = 12 gives 32 slots, but 3 uniques need only 8, which is less
                // than 16.
                if (chooseTableSize(uniques) < expectedTableSize) {
                    return construct(uniques, elements);
                }
                int bitmapHalf = elements.length >> 1;
                int bitmapQuarter = (elements.length >> 2) + bitmapHalf;
                // The elements array is trimmed to uniques only when it would be under three
                // quarters full; e.g. a length of 8 is kept as is at 6 or more uniques.
                Object[] elements2 = uniques < bitmapQuarter ? Arrays.copyOf(elements, uniques) : elements;
                return new RegularUniqueSet(hashCode, mask, uniques, elements2, table);
        }
    }

    @Override // java.util.Set
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ImmutableUniqueSet) {
            boolean z = this instanceof RegularUniqueSet;
            boolean z2 = object instanceof RegularUniqueSet;
            // The precomputed hash sums allow a cheap early mismatch, but only when both sides are
            // RegularUniqueSet.
            if (z && z2 && hashCode() != object.hashCode()) {
                return false;
            }
        }
        if (object == this) {
            return true;
        }
        if (object instanceof Set) {
            Set<?> that = (Set) object;
            try {
                if (size() == that.size()) {
                    return containsAll(that);
                }
            } catch (NullPointerException | ClassCastException unused) {
                return false;
            }
            return false;
        }
        return false;
    }

    @Override // java.util.Set
    public int hashCode() {
        int result = 0;
        Iterator<Object> it = iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            result += obj != null ? obj.hashCode() : 0;
        }
        return result;
    }
}
