/*
 * Holds one process-wide SimpleCache in a "media-prewarm" folder under the app cache dir, created
 * on first prepareCache and returned to later callers. An owner token gates prewarming:
 * tryAcquirePrewarm grants it to the first caller, and releasePrewarm or clearCacheIfOwner hand it
 * back. Clearing releases the cache, drops the reference and deletes its files, so the next
 * prepareCache builds a new one. Most methods lock on the object, and a single-thread executor
 * runs submitted work.
 */
package com.zentevia.asiaplayplayerkit.prewarm

import android.content.Context

import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.SimpleCache

import com.zentevia.asiaplayplayerkit.exoplayer.DataSourceCreator
import com.zentevia.asiaplayplayerkit.log.PlayerLogger

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.NoOpCacheEvictor

object PlayerMediaCacheProvider {
    private const val TAG = "PlayerMediaCacheProvider"
    private const val DATABASE_VERSION = 1
    private const val DATABASE_NAME = "exoplayer_internal.db"

    @Volatile
    private var prewarmCache: SimpleCache? = null

    @Volatile
    private var cacheDir: File? = null

    /**
     * Identity token of the current holder, compared with ===, so equal but distinct objects count
     * as different owners; null means free.
     */
    private var owner: Any? = null

    @Volatile
    private var databaseProvider: StandaloneDatabaseProvider? = null

    /**
     * One worker thread, so runnables given to runInExecutor run one at a time in submission
     * order.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val cacheKeyFactory: DataSourceCreator.DefaultCacheKeyFactory = DataSourceCreator.defaultCacheKeyFactory()

    @Synchronized
    fun prepareCache(context: Context): Cache {
        prewarmCache?.let {
            return it
        }
        val dir = resolveCacheDir(context)
        // NoOpCacheEvictor never evicts, so the folder grows until clearCache or clearCacheIfOwner
        // deletes it.
        return SimpleCache(dir, NoOpCacheEvictor(), getDatabaseProvider(context.applicationContext)).also {
            prewarmCache = it
        }
    }

    @Synchronized
    fun requireCache(): Cache? {
        return prewarmCache
    }

    @Synchronized
    fun clearCache(context: Context) {
        // A failed release is only logged, so the reference is still dropped and the folder
        // deletion still runs.
        try {
            prewarmCache?.release()
        } catch (e: Throwable) {
            PlayerLogger.w(TAG, "clearCache: cache.release failed: ${e.message}")
        }
        prewarmCache = null
        try {
            val dir = resolveCacheDir(context)
            SimpleCache.delete(dir, getDatabaseProvider(context))
            PlayerLogger.d(TAG, "clearCache: cleared prewarm cache dir=${dir.absolutePath}")
        } catch (e: Throwable) {
            PlayerLogger.w(TAG, "clearCache: SimpleCache.delete failed: ${e.message}")
        }
    }

    @Synchronized
    fun tryAcquirePrewarm(owner: Any): Boolean {
        return when {
            // Example: A acquires and gets true, A asking again gets true, B gets false until A
            // calls releasePrewarm.
            this.owner == null -> {
                this.owner = owner
                true
            }
            this.owner === owner -> true
            else -> false
        }
    }

    @Synchronized
    fun clearCacheIfOwner(owner: Any, context: Context): Boolean {
        // A non-owner gets false and nothing is released; on success the owner slot is freed as
        // well.
        if (this.owner !== owner) return false
        try {
            prewarmCache?.release()
        } catch (e: Throwable) {
            PlayerLogger.w(TAG, "clearCacheIfOwner: cache.release failed: ${e.message}")
        }
        prewarmCache = null
        try {
            val dir = resolveCacheDir(context)
            SimpleCache.delete(dir, getDatabaseProvider(context))
            PlayerLogger.d(TAG, "clearCacheIfOwner: cleared prewarm cache dir=${dir.absolutePath}")
        } catch (e: Throwable) {
            PlayerLogger.w(TAG, "clearCacheIfOwner: SimpleCache.delete failed: ${e.message}")
        }
        this.owner = null
        return true
    }

    @Synchronized
    fun releasePrewarm(owner: Any) {
        if (this.owner === owner) {
            this.owner = null
        }
    }

    @Synchronized
    fun isCacheUsed(): Boolean {
        return prewarmCache != null
    }

    @Synchronized
    private fun resolveCacheDir(context: Context): File {
        cacheDir?.let {
            return it
        }
        return File(context.applicationContext.cacheDir, "media-prewarm").also { cacheDir = it }
    }

    @Synchronized
    private fun getDatabaseProvider(context: Context): StandaloneDatabaseProvider {
        // Built once from the application context and reused for both cache creation and deletion.
        if (databaseProvider == null) {
            databaseProvider = StandaloneDatabaseProvider(context.applicationContext.applicationContext)
        }
        return databaseProvider!!
    }

    fun getCacheKeyFactory(): DataSourceCreator.DefaultCacheKeyFactory {
        return cacheKeyFactory
    }

    fun runInExecutor(runnable: Runnable) {
        val run = Runnable { runnable.run() }
        executor.execute(run)
    }
}
