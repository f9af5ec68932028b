/*
 * Read-only Map base whose mutators all throw UnsupportedOperationException and whose queries are
 * built from get, size and the entry set. entrySet, containsValue, isEmpty and toString cast this
 * to dja, so a subclass that is not a dja fails with ClassCastException. The entry set is built
 * lazily and cached in a transient field. equals and hashCode both go through that entry set, so
 * two maps with the same entries match regardless of their classes.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public abstract class AbstractImmutableMap2 implements Map, Serializable {

    public static final Map.Entry[] EMPTY_ENTRY_ARRAY = new Map.Entry[0];

    /**
     * Transient, so it is null after deserialization and entrySet rebuilds it on first use.
     */
    public transient dia entrySetCache;

    @Override
    public final dia entrySet() {
        dia esCache = this.entrySetCache;
        if (esCache == null) {
            dja map = (dja) this;
            // An empty map gets the shared nla.H instead of a new xia wrapper.
            if (map.isEmpty()) {
                esCache = nla.H;
            } else {
                esCache = new xia(map);
            }
            this.entrySetCache = esCache;
        }
        return esCache;
    }

    @Deprecated
    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean containsKey(Object key) {
        // Depends on get returning null for an absent key, so a key mapped to null reads as
        // absent.
        return get(key) != null;
    }

    @Override
    public final boolean containsValue(Object value) {
        return ((dja) this).y.contains(value);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Map)) {
            return false;
        }
        Map that = (Map) object;
        // Compares entry sets, so any Map holding the same key-value pairs is equal to this one.
        return ((dja) this).entrySet().equals(that.entrySet());
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        Object result = get(key);
        // A null result counts as missing, so the default comes back both for absent keys and for
        // keys mapped to null.
        if (result != null) {
            return result;
        }
        return defaultValue;
    }

    @Override
    public final int hashCode() {
        return s.a(entrySet());
    }

    @Override
    public final boolean isEmpty() {
        return ((dja) this).size() == 0;
    }

    @Override
    @Deprecated
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final Object remove(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String toString() {
        dja map = (dja) this;
        int size = map.size();
        if (size < 0) {
            String message = kz7.c(size, "size cannot be negative but was: ");
            throw new IllegalArgumentException(message);
        }
        // Presizes at 8 chars per entry, capped at 2^30. For example, 10 entries give 80, and the
        // long multiply keeps a huge size from overflowing before the cap applies.
        int capacity = (int) Math.min(size * 8L, 1073741824L);
        StringBuilder builder = new StringBuilder(capacity);
        builder.append('{');
        // Flag that is 1 until the first entry is written, so no separator comes before it.
        int first = 1;
        for (Iterator iterator = ((Map) map).entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (first == 0) {
                builder.append(", ");
            }
            builder.append(entry.getKey());
            builder.append('=');
            builder.append(entry.getValue());
            first = 0;
        }
        return builder.append('}').toString();
    }

    @Override
    public abstract Object get(Object key);
}
