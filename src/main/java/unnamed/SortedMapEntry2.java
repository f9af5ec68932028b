/*
 * Mutable map entry owned by an EntrySortedMap. Equality and hashing follow the Map.Entry
 * contract, so the entry matches any entry with an equal key and value. Ordering uses only the
 * key. setValue asks the owner to check mutability before changing anything.
 */
package unnamed;

import java.util.Map;

public final class SortedMapEntry2 implements Map.Entry, Comparable {

    public final Comparable key;

    public Object value;

    public final EntrySortedMap owner;

    public SortedMapEntry2(EntrySortedMap owner, Comparable comparable, Object obj) {
        this.owner = owner;
        this.key = comparable;
        this.value = obj;
    }

    /**
     * Orders by key alone; the other object must be a SortedMapEntry2, and a null key fails here.
     */
    public final int compareTo(Object obj) {
        return this.key.compareTo(((
                SortedMapEntry2) obj).key);
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        // Null-safe on both key and value, so a null key or value equals only null.
        if (this.key != null ? this.key.equals(entry.getKey()) : entry.getKey() == null) {
            if (this.value != null ? this.value.equals(entry.getValue()) : entry.getValue() == null) {
                return true;
            }
        }
        return false;
    }

    public final Object getKey() {
        return this.key;
    }

    public final Object getValue() {
        return this.value;
    }

    public final int hashCode() {
        int i = 0;
        int hashCode = this.key == null ? 0 : this.key.hashCode();
        if (this.value != null) {
            i = this.value.hashCode();
        }
        // XOR of the key and value hashes as the Map.Entry contract requires; key hash 6 and value
        // hash 3 give 5, and a null part counts as 0.
        return hashCode ^ i;
    }

    public final Object setValue(Object obj) {
        int marker = EntrySortedMap.MARKER;
        // The owner's check runs before the swap, so if it throws, the value is left unchanged.
        this.owner.checkMutable();
        Object obj2 = this.value;
        this.value = obj;
        return obj2;
    }

    public final String toString() {
        // String.valueOf prints a null key or value as "null".
        String valueOf = String.valueOf(this.key);
        String valueOf2 = String.valueOf(this.value);
        return valueOf + "=" + valueOf2;
    }
}
