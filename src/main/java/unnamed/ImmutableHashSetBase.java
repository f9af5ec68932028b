/*
 * Base for immutable hash sets, with a factory that removes duplicates while placing elements in
 * an open-addressing table with linear probing. construct returns one of three shapes: the shared
 * empty set for zero elements, a single-element set, or a table-backed set that keeps encounter
 * order in a separate element array. equals compares hash codes as a fast reject between two
 * table-backed sets before checking size and containment, and the list view is built once and then
 * cached.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

public abstract class ImmutableHashSetBase extends e8a implements Set {
    public transient j9a cachedAsList;

    /**
     * Returns a power-of-two table size that keeps the load factor at or below 0.7, with inputs
     * below 2 raised to 2. For i = 5, highestOneBit(4) = 4 doubles to 8, and since 8 * 0.7 = 5.6
     * is not below 5, it returns 8. For i = 2 the loop passes 2 and stops at 4.
     */
    public static int tableSizeFor(int i) {
        int max = Math.max(i, 2);
        if (max < 751619276) {
            int highestOneBit = Integer.highestOneBit(max - 1);
            do {
                highestOneBit += highestOneBit;
            } while (highestOneBit * 0.7d < max);
            return highestOneBit;
        }
        // Counts past the loop's range are capped at a table of 2^30, and anything at 2^30 or
        // above throws.
        if (max < 1073741824) {
            return 1073741824;
        }
        throw new IllegalArgumentException("collection too large");
    }

    /**
     * Reads the first i entries of objArr, rejects nulls, and moves the distinct ones to the front
     * of that same array in encounter order, so the caller's array is modified.
     */
    public static ImmutableHashSetBase construct(int i, Object... objArr) {
        Object[] copyOf;
        if (i == 0) {
            return sda.D;
        }
        if (i != 1) {
            int tableSizeFor = tableSizeFor(i);
            Object[] objArr2 = new Object[tableSizeFor];
            int i2 = tableSizeFor - 1;
            int i3 = 0;
            int i4 = 0;
            for (int i5 = 0; i5 < i; i5++) {
                Object concatIndex = objArr[i5];
                // A null element throws NullPointerException naming its index, and no set is
                // returned.
                if (concatIndex != null) {
                    int hashCode = concatIndex.hashCode();
                    int m = r65.m(hashCode);
                    while (true) {
                        // Linear probing masks the smeared hash to the table and steps forward
                        // until it finds an empty slot or an equal element. The load limit of 0.7
                        // guarantees an empty slot exists, so the loop ends.
                        int i6 = m & i2;
                        Object obj = objArr2[i6];
                        if (obj == null) {
                            objArr[i3] = concatIndex;
                            objArr2[i6] = concatIndex;
                            // The set's hash is the sum of the hash codes of the elements actually
                            // kept, which matches the Set.hashCode contract.
                            i4 += hashCode;
                            i3++;
                            break;
                        }
                        if (obj.equals(concatIndex)) {
                            break;
                        }
                        m++;
                    }
                } else {
                    throw new NullPointerException(kz7.c(i5, "at index "));
                }
            }
            // Clears the trailing slots freed when duplicates were dropped.
            Arrays.fill(objArr, i3, i, (Object) null);
            // Duplicates can shrink the input to one element, which then takes the single-element
            // form.
            if (i3 == 1) {
                Object obj2 = objArr[0];
                obj2.getClass();
                return new bea(obj2);
            }
            int i7 = tableSizeFor / 2;
            // Rebuilds with a smaller table when many duplicates were dropped. For example, 20
            // inputs give a 32-slot table, but 3 distinct elements need only 8 slots, which is
            // below 16, so construct runs again with 3.
            if (tableSizeFor(i3) < i7) {
                return construct(i3, objArr);
            }
            int length = objArr.length;
            // Trims the element array when less than three quarters of it is used. For example, a
            // length of 16 gives 8 + 4 = 12, so 11 or fewer elements get an exact-size copy.
            int i8 = (length >> 1) + (length >> 2);
            copyOf = i3 < i8 ? Arrays.copyOf(objArr, i3) : objArr;
            return new sda(i4, i2, i3, copyOf, objArr2);
        }
        // When i is 1, hashing is skipped, and getClass() throws NullPointerException on a null
        // element.
        Object obj3 = objArr[0];
        obj3.getClass();
        return new bea(obj3);
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean equals(Object obj) {
        boolean z;
        if (obj == this) {
            return true;
        }
        // Two table-backed sets with different hash codes cannot be equal, so this skips the
        // element-by-element comparison.
        if ((obj instanceof ImmutableHashSetBase) && (this instanceof sda) && (obj instanceof sda) && hashCode() != obj.hashCode()) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        // Objects that are not sets are never equal. Otherwise equality needs the same size and
        // every element of the other set present here, and a NullPointerException or
        // ClassCastException from either check counts as not equal.
        if (!(obj instanceof Set)) {
            return false;
        }
        Set set = (Set) obj;
        try {
            if (size() != set.size()) {
                return false;
            }
            try {
                z = containsAll(set);
            } catch (NullPointerException | ClassCastException e) {
                z = false;
            }
            return z;
        } catch (NullPointerException | ClassCastException e2) {
            return false;
        }
    }

    @Override // java.util.Collection, java.util.Set
    public int hashCode() {
        Iterator it = iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            i += next != null ? next.hashCode() : 0;
        }
        return i;
    }

    @Override // unnamed.e8a
    public j9a i() {
        // Builds the list view on the first call and reuses it afterwards; the field is transient,
        // so it is not serialized and is rebuilt on demand.
        j9a listFromCollection = this.cachedAsList;
        if (listFromCollection == null) {
            listFromCollection = createAsList();
            this.cachedAsList = listFromCollection;
        }
        return listFromCollection;
    }

    public j9a createAsList() {
        Object[] array = toArray(e8a.v);
        m8a emptyIterator = j9a.w;
        return j9a.s(array.length, array);
    }
}
