/*
 * Memoises the hashCode of an IndexedArrayMap, using 0 to mean not yet computed. Each overridden
 * mutator clears the cache before delegating, so the next hashCode call recomputes the value.
 */
package unnamed;

public final class HashCachingArrayMap<K, V> extends IndexedArrayMap<K, V> {
    public int hashCache;

    @Override
    public final void clear() {
        this.hashCache = 0;
        super.clear();
    }

    @Override
    public final void putAll(IndexedMapSource<? extends K, ? extends V> map) {
        this.hashCache = 0;
        super.putAll(map);
    }

    @Override
    public final V removeAt(int index) {
        this.hashCache = 0;
        return super.removeAt(index);
    }

    @Override
    public final int hashCode() {
        // When the map's real hash is 0 the cache stays 0, so every call recomputes it; the
        // returned value is still correct.
        if (this.hashCache == 0) {
            this.hashCache = super.hashCode();
        }

        return this.hashCache;
    }

    @Override
    public final V setValueAt(int index, V value) {
        this.hashCache = 0;
        return super.setValueAt(index, value);
    }

    @Override
    public final V put(K key, V value) {
        this.hashCache = 0;
        return super.put(key, value);
    }
}
