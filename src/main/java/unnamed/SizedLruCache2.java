/*
 * A size-bounded cache of DecodedResource entries, each weighed by its own size. When an owner is
 * set, removed entries go to owner.e.a with true. The cache shrinks according to a given trim
 * level.
 */
package unnamed;

public final class SizedLruCache2 extends y15 {
    public tc2 owner;

    public SizedLruCache2(long maxSize) {
        super(maxSize);
    }

    @Override // unnamed.y15
    public final void entryRemoved(Object key, Object item) {
        DecodedResource<?> decodedResource = (DecodedResource<?>) item;
        tc2 owner = this.owner;
        if (owner != null && decodedResource != null) {
            owner.e.a(decodedResource, true);
        }
    }

    @Override // unnamed.y15
    public final int sizeOf(Object item) {
        DecodedResource<?> decodedResource = (DecodedResource<?>) item;
        if (decodedResource == null) {
            // A null entry counts as size 1.
            return 1;
        }
        return decodedResource.getSize();
    }

    public final void trimToLevel(int i) {
        long maxSize;
        // A level of 40 or above calls e with 0. A level from 20 to 39, or exactly 15, calls e
        // with half of b, e.g. 100 becomes 50. Other levels do nothing.
        if (i >= 40) {
            e(0L);
            return;
        }
        if (i < 20 && i != 15) {
            return;
        }
        synchronized (this) {
            maxSize = this.b;
        }
        e(maxSize / 2);
    }
}
