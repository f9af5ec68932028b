/*
 * Immutable map that stores keys and values interleaved in one array and finds keys through an
 * open-addressing table of indexes into that array. The table may be a byte[], short[] or int[],
 * and each width marks an empty slot with all bits set. A single-entry map skips the table and
 * compares its one key directly. EMPTY is a shared zero-entry instance with no table.
 */
package unnamed;

public final class ImmutableMapImpl extends AbstractImmutableMap {

    public static final ImmutableMapImpl EMPTY;
    /**
     * Null, byte[], short[] or int[]; each slot holds the even index of a key in keysAndValues, or
     * the all-ones empty marker.
     */
    public final transient Object keyHashTable;
    /**
     * Layout k0, v0, k1, v1, …: pair n has its key at 2n and its value at 2n + 1.
     */
    public final transient Object[] keysAndValues;
    /**
     * Number of key-value pairs, which is half the meaningful part of keysAndValues.
     */
    public final transient int entryCount;

    static {
        ImmutableMapImpl immutableMapImpl = new ImmutableMapImpl(null, new Object[0], 0);
        EMPTY = immutableMapImpl;
    }

    public ImmutableMapImpl(Object keyHashTable, Object[] keysAndValues, int entryCount) {
        this.keyHashTable = keyHashTable;
        this.keysAndValues = keysAndValues;
        this.entryCount = entryCount;
    }

    @Override
    public final Object get(Object key) {
        Object value = null;
        int i = 0;
        // A null key returns null without hashing.
        if (key == null) {
            value = null;
        } else {
            Object[] keysAndValues = this.keysAndValues;
            // With exactly one entry no hash table is consulted.
            if (this.entryCount != 1) {
                Object keyHashTable = this.keyHashTable;
                // A missing table, as in EMPTY, means every lookup misses.
                if (keyHashTable == null) {
                    value = null;
                } else if (keyHashTable instanceof byte[]) {
                    byte[] keyHashTable2 = (byte[]) keyHashTable;
                    // The mask works only for a power-of-two table length; for example, length 8
                    // gives mask 7, so a smeared hash of 13 starts at slot 5.
                    int length = keyHashTable2.length - 1;
                    int smear = AccountLogoutUtils.smear(key.hashCode());
                    while (true) {
                        int i2 = smear & length;
                        // The & 255 reads the byte as unsigned, so a stored index of 200 is not
                        // seen as -56, and 255 marks an empty slot.
                        int i3 = keyHashTable2[i2] & 255;
                        if (i3 == 255) {
                            value = null;
                            break;
                        } else if (key.equals(keysAndValues[i3])) {
                            // Key indexes are even, so i3 ^ 1 is the slot just after the key,
                            // which holds its value; for example, a key at 4 has its value at 5.
                            value = keysAndValues[i3 ^ 1];
                            break;
                        } else {
                            // Linear probing moves to the next slot, and the mask wraps past the
                            // end; a miss ends only on an empty slot, so the table must contain
                            // one.
                            smear = i2 + 1;
                        }
                    }
                } else if (keyHashTable instanceof short[]) {
                    short[] keyHashTable3 = (short[]) keyHashTable;
                    int length2 = keyHashTable3.length - 1;
                    int smear2 = AccountLogoutUtils.smear(key.hashCode());
                    while (true) {
                        int i4 = smear2 & length2;
                        // Same probe with unsigned 16-bit indexes, where 65535 marks an empty
                        // slot.
                        int i5 = keyHashTable3[i4] & 65535;
                        if (i5 == 65535) {
                            value = null;
                            break;
                        } else if (key.equals(keysAndValues[i5])) {
                            value = keysAndValues[i5 ^ 1];
                            break;
                        } else {
                            smear2 = i4 + 1;
                        }
                    }
                } else {
                    int[] keyHashTable4 = (int[]) keyHashTable;
                    int length3 = keyHashTable4.length - 1;
                    int smear3 = AccountLogoutUtils.smear(key.hashCode());
                    while (true) {
                        int i6 = smear3 & length3;
                        i = keyHashTable4[i6];
                        // In int tables, -1 marks an empty slot.
                        if (i == -1) {
                            value = null;
                            break;
                        } else if (key.equals(keysAndValues[i])) {
                            value = keysAndValues[i ^ 1];
                            break;
                        } else {
                            smear3 = i6 + 1;
                        }
                    }
                }
            } else {
                Object obj = keysAndValues[0];
                // These getClass calls act as null checks: a null key or value in a single-entry
                // array throws NullPointerException.
                obj.getClass();
                if (obj.equals(key)) {
                    value = keysAndValues[1];
                    value.getClass();
                } else {
                    value = null;
                }
            }
        }
        if (value == null) {
            return null;
        }
        return value;
    }

    @Override
    public final int size() {
        return this.entryCount;
    }
}
