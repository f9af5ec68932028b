/*
 * Read-only map whose lookup uses open addressing: keys holds a hash table of indexes into the
 * values array, which stores keys and their values in pairs. The table's element type, byte, short
 * or int, sets the widest index it can hold and its empty-slot marker; get takes the matching
 * branch and probes until it finds the key or an empty slot.
 */
package unnamed;

public final class CompactImmutableMap extends ImmutableMap {
    public final transient Object keys;
    public final transient Object[] values;

    public CompactImmutableMap(Object obj, Object[] objArr) {
        this.keys = obj;
        this.values = objArr;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object get(Object key) {
        int mask;
        int hashCode;
        int smear;
        Object result = null;
        // A null key returns null without probing.
        if (key == null) {
            return null;
        }
        Object table = this.keys;
        boolean isByteTable = table instanceof byte[];
        Object[] entries = this.values;
        if (isByteTable) {
            byte[] byteTable = (byte[]) table;
            mask = byteTable.length - 1;
            hashCode = key.hashCode();
            smear = Hashing.smear(hashCode);
            while (true) {
                // Masking with length - 1 wraps the slot, so with 8 slots a probe past 7 goes on
                // to 0; this needs a power-of-two length, and an absent key only stops at an empty
                // slot.
                smear &= mask;
                // Byte entries are read unsigned, so 255 marks an empty slot and indexes run 0 to
                // 254; the value sits in the paired slot index ^ 1, for example key at 4, value at
                // 5.
                int index = byteTable[smear] & 255;
                if (index == 255) {
                    break;
                } else if (key.equals(entries[index])) {
                    result = entries[index ^ 1];
                    break;
                } else {
                    smear++;
                }
            }
        } else if (table instanceof short[]) {
            short[] shortTable = (short[]) table;
            mask = shortTable.length - 1;
            hashCode = key.hashCode();
            smear = Hashing.smear(hashCode);
            while (true) {
                smear &= mask;
                // Reading the entry as char makes it unsigned, so 65535 is the empty marker.
                char c = (char) shortTable[smear];
                if (c == 65535) {
                    break;
                } else if (key.equals(entries[c])) {
                    result = entries[c ^ 1];
                    break;
                } else {
                    smear++;
                }
            }
        } else {
            int[] intTable = (int[]) table;
            mask = intTable.length - 1;
            hashCode = key.hashCode();
            smear = Hashing.smear(hashCode);
            while (true) {
                smear &= mask;
                int index = intTable[smear];
                // In the int table the empty marker is -1.
                if (index == -1) {
                    break;
                } else if (key.equals(entries[index])) {
                    result = entries[index ^ 1];
                    break;
                } else {
                    smear++;
                }
            }
        }
        if (result == null) {
            return null;
        }
        return result;
    }

    @Override // java.util.Map
    public final int size() {
        return 6;
    }
}
