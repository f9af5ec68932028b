/*
 * Lazily creates and hands out two caches built from one CacheConfig: a disk LRU cache in the
 * configured directory and an in-memory LRU cache of byte-array/File pairs. Each cache has its own
 * lock object and uses double-checked locking, so the two can initialize independently. The first
 * caller builds an instance and later callers get the same one. The memory cache's size comes from
 * computeMaxCacheSize.
 */
package unnamed;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class FileCacheManager {

    public final Object cacheLock;
    public final Object diskLock;
    public final Logger2 logger;
    public LruCache2<ColorPair<byte[], File>> byteCache;
    public final CacheConfig config;
    public volatile DiskLruCache diskCache;

    public FileCacheManager(CacheConfig cacheConfig,
                            Logger2 logger) {
        this.config = cacheConfig;
        this.logger = logger;
        this.cacheLock = new Object();
        this.diskLock = new Object();
    }

    /**
     * Retrieves the [DiskLruCache] shared instance, initializes it if necessary.
     *
     * @return The initialized [DiskLruCache] instance
     */
    public final DiskLruCache getDiskCache() {
        // The unlocked check skips the lock once the cache exists; because diskCache is volatile,
        // an instance written inside the lock is visible to other threads.
        if (this.diskCache == null) {
            synchronized (this.diskLock) {
                if (this.diskCache == null) {
                    this.diskCache = new DiskLruCache(this.config.directory, (int) 5120L,
                            this.logger);
                }
                Unit unit = Unit.INSTANCE;
            }
        }
        DiskLruCache diskLruCache = this.diskCache;
        Intrinsics.checkNotNull(diskLruCache);
        return diskLruCache;
    }

    /**
     * Retrieves the LruCache instance for storing byte data, initializes it if necessary.
     *
     * @return The initialized LruCache instance
     */
    public final LruCache2<ColorPair<byte[], File>> getByteCache() {
        if (this.byteCache == null) {
            synchronized (this.cacheLock) {
                if (this.byteCache == null) {
                    this.byteCache = new LruCache2<>(computeMaxCacheSize());
                }
                Unit unit = Unit.INSTANCE;
            }
        }
        LruCache2<ColorPair<byte[], File>> lruCache = this.byteCache;
        Intrinsics.checkNotNull(lruCache);
        return lruCache;
    }

    public final int computeMaxCacheSize() {
        CacheConfig cacheConfig = this.config;
        // Takes the larger of the two config values, so maxMemoryKb 4096 and minCacheSize 8192
        // select 8192; the result is cast to int.
        int max = (int) Math.max(cacheConfig.maxMemoryKb, cacheConfig.minCacheSize);
        String message = " File cache:: max-mem/1024 = " + cacheConfig.maxMemoryKb + ", minCacheSize = " + cacheConfig.minCacheSize + ", selected = " + max;
        Logger2 logger = this.logger;
        // Without a logger the message is built but not written.
        if (logger != null) {
            logger.verbose(message);
        }
        return max;
    }
}
