/*
 * LRU cache whose capacity counts SizeCalculator measurements rather than entries, so maxSize is a
 * total of measured sizes.
 */
package unnamed;

import android.util.LruCache;

public final class SizedLruCache extends LruCache {
    @Override
    public final Object create(Object key) {
        // Returning null means a miss yields null and no entry is created.
        return null;
    }

    @Override
    public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
    }

    @Override
    public final int sizeOf(Object key, Object value) {
        return SizeCalculator.measure(value);
    }

    public SizedLruCache(int maxSize) {
        super(maxSize);
    }
}
