/*
 * Keeps one process-wide HotPickSelectionResult and returns it only while it is younger than
 * ttlSeconds, counted from the store() call. Freshness is worked out at read time, so calling
 * setTtlSeconds also changes whether an already stored result counts as fresh. Every member locks
 * the single instance, and getValidSelection calls isFresh under that same reentrant lock.
 */
package com.zentevia.asiaplay.commonlib.hotpick.cache

import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult

class HotPickCacheManager {

    private var selection: HotPickSelectionResult? = null

    private var ttlSeconds: Int = 30

    private var cachedAt: Long = 0L

    @Synchronized
    fun getValidSelection(): HotPickSelectionResult? {
        val fresh = isFresh()
        return if (fresh) {
            selection
        } else {
            null
        }
    }

    @Synchronized
    fun clear() {
        selection = null
        cachedAt = 0L
    }

    @Synchronized
    fun isFresh(): Boolean {
        if (selection == null) return false
        val now = System.currentTimeMillis()
        // The comparison is strict: with the default of 30 s, a result stored at time T is fresh
        // up to T+29999 ms and stale from T+30000 ms.
        val isFresh = (now - cachedAt) < (ttlSeconds * 1000L)
        return isFresh
    }

    @Synchronized
    fun store(result: HotPickSelectionResult) {
        this.selection = result
        this.cachedAt = System.currentTimeMillis()
    }

    @Synchronized
    fun setTtlSeconds(seconds: Int) {
        // A zero or negative value is ignored, and the previous TTL stays in force.
        if (seconds > 0) {
            this.ttlSeconds = seconds
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: HotPickCacheManager? = null

        fun getInstance(): HotPickCacheManager =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: HotPickCacheManager().also { INSTANCE = it }
            }
    }
}
