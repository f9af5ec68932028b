/*
 * Offers a shared instance with capacity 16 as DEFAULT_CACHE; the constructor hands the maximum
 * capacity to BarcodeWriterBase unchanged.
 */
package unnamed;

import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class FixedSizeCache extends BarcodeWriterBase {

    public static final FixedSizeCache DEFAULT_CACHE = new FixedSizeCache(16);

    static {
        new ReentrantReadWriteLock();
        new WeakHashMap<>();
    }

    public FixedSizeCache(int maxCapacity) {
        super(maxCapacity);
    }
}
