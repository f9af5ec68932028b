/*
 * Finds the dominant colours of a bitmap with k-means clustering over ARGB pixels.
 * obtainKMeanDominantColors may first shrink the bitmap by a power of two, then reads every pixel.
 * It seeds k centroids from randomly shuffled pixels. Each round assigns every pixel to its
 * nearest centroid, then moves each centroid to its cluster mean, until nothing moves or 100
 * rounds pass. Because the seeding is random, repeated calls can return different colours.
 */
package com.zentevia.asiaplay.commonlib.palette

import android.graphics.Bitmap
import android.graphics.Color
import kotlin.math.pow
import kotlin.math.sqrt

object KMeanPaletteARGB {
    data class ARGB(val a: Int, val r: Int, val g: Int, val b: Int)

    private fun euclideanDistance(c1: ARGB, c2: ARGB): Double {
        return sqrt(
            (c1.a - c2.a).toDouble().pow(2.0) +
                    (c1.b - c2.b).toDouble().pow(2.0) +
                    (c1.g - c2.g).toDouble().pow(2.0) +
                    (c1.r - c2.r).toDouble().pow(2.0)
        )
    }

    private fun getBitmapPixels(bitmap: Bitmap): List<ARGB> {
        // Only ARGB_8888 bitmaps keep their alpha; pixels from any other config are given an alpha
        // of 255.
        val hasALPHA = bitmap.config == Bitmap.Config.ARGB_8888
        return (0 until bitmap.height).flatMap { height ->
            (0 until bitmap.width).map { width ->
                val pixel = bitmap.getPixel(width, height)
                val a = if (hasALPHA) Color.alpha(pixel) else 255
                val r = Color.red(pixel)
                val g = Color.green(pixel)
                val b = Color.blue(pixel)
                ARGB(a, r, g, b)
            }
        }
    }

    private fun getDominantColors(bitmap: Bitmap, k: Int): List<ARGB> {
        val pixels = getBitmapPixels(bitmap)
        return kMeans(pixels, k)
    }

    // 實現 K-means 計算主要顏色
    private fun kMeans(
        pixels: List<ARGB>,
        k: Int,
        maxIterations: Int = 100,
    ): List<ARGB> {
        // 初始化質心
        val centroids = pixels.shuffled().take(k).toMutableList()
        var iteration = 0

        while (iteration < maxIterations) {
            // 初始化群集
            val clusters = MutableList<MutableList<ARGB>>(k) { mutableListOf() }

            // 將每個像素分配到最接近的質心
            pixels.forEach { pixel ->
                val closestCentroidIndex = centroids.indices.minByOrNull {
                    // Ties go to the lower centroid index, because minByOrNull keeps the first
                    // minimum it finds.
                    euclideanDistance(
                        pixel,
                        centroids[it]
                    )
                }!!
                clusters[closestCentroidIndex].add(pixel)
            }

            // 更新質心為每個群集的平均顏色
            var isCentroidChanged = false
            for (i in 0 until k) {
                if (clusters[i].isEmpty()) continue // 無群集像素，跳過更新

                // Channel means are truncated by toInt, so alpha values 254 and 255 average to
                // 254.5 and become 254.
                val newCentroid = ARGB(
                    a = clusters[i].map { it.a }.average().toInt(),
                    r = clusters[i].map { it.r }.average().toInt(),
                    g = clusters[i].map { it.g }.average().toInt(),
                    b = clusters[i].map { it.b }.average().toInt()
                )

                // 檢查質心是否改變
                if (newCentroid != centroids[i]) {
                    centroids[i] = newCentroid
                    isCentroidChanged = true
                }
            }

            // 早期停止條件：質心無變化
            if (!isCentroidChanged) {
                // Once no centroid moves, another round would give the same assignment, so looping
                // further changes nothing.
                break
            }
            iteration++
        }
        return centroids
    }

    /**
     @param sampleSize 降頻取樣的目標尺寸, 寬或高縮小至不大於此值; 小於等於 1 時維持原尺寸
     */
    fun obtainKMeanDominantColors(
        bitmap: Bitmap,
        topicColorCandidateSize: Int,
        sampleSize: Int = 0
    ): List<Int> {
        val scalePow = if (sampleSize > 1) {
            calDownScalePowValue(bitmap.width, bitmap.height, sampleSize)
        } else {
            0
        }
        // The shift halves each side per step and drops remainders; a shift of 0 still creates a
        // full-size copy.
        val calcBitmap = Bitmap.createScaledBitmap(
            bitmap,
            bitmap.width.shr(scalePow),
            bitmap.height.shr(scalePow),
            false
        )
        // topicColorCandidateSize acts as k, and the colours come back in centroid order, not
        // sorted by cluster size.
        return getDominantColors(calcBitmap, topicColorCandidateSize).map {
            Color.argb(
                it.a,
                it.r,
                it.g,
                it.b
            )
        }
    }


    private fun calDownScalePowValue(width: Int, height: Int, targetSize: Int): Int {
        var pow = 0
        // Both sides must exceed targetSize; if either is already at or below it, the shift stays
        // 0.
        if (width > targetSize && height > targetSize) {
            // For 1000x600 with targetSize 200, shift 1 gives 500x300 and shift 2 gives 250x150;
            // 150 is not above 200, so the result is 2.
            while (width.shr(pow) > targetSize && height.shr(pow) > targetSize) {
                pow++
                if (pow >= 10) break
            }
        }
        return pow
    }
}
