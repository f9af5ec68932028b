/*
 * Snapshot of a cache entry's key, size, version and timestamps, copied field by field from a
 * CacheEntryData when it is constructed.
 */
package unnamed;

public final class CacheEntryMeta {
    public final long createdAt;
    public final long expiresAt;
    public final String key;
    /**
     * The only mutable field; the constructor leaves it at zero, so whoever tracks access must set
     * it.
     */
    public long lastAccessed;
    public final long size;
    public final int version;

    public CacheEntryMeta(CacheEntryData cacheEntryData) {
        this.key = cacheEntryData.key;
        this.size = cacheEntryData.size;
        this.version = cacheEntryData.version;
        this.createdAt = cacheEntryData.createdAt;
        this.expiresAt = cacheEntryData.expiresAt;
    }
}
