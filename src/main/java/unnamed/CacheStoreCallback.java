/*
 * Runs when a pending cache load finishes. On success with a non-null entry it stores the entry
 * under its key. In every case it drops the pending record, so later lookups stop finding an
 * in-flight load.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.util.CPLog;

public final class CacheStoreCallback implements Callback {
    public final ListenableSource source;
    public final CacheStore store;
    public final CacheStore.Key key;

    public CacheStoreCallback(ListenableSource listenableSource, CacheStore cacheStore, CacheStore.Key key) {
        this.source = listenableSource;
        this.store = cacheStore;
        this.key = key;
    }

    @Override // unnamed.Callback
    public final Object invoke(Object obj) {
        // A null throwable means the source completed normally.
        Throwable th = (Throwable) obj;
        PendingResult pendingResult = this.source;
        CacheStore cacheStore = this.store;
        CacheStore.Key key = this.key;
        if (th == null) {
            CacheEntry cacheEntry = (CacheEntry) pendingResult.completedValue();
            if (cacheEntry != null) {
                cacheStore.cache.put(key, cacheEntry);
                UnitResult unit = UnitResult.INSTANCE;
                int i2 = CPLog.LOG_LEVEL;
            }
        }
        // The two-argument remove deletes the mapping only while it still points at this source,
        // so a newer load registered under the same key is kept.
        cacheStore.pending.remove(key, pendingResult);
        return UnitResult.INSTANCE;
    }
}
