/*
 * Base of immutable sets. The static factory dedups the leading n entries of an array into the
 * shared empty set, a singleton or a hash-table backed set. It overwrites the caller's array,
 * compacting unique elements to the front. Instances provide set equality, hashing and a list view
 * built once and cached.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;
import java.util.Set;

public abstract class ImmutableSet extends ImmutableCollectionBase implements Set {
    public static final int SPLITERATOR_CHARACTERISTICS = 0;
    /**
     * Filled on the first asMap call; transient, so it is null after deserialization and rebuilt
     * on demand.
     */
    public transient ImmutableList asMapCache;

    public ImmutableSet() {
        super(1);
    }

    /**
     * A null element throws with its index; among duplicates the first occurrence is kept.
     */
    public static ImmutableSet of(int n, Object... elements) {
        Object singleton;
        if (n == 0) {
            return RegularSet.EMPTY;
        }
        if (n != 1) {
            boolean complete = true;
            int tableSize = chooseTableSize(n);
            Object[] table = new Object[tableSize];
            int mask = tableSize - 1;
            int hashCode = 0;
            int j = 0;
            for (int i = 0; i < n; i++) {
                singleton = elements[i];
                Objects.requireNonNull(singleton, ShortDramaLoginCheck.concatIndex(i, "at index "));
                int newHashCode = singleton.hashCode();
                // Open addressing with linear probing over a smeared hash
                for (int k = (int) (Integer.rotateLeft((int) ((-862048943L) * newHashCode), 15) * 461845907L);; k++) {
                    int l = k & mask;
                    Object o = table[l];
                    if (o == null) {
                        // A new element goes into the table and is compacted to slot j of
                        // elements; the set hash sums the raw element hashes, as Set.hashCode
                        // requires.
                        table[l] = elements[j] = singleton;
                        j++;
                        hashCode += newHashCode;
                        break;
                    }
                    // An equal element is already stored, so this one is a duplicate and is
                    // skipped.
                    if (o.equals(singleton)) {
                        break;
                    }
                }
            }
            // Clears the unused tail so dropped duplicates are not kept in the array.
            Arrays.fill(elements, j, n, null);
            if (j == 1) {
                Object element = elements[0];
                Objects.requireNonNull(element);
                return new SingletonSet(element);
            }
            int newTableSize = chooseTableSize(j);
            // Heavy duplication leaves the table too sparse, so it is rebuilt for the unique
            // count. E.g. n=10 gives 16 slots, but 2 unique elements need only 4, and 4 < 8
            // triggers the rebuild.
            if (newTableSize < tableSize / 2) {
                return of(j, elements);
            }
            if (j <= 0) {
                complete = false;
            }
            if (!complete) {
                elements = Arrays.copyOf(elements, j);
            }
            // mask is tableSize - 1, valid as a bit mask because the size is a power of two.
            return new RegularSet(hashCode, mask, j, elements, table);
        }
        Object element = elements[0];
        Objects.requireNonNull(element);
        return new SingletonSet(element);
    }

    /**
     * Returns a power of two that keeps the load at or below 0.7. It starts above the highest bit
     * of max-1 and doubles until 0.7*size >= max: 5 gives 8 (5.6 >= 5), but 6 gives 16 (5.6 < 6).
     * Larger inputs are capped at 2^30, and anything past that throws.
     */
    public static int chooseTableSize(int i) {
        int max = Math.max(i, 2);
        if (max < 751619276) {
            int highestOneBit = Integer.highestOneBit(max - 1);
            do {
                highestOneBit += highestOneBit;
            } while (highestOneBit * 0.7d < max);
            return highestOneBit;
        }
        if (max < 1073741824) {
            return 1073741824;
        }
        throw new IllegalArgumentException("collection too large");
    }

    @Override // java.util.Set, java.util.Collection
    public boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof ImmutableSet) {
                ImmutableSet immutableSet = (ImmutableSet) obj;
                // Two table-backed sets whose hashes differ cannot be equal, a cheap rejection
                // before the element check.
                if (isPartialView() && immutableSet.isPartialView() && hashCode() != obj.hashCode()) {
                    return false;
                }
            }
            if (obj == this) {
                return true;
            }
            if (obj instanceof Set) {
                Set set = (Set) obj;
                try {
                    // For sets, equal size plus containment one way is enough; a set whose
                    // containsAll rejects the element types or nulls counts as unequal.
                    if (size() == set.size() && containsAll(set)) {
                        return true;
                    }
                } catch (ClassCastException | NullPointerException unused) {
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.util.Set, java.util.Collection
    public int hashCode() {
        return SetUtils.hashCodeOf(this);
    }

    public boolean isPartialView() {
        return this instanceof RegularSet;
    }

    public ImmutableList asMap() {
        ImmutableList immutableList = this.asMapCache;
        if (immutableList == null) {
            immutableList = createAsMap();
            this.asMapCache = immutableList;
        }
        return immutableList;
    }

    public ImmutableList createAsMap() {
        // The elements are copied in toArray order and wrapped as a list; the cache in asMap keeps
        // this from being rebuilt on each call.
        Object[] array = toArray(ImmutableCollectionBase.EMPTY_ARRAY);
        MapEntrySource mapEntrySource = ImmutableList.EMPTY_ITERATOR;
        return ImmutableList.createFromArray(array.length, array);
    }
}
