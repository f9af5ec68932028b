package com.zentevia.asiaplayplayerkit.thumbnailvtt

import android.content.Context
import android.graphics.Bitmap
import com.zentevia.asiaplayplayerkit.util.PerformanceUtils
import kotlin.math.min
import androidx.collection.LruCache

/**
 * LruCache for thumbnail bitmaps.
 *
 * This cache optimizes memory usage by adjusting the maximum cache size based on available memory.
 * When memory is constrained, the cache size is reduced to prevent OutOfMemory exceptions.
 *
 * @property safeMemoryThresholdKb Minimum memory threshold (in KB) required before resizing the cache.
 * If available memory falls below this threshold, the cache will shrink to ensure memory safety.
 * @property applicationContext The application context used for accessing system memory information.
 */
class ThumbnailBitmapLruCache @JvmOverloads constructor(
    context: Context,
    val safeMemoryThresholdKb: Int = DEFAULT_SAFE_MEMORY_THRESHOLD_KB,
    /**
     *  Default maximum cache size, in KB
     */
    initialMaxCacheSize: Int = 107050,
) : LruCache<String, Bitmap>(initialMaxCacheSize) {

    // Store the application context to avoid memory leaks and ensure safe access to system services
    private val applicationContext = context.applicationContext


    init {
        // Trimming at construction lets a cache built under memory pressure start below
        // initialMaxCacheSize.
        checkToTrim()
    }

    /**
     * Dynamically check and update the cache size to avoid memory overflow.
     *
     * This method adjusts the cache size based on current heap usage and system memory status.
     * The cache size is calculated based on available memory, ensuring it does not exceed safe limits.
     *
     * @return `true` if the cache size was adjusted, `false` otherwise.
     */
    fun checkToTrim(): Boolean {
        // Retrieve the current memory information via ActivityManager
        val memoryInfo = PerformanceUtils.getMemoryInfo(this@ThumbnailBitmapLruCache.applicationContext)
        var isLowMemory: Boolean = memoryInfo?.lowMemory ?: false // Check if the system is low on memory

        // freeMemory ends up as the shortfall below the safe threshold, in KB; on a system
        // low-memory signal the whole threshold is used.
        var freeMemory = safeMemoryThresholdKb

        // If the system is not low on memory, check if the remaining memory is too low
        if (!isLowMemory) {
            val runTime = Runtime.getRuntime()
            val jvmHeapFreeSizeK =
                (runTime.maxMemory() - (runTime.totalMemory() - runTime.freeMemory())) / 1024
            // Example: a 65536 KB threshold with 40960 KB of free heap leaves 24576, which counts
            // as low memory.
            freeMemory -= jvmHeapFreeSizeK.toInt()  // Adjust free memory based on heap usage
            isLowMemory = freeMemory > 0  // Free heap below the threshold counts as low memory
        }

        // If low memory is detected, adjust the cache size to free up memory
        if (isLowMemory) {
            val maxCacheSize = maxSize()
            // Caches already at or below 10705 KB are not shrunk further.
            if (maxCacheSize > DEFAULT_MIN_CACHE_SIZE) {  // Ensure cache size does not go below a minimum threshold
                // Get the current cache size and calculate new size based on memory usage
                val currentCacheSize = maxSize() shr 1 // Divide by 2, reducing cache size by half
                val cacheLeft = maxSize() - freeMemory  // Estimate remaining cache after adjustment
                // The new maximum is the smaller of half the current one and the current one minus
                // the shortfall: 107050 with a 24576 shortfall gives min(53525, 82474) = 53525.
                val min = min(currentCacheSize, cacheLeft.toInt())  // Choose the smaller of the two
                // The result is floored at DEFAULT_MIN_CACHE_SIZE, so repeated calls only ever
                // lower the maximum, stepping down to 10705 KB.
                val newCacheMaxSize = if (min < DEFAULT_MIN_CACHE_SIZE) {
                    DEFAULT_MIN_CACHE_SIZE
                } else min  // Set minimum size if needed
                resize(newCacheMaxSize)  // Resize the cache
                return true  // Return true to indicate that the cache size was adjusted
            }
        }
        return false  // Return false if no adjustment was made
    }

    companion object {
        // Minimum required safe memory in KB to avoid OOM
        private const val DEFAULT_SAFE_MEMORY_THRESHOLD_KB = 64 * 1024  // 64 MB

        // Minimum cache size threshold, in KB
        private const val DEFAULT_MIN_CACHE_SIZE: Int = 10705
    }

    /**
     * Call this method to release resources and clear the cache.
     */
    fun destroy() {
        evictAll()
    }

    /**
     * This method is called when an item is removed from the cache.
     * It ensures that bitmaps that are no longer needed are recycled to free up memory.
     *
     * @param evicted Indicates whether the entry is being evicted from the cache.
     * @param key The key of the entry being removed.
     * @param oldValue The old bitmap that is being removed.
     * @param newValue The new bitmap that will replace the old one (if applicable).
     */
    override fun entryRemoved(evicted: Boolean, key: String, oldValue: Bitmap, newValue: Bitmap?) {
        // A bitmap replaced under the same key is left intact. One removed without a replacement
        // is recycled, so callers must not draw it afterwards.
        if (newValue == null && !oldValue.isRecycled) {
            oldValue.recycle()  // Recycle the bitmap to free up memory
        }
    }

    /**
     * This method calculates the size of each bitmap in the cache.
     * The size is computed based on the byte count of the bitmap and returned in kilobytes (KB).
     *
     * @param key The key associated with the bitmap in the cache.
     * @param value The bitmap being cached.
     * @return The size of the bitmap in KB.
     */
    override fun sizeOf(key: String, value: Bitmap): Int {
        // The result is in KB to match maxSize, and integer division counts bitmaps under 1024
        // bytes as 0. For example, a 320x180 ARGB_8888 bitmap is 230400 bytes, which counts as 225
        // KB.
        val size = value.byteCount / 1024  // Convert the bitmap size to KB
        return size
    }
}
