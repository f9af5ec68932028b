/*
 * Process-wide cache of Program objects with a 12 hour lifetime, reached through a lazily created
 * shared instance. cacheProgram stores the same ProgramCache entry in two LRU maps, all under one
 * lock: one map is keyed by program id and the other by id plus type. getProgram reads only the id
 * map and drops an entry there once it is stale. clear empties both maps.
 */
package com.zentevia.asiaplay.cache;

import androidx.collection.LruCache;

import com.zentevia.asiaplay.cloud.model2.Program;
import com.zentevia.asiaplay.cloud.modelutils.ProgramModelUtils;

public class ProgramCacheManager {

    /**
     * volatile lets the double-checked locking in getInstance hand a fully constructed manager to
     * other threads.
     */
    public static volatile ProgramCacheManager instance;
    public static final Object[] instanceLock = new Object[0];
    public final Object[] lock = new Object[0];

    public static ProgramCacheManager getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new ProgramCacheManager();
                }
            }
        }
        return instance;
    }

    public LruCache<ProgramKey, ProgramCache> keyCache;
    public LruCache<String, ProgramCache> idCache;

    public ProgramCacheManager() {
        // sizeOf defers to LruCache's default of 1 per entry, so 64 counts programs, not bytes.
        keyCache = new LruCache<ProgramKey, ProgramCache>(64) {
            @Override
            public int sizeOf(ProgramKey key, ProgramCache value) {
                return super.sizeOf(key, value);
            }
        };
        idCache = new LruCache<String, ProgramCache>(64) {
            @Override
            public int sizeOf(String key, ProgramCache value) {
                return super.sizeOf(key, value);
            }
        };
    }

    /**
     * Puts the program into the cache with a 12 hour expiry.
     *
     * @return true if the program has an id and was put into the cache, otherwise false.
     */
    public boolean cacheProgram(Program program) {
        if (program == null) return false;
        String itemId = ProgramModelUtils.getProgramId(program);
        String itemType = program.programType;
        if (itemId == null) return false;
        ProgramKey key;
        ProgramCache val;
        // Both puts happen under the lock, so clear cannot run between them and leave only one map
        // holding the entry.
        synchronized (lock) {
            // 43,200,000 ms is 12 hours, so a program cached at t = 1,000 expires at 43,201,000.
            val = new ProgramCache(program,
                    System.currentTimeMillis() + 43200000L);
            idCache.put(itemId, val);
            key = new ProgramKey(itemId, itemType);
            keyCache.put(key, val);
        }
        return true;
    }

    public void clear() {
        synchronized (lock) {
            keyCache.evictAll();
            idCache.evictAll();
        }
    }

    public Program getProgram(String programId) {
        ProgramCache cache = null;
        if (programId != null) {
            synchronized (lock) {
                cache = idCache.get(programId);
                long now = System.currentTimeMillis();
                // An entry is dropped when it is flagged expired, when expiresAt is negative, or
                // once now has passed expiresAt. At exactly expiresAt it is still returned. Only
                // the id map is pruned here; the key map keeps its entry until it is evicted or
                // cleared.
                if (cache == null || cache.expired || cache.expiresAt < 0 || cache.expiresAt < now) {
                    idCache.remove(programId);
                    cache = null;
                }
            }
        }
        return cache != null ? cache.program : null;
    }
}
