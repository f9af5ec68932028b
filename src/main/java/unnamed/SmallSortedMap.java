/*
 * Sorted map that keeps up to 16 of its smallest keys in an array in key order and any larger keys
 * in an overflow TreeMap, created when first needed. Lookups binary-search the array, then try the
 * overflow. A put inserts into the array and pushes its last entry into the overflow when the
 * array is full; a removal pulls the smallest overflow entry back into the array. makeImmutable
 * freezes the map, after which mutating methods throw UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class SmallSortedMap extends AbstractMap {

    /**
     * Slots 0 to entryCount-1 hold SortedMapEntry objects in ascending key order; the field is
     * null until the first put and after clear.
     */
    public Object[] entries;

    public int entryCount;

    /**
     * Starts as an empty immutable map; getOverflowMap swaps it for a TreeMap.
     */
    public Map overflow = Collections.emptyMap();
    public Map overflowView = Collections.emptyMap();
    public boolean immutable;
    public volatile MapEntrySet entrySetCache;

    public static final int DEFAULT_FLAG = 0;

    /**
     * Replaces the shared empty map only while overflow is empty and not yet a TreeMap, so an
     * existing TreeMap is reused.
     */
    public final SortedMap getOverflowMap() {
        checkMutable();
        if (overflow.isEmpty() && !(overflow instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            overflow = treeMap;
            overflowView = treeMap.descendingMap();
        }
        return (SortedMap) overflow;
    }


    /**
     * Checks the index against entryCount rather than the array length, so slots past the live
     * entries cannot be read.
     */
    public final SortedMapEntry getEntry(int i) {
        if (i < entryCount) {
            return (SortedMapEntry) entries[i];
        } else {
            throw new ArrayIndexOutOfBoundsException(i);
        }
    }

    public void makeImmutable() {
        if (!immutable) {
            overflow = overflow.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(overflow);
            overflowView = overflowView.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(overflowView);
            immutable = true;
        }
    }

    /**
     * Returns k's array index, or -(insertion point + 1) when k is absent. The last key is checked
     * first, so keys above it skip the loop. Example: keys 2, 5, 9 and k 7; 7 is below 9, mid 1
     * (key 5) moves low to 2, mid 2 (key 9) moves high to 1, so the result is -3, meaning
     * insertion point 2.
     */
    public final int binarySearch(Comparable k) {
        int i = 0;
        int i2 = entryCount - 1;
        if (i2 >= 0) {
            int iCompareTo = k.compareTo(getEntry(i2).key);
            if (iCompareTo > 0) {
                return -(entryCount + 1);
            }
            if (iCompareTo == 0) {
                return i2;
            }
        }
        while (i <= i2) {
            int i3 = (i + i2) / 2;
            int iCompareTo2 = k.compareTo(getEntry(i3).key);
            if (iCompareTo2 < 0) {
                i2 = i3 - 1;
            } else {
                if (iCompareTo2 <= 0) {
                    return i3;
                }
                i = i3 + 1;
            }
        }
        return -(i + 1);
    }

    public final void checkMutable() {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override // java.util.AbstractMap
    public final void clear() {
        checkMutable();

        // The array is dropped entirely and reallocated by the next put.
        if (entryCount != 0) {
            entries = null;
            entryCount = 0;
        }

        if (!overflow.isEmpty()) {
            overflow.clear();
        }
    }

    @Override // java.util.AbstractMap
    public final boolean containsKey(Object k) {
        Comparable comparable = (Comparable) k;
        // Keys that are not Comparable throw ClassCastException; the array is searched before the
        // overflow.
        return binarySearch(comparable) >= 0 || overflow.containsKey(comparable);
    }

    @Override // java.util.AbstractMap
    public final Set entrySet() {
        if (entrySetCache == null) entrySetCache = new MapEntrySet(this);
        return entrySetCache;
    }

    @Override // java.util.AbstractMap
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SmallSortedMap)) {
                return super.equals(obj);
            }
            SmallSortedMap smallSortedMap = (SmallSortedMap) obj;
            int size = size();
            if (size == smallSortedMap.size()) {
                int i = this.entryCount;
                // With equal array counts, entries are compared slot by slot, and the overflows
                // only when they hold entries; otherwise the full entry sets are compared.
                if (i == smallSortedMap.entryCount) {
                    for (int i2 = 0; i2 < i; i2++) {
                        if (!getEntry(i2).equals(smallSortedMap.getEntry(i2))) {
                            return false;
                        }
                    }
                    if (i != size) {
                        return overflow.equals(smallSortedMap.overflow);
                    }
                    return true;
                }
                return entrySet().equals(smallSortedMap.entrySet());
            }
            return false;
        }
        return true;
    }

    @Override // java.util.AbstractMap
    public final Object get(Object obj) {
        Comparable comparable = (Comparable) obj;
        int iBinarySearch = binarySearch(comparable);
        if (iBinarySearch >= 0) {
            return getEntry(iBinarySearch).value;
        }
        return overflow.get(comparable);
    }

    @Override // java.util.AbstractMap
    public final int hashCode() {
        // Sums the array entries' hashes and adds the overflow's hash.
        int iHashCode = 0;
        for (int i = 0; i < this.entryCount; i++) {
            iHashCode += getEntry(i).hashCode();
        }
        if (overflow.size() > 0) {
            return overflow.hashCode() + iHashCode;
        }
        return iHashCode;
    }

    @Override // java.util.AbstractMap
    public final Object put(Object k, Object v) {
        return putEntry((Comparable) k, v);
    }

    @Override // java.util.AbstractMap
    public final Object remove(Object obj) {
        checkMutable();
        Comparable comparable = (Comparable) obj;
        int iBinarySearch = binarySearch(comparable);
        if (iBinarySearch >= 0) {
            return removeAt(iBinarySearch);
        }

        if (overflow.isEmpty()) {
            return null;
        }

        return overflow.remove(comparable);
    }

    public final Object removeAt(int i) {
        checkMutable();
        Object[] objArr = this.entries;
        Object v = ((SortedMapEntry) objArr[i]).value;

        // Shifts the later entries left by one over the removed slot.
        System.arraycopy(objArr, i + 1, objArr, i, (entryCount - i) - 1);
        entryCount--;

        // Refills the freed slot with the smallest overflow entry, keeping every array key below
        // every overflow key.
        if (!overflow.isEmpty()) {
            Iterator it = getOverflowMap().entrySet().iterator();
            Map.Entry entry = (Map.Entry) it.next();
            this.entries[entryCount] = new SortedMapEntry(this, (Comparable) entry.getKey(), entry.getValue());
            entryCount++;
            it.remove();
        }
        return v;
    }

    @Override // java.util.AbstractMap
    public final int size() {
        int size = this.entryCount;
        return overflow.size() + size;
    }

    public final Object putEntry(Comparable k, Object v) {
        checkMutable();
        int iBinarySearch = binarySearch(k);
        if (iBinarySearch >= 0) {
            return getEntry(iBinarySearch).setValue(v);
        }
        checkMutable();
        if (entries == null) {
            entries = new Object[16];
        }
        // Turns the search result into an insertion index; for example, -3 gives 2.
        int i = -(iBinarySearch + 1);
        // An index of 16 or more means the key is above all 16 array keys, so it goes straight to
        // the overflow.
        if (i >= 16) {
            return getOverflowMap().put(k, v);
        }
        // A full array spills its largest entry into the overflow to make room.
        if (entryCount == 16) {
            SortedMapEntry sortedMapEntry = (SortedMapEntry) entries[15];
            entryCount = 15;
            getOverflowMap().put(sortedMapEntry.key, sortedMapEntry.value);
        }
        Object[] objArr = entries;
        int length = objArr.length;
        // Shifts slots i to 14 right by one; slot 15 is free because the array holds at most 15
        // entries at this point.
        System.arraycopy(objArr, i, objArr, i + 1, (15 - i));
        entries[i] = new SortedMapEntry(this, k, v);
        entryCount++;
        return null;
    }

    public final Set overflowEntrySet() {
        return overflow.isEmpty() ? Collections.emptySet() : overflow.entrySet();
    }
}
