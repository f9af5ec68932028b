/*
 * A LinkedHashMap that keeps insertion order and rejects null keys and values. Once its mutable
 * flag is false, put, putAll, remove and clear throw UnsupportedOperationException. Equality
 * compares byte array values with Arrays.equals, and hashing sends byte arrays through
 * ArrayHasher.hash, instead of using array identity.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ImmutableLinkedMap extends LinkedHashMap {
    public static final ImmutableLinkedMap EMPTY = new ImmutableLinkedMap();
    // Every overridden mutator checks this flag. The no-argument constructor sets it true, while
    // the copy constructor leaves it false.
    public boolean mutable;

    static {
        // Force the immutability of the emtpy instance.
        ImmutableLinkedMap emtpyInstance = EMPTY;
        emtpyInstance.mutable = false;
    }

    // Byte arrays go to ArrayHasher.hash over their full length, and a result of 0 is turned into
    // 1. UnhashableValue instances cannot be hashed at all, and a null argument throws
    // NullPointerException.
    public static int hashCodeOf(final Object obj) {
        if (obj instanceof byte[]) {
            byte[] bytesArr = (byte[]) obj;
            int length = bytesArr.length;
            int iHash = ArrayHasher.hash(length, 0, length, bytesArr);
            if (iHash == 0) {
                return 1;
            }
            return iHash;
        } else if (obj instanceof UnhashableValue) {
            throw new UnsupportedOperationException();
        } else {
            return obj.hashCode();
        }
    }

    public ImmutableLinkedMap() {
        mutable = true;
    }

    public ImmutableLinkedMap(Map map) {
        super(map);
    }

    // The result is a new, mutable map: a fresh empty one when this map is empty, otherwise a copy
    // of the entries with the flag set true. Calling it on EMPTY therefore gives a writable map
    // and leaves EMPTY untouched.
    public final ImmutableLinkedMap toImmutable() {
        if (isEmpty()) {
            return new ImmutableLinkedMap();
        }
        ImmutableLinkedMap immutableMapDuplicate = new ImmutableLinkedMap(this);
        immutableMapDuplicate.mutable = true;
        return immutableMapDuplicate;
    }

    public final void checkMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        if (isEmpty()) {
            return Collections.EMPTY_SET;
        }
        return super.entrySet();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Map)) {
            return false;
        }
        Map map = (Map) obj;
        if (this != map) {
            if (size() != map.size()) {
                return false;
            }
            for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
                if (!map.containsKey(entry.getKey())) {
                    return false;
                }
                Object value = entry.getValue();
                Object value2 = map.get(entry.getKey());
                // Arrays are compared element by element only when both sides are byte arrays, so
                // two distinct arrays holding the same bytes still count as equal. Otherwise the
                // value's own equals decides.
                if (value instanceof byte[]
                        && (value2 instanceof byte[])) {
                    if (!Arrays.equals((byte[]) value, (byte[]) value2)) {
                        return false;
                    }
                    continue;
                }
                if (!value.equals(value2)) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashSum = 0;
        // Each entry adds key hash XOR value hash, so the sum does not depend on iteration order.
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            hashSum += (hashCodeOf(entry.getKey()) ^ hashCodeOf(entry.getValue()));
        }
        return hashSum;
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        checkMutable();
        Charset charset = ArrayHasher.CHARSET;
        // Calling getClass on null throws NullPointerException, which rejects null keys and values
        // before anything is stored.
        obj.getClass(); // force nonnull
        obj2.getClass(); // force nonnull
        return super.put(obj, obj2);
    }

    @Override
    public final void putAll(Map map) {
        checkMutable();
        // Every entry is checked before super.putAll runs, so a null key or value anywhere leaves
        // this map unchanged.
        for (Object key : map.keySet()) {
            Charset charset = ArrayHasher.CHARSET;
            key.getClass(); // force nonnull
            map.get(key).getClass(); // force nonnull
        }
        super.putAll(map);
    }

    @Override
    public final Object remove(Object obj) {
        checkMutable();
        return super.remove(obj);
    }
}
