/*
 * Holds a fixed set of six key/value pairs, built only through ofPairs. ofPairs packs the keys and
 * values into one array and indexes it with an open-addressed hash table, throwing on null or
 * duplicate keys. The read methods lazily create key, value and entry views over that array and
 * cache them in transient fields. Every mutator throws UnsupportedOperationException. equals,
 * hashCode and toString all work through the entry set.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class ImmutableMap implements Map, Serializable {

    @Override
    public abstract Object get(Object key);

    @Override
    public final boolean containsKey(Object key) {
        // This works as a key test because ofPairs rejects null values through getClass(), so a
        // stored key never maps to null.
        return get(key) != null;
    }

    @Override
    public final boolean containsValue(Object value) {
        ImmutableSequence valuesView = this.valuesCache;
        if (valuesView == null) {
            // The cast assumes the instance is a CompactImmutableMap; entrySet, hashCode, keySet
            // and values make the same cast.
            CompactImmutableMap compactImmutableMap = (CompactImmutableMap) this;
            KeyValueList newValues = new KeyValueList(1, compactImmutableMap.values);
            this.valuesCache = newValues;
            valuesView = newValues;
        }
        return valuesView.contains(value);
    }

    /**
     * The view caches start null and are transient, so after deserialization each is rebuilt on
     * first use.
     */
    public transient ImmutableEntrySet entrySetCache;

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        Object value = get(key);
        return value != null ? value : defaultValue;
    }

    @Override
    public final boolean isEmpty() {
        // Returns false without checking, which holds for ofPairs maps: ofPairs either yields six
        // distinct keys or throws.
        return false;
    }

    @Override
    @Deprecated
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    public transient ImmutableKeySet keySetCache;

    public transient KeyValueList valuesCache;

    /**
     * Takes five key/value pairs plus a sixth key, whose value is the fixed literal placed in
     * entryArr. In that array each key sits at an even index with its value right after it.
     */
    public static CompactImmutableMap ofPairs(String entry1, String value1, String entry2, String value2, String entry3, String value3, String entry4, String value4, String entry5, String value5, String entry6) {
        DuplicateEntry duplicate = null;
        Object[] entryArr = {entry1, value1, entry2, value2, entry3, value3, entry4, value4, entry5, value5, entry6, "&cu"};
        IndexChecks.checkPositionIndex(6, 6);
        int tableSize = ImmutableUniqueSet.chooseTableSize(6);
        // bucket & mask yields a valid slot only when tableSize is a power of two.
        int mask = tableSize - 1;
        Object table;
        int entryIndex = 0;
        int uniqueCount = 0;
        // The hash table stores the position of each key in entryArr; an empty slot holds all one bits.
        if (tableSize <= 128) {
            table = new byte[tableSize];
            Arrays.fill((byte[]) table, (byte) -1);
            while (entryIndex < 6) {
                // outIndex is where the next unique pair is written and inIndex is where the
                // current input pair sits. They differ only after a duplicate has been seen.
                int outIndex = uniqueCount + uniqueCount;
                int inIndex = entryIndex + entryIndex;
                Object key = entryArr[inIndex];
                // getClass() throws NullPointerException here, so null keys and values are
                // rejected before hashing.
                key.getClass();
                Object value = entryArr[inIndex ^ 1];
                value.getClass();
                int bucket = HashMixer.smear(key.hashCode());
                while (true) {
                    // Masking on every pass makes the linear probe wrap around. Example: with
                    // tableSize 8 and mask 7, bucket 7 probes next at 8 & 7 = 0.
                    bucket &= mask;
                    // & 0xff turns the -1 filler into 255. Stored indexes, which run from 0 to 10
                    // for six pairs, read back unchanged.
                    int keyIndex = ((byte[]) table)[bucket] & 0xff;
                    if (keyIndex == 255) {
                        ((byte[]) table)[bucket] = (byte) outIndex;
                        // Once a duplicate has been skipped, each later unique pair is moved down
                        // to close the gap.
                        if (uniqueCount < entryIndex) {
                            entryArr[outIndex] = key;
                            entryArr[outIndex ^ 1] = value;
                        }
                        uniqueCount++;
                    } else {
                        // A different key in this slot means a collision, so probing moves on to
                        // the next slot.
                        if (!key.equals(entryArr[keyIndex])) {
                            bucket++;
                            continue;
                        }
                        // For an even keyIndex, keyIndex ^ 1 is keyIndex + 1, the earlier value.
                        // That value is replaced and recorded while uniqueCount stays unchanged,
                        // so the build fails below. Example: for keys a, b, a, the first a lands
                        // at 0, b at 2, and the third a finds index 0.
                        int valueIndex = keyIndex ^ 1;
                        Object previousValue = entryArr[valueIndex];
                        previousValue.getClass();
                        duplicate = new DuplicateEntry(key, value, previousValue);
                        entryArr[valueIndex] = value;
                    }
                    entryIndex++;
                    break;
                }
            }
            // A short count is packed with the table and the duplicate, which signals failure to
            // the check after the branches.
            if (uniqueCount != 6) {
                table = new Object[]{table, Integer.valueOf(uniqueCount), duplicate};
            }
        } else if (tableSize <= 32768) {
            table = new short[tableSize];
            Arrays.fill((short[]) table, (short) -1);
            while (entryIndex < 6) {
                int outIndex = uniqueCount + uniqueCount;
                int inIndex = entryIndex + entryIndex;
                Object key = entryArr[inIndex];
                key.getClass();
                Object value = entryArr[inIndex ^ 1];
                value.getClass();
                int bucket = HashMixer.smear(key.hashCode());
                while (true) {
                    bucket &= mask;
                    char keyIndex = (char) ((short[]) table)[bucket];
                    if (keyIndex == '\uffff') {
                        ((short[]) table)[bucket] = (short) outIndex;
                        if (uniqueCount < entryIndex) {
                            entryArr[outIndex] = key;
                            entryArr[outIndex ^ 1] = value;
                        }
                        uniqueCount++;
                    } else {
                        if (!key.equals(entryArr[keyIndex])) {
                            bucket++;
                            continue;
                        }
                        int valueIndex = keyIndex ^ 1;
                        Object previousValue = entryArr[valueIndex];
                        previousValue.getClass();
                        duplicate = new DuplicateEntry(key, value, previousValue);
                        entryArr[valueIndex] = value;
                    }
                    entryIndex++;
                    break;
                }
            }
            if (uniqueCount != 6) {
                table = new Object[]{table, Integer.valueOf(uniqueCount), duplicate};
            }
        } else {
            table = new int[tableSize];
            Arrays.fill((int[]) table, -1);
            while (entryIndex < 6) {
                int outIndex = uniqueCount + uniqueCount;
                int inIndex = entryIndex + entryIndex;
                Object key = entryArr[inIndex];
                key.getClass();
                Object value = entryArr[inIndex ^ 1];
                value.getClass();
                int bucket = HashMixer.smear(key.hashCode());
                while (true) {
                    bucket &= mask;
                    int keyIndex = ((int[]) table)[bucket];
                    if (keyIndex == -1) {
                        ((int[]) table)[bucket] = outIndex;
                        if (uniqueCount < entryIndex) {
                            entryArr[outIndex] = key;
                            entryArr[outIndex ^ 1] = value;
                        }
                        uniqueCount++;
                    } else {
                        if (!key.equals(entryArr[keyIndex])) {
                            bucket++;
                            continue;
                        }
                        int valueIndex = keyIndex ^ 1;
                        Object previousValue = entryArr[valueIndex];
                        previousValue.getClass();
                        duplicate = new DuplicateEntry(key, value, previousValue);
                        entryArr[valueIndex] = value;
                    }
                    entryIndex++;
                    break;
                }
            }
            if (uniqueCount != 6) {
                table = new Object[]{table, Integer.valueOf(uniqueCount), duplicate};
            }
        }
        // An unwrapped table means all six keys were distinct.
        if (!(table instanceof Object[])) {
            return new CompactImmutableMap(table, entryArr);
        }
        // Only the last duplicate found is reported, in the form "Multiple entries with same key:
        // k=new and k=old".
        DuplicateEntry duplicateEntry = (DuplicateEntry) ((Object[]) table)[2];
        Object previousValue = duplicateEntry.previousValue;
        Object newValue = duplicateEntry.value;
        Object key = duplicateEntry.key;
        String keyText = String.valueOf(key);
        String newValueText = String.valueOf(newValue);
        String keyText2 = String.valueOf(key);
        String previousValueText = String.valueOf(previousValue);
        String message = StringBuilderUtils.appendToString(
                StringBuilders.newBuilder("Multiple entries with same key: ", keyText, "=", newValueText, " and "),
                keyText2, "=", previousValueText);
        throw new IllegalArgumentException(message);
    }

    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override 
    public final Set entrySet() {
        ImmutableEntrySet immutableEntrySet = this.entrySetCache;
        if (immutableEntrySet == null) {
            CompactImmutableMap compactImmutableMap = (CompactImmutableMap) this;
            return this.entrySetCache = new ImmutableEntrySet(compactImmutableMap, compactImmutableMap.values);
        }
        return immutableEntrySet;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Map)) {
            return false;
        }
        Map map = (Map) other;
        // Equality depends only on entry sets, so any Map holding the same entries compares equal.
        return entrySet().equals(map.entrySet());
    }

    @Override
    public final int hashCode() {
        // Sums the entry hashes, which matches the Map hashCode contract and gives the same result
        // for any iteration order.
        Set entrySet = this.entrySetCache;
        if (entrySet == null) {
            CompactImmutableMap compactImmutableMap = (CompactImmutableMap) this;
            entrySet = this.entrySetCache = new ImmutableEntrySet(compactImmutableMap, compactImmutableMap.values);
        }
        int hash = 0;
        for (Object entry : entrySet) {
            hash += entry != null ? entry.hashCode() : 0;
        }
        return hash;
    }

    @Override
    public final Set keySet() {
        ImmutableKeySet keySetView = this.keySetCache;
        if (keySetView != null) {
            return keySetView;
        }
        CompactImmutableMap compactImmutableMap = (CompactImmutableMap) this;
        // The key view is built over the same array as values(), with first argument 0 where
        // values() passes 1.
        KeyValueList keys = new KeyValueList(0, compactImmutableMap.values);
        ImmutableKeySet keySet = new ImmutableKeySet(compactImmutableMap, keys);
        this.keySetCache = keySet;
        return keySet;
    }

    @Override
    @Deprecated
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final Object remove(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String toString() {
        // Presizes the builder for six entries at 8 characters each (48), capped at 2^30. The
        // output looks like {a=1, b=2}.
        long capacity = 6 * 8L;
        StringBuilder sb = new StringBuilder((int) Math.min(capacity, 1073741824L));
        sb.append('{');
        boolean first = true;
        for (Map.Entry entry : (Iterable<Map.Entry>) (ImmutableEntrySet) entrySet()) {
            if (!first) {
                sb.append(", ");
            }
            first = false;
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue());
        }
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final Collection values() {
        KeyValueList valuesView = this.valuesCache;
        if (valuesView == null) {
            CompactImmutableMap compactImmutableMap = (CompactImmutableMap) this;
            valuesView = new KeyValueList(1, compactImmutableMap.values);
            this.valuesCache = valuesView;
        }
        return valuesView;
    }
}
