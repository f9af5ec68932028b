/*
 * Mutable key-value entry owned by a SmallSortedMap. Entries order by key alone and equal any
 * Map.Entry with an equal key and value. Every value change goes through the owner's mutability
 * check.
 */
package unnamed;

import java.util.Map;

public final class SortedMapEntry implements Map.Entry, Comparable {
    /**
     * Kept so setValue can ask the owner whether writes are allowed.
     */
    public final SmallSortedMap owner;
    public final Comparable key;
    public Object value;


    public SortedMapEntry(SmallSortedMap smallSortedMap, Comparable comparable, Object obj) {
        this.owner = smallSortedMap;
        this.key = comparable;
        this.value = obj;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // Compares keys only, so entries with the same key and different values compare as 0; the
        // cast throws for any other type.
        return this.key.compareTo(((SortedMapEntry) obj).getKey());
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof Map.Entry) {
                Map.Entry entry = (Map.Entry) obj;
                Object otherKey = entry.getKey();
                // Null-safe match on key, then on value, per the Map.Entry contract, so entries
                // from other maps can be equal to this one.
                if (this.key == null ? otherKey == null : this.key.equals(otherKey)) {
                    Object otherValue = entry.getValue();
                    if (this.value == null ? otherValue == null : this.value.equals(otherValue)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        Comparable comparable = this.key;
        int i = 0;
        int hashCode = comparable == null ? 0 : comparable.hashCode();
        Object obj = this.value;
        if (obj != null) {
            i = obj.hashCode();
        }
        // XOR of key and value hashes, as Map.Entry requires; a null key with a null value hashes
        // to 0.
        return hashCode ^ i;
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        int initToken = SmallSortedMap.INIT_TOKEN;
        // Checked before the write, so when the owner rejects the change the old value stays in
        // place.
        this.owner.checkMutable();
        Object obj2 = this.value;
        this.value = obj;
        return obj2;
    }

    @Override // java.lang.Object
    public final String toString() {
        return StringConcatenator.concat(String.valueOf(this.key), "=", String.valueOf(this.value));
    }
}
