/*
 * Each pass keeps a running sum over a window of 2*radius+1 pixels, adding the pixel that enters
 * and subtracting the one that leaves, so the cost per pixel does not grow with radius. Indices
 * are clamped at the borders, so edge pixels repeat to fill the window. The source alpha is never
 * read.
 */
package com.zentevia.asiaplay.view.effect

import android.graphics.Bitmap
import kotlin.math.max
import kotlin.math.min

object FastBlur {

    /**
     * Box blur: a horizontal pass fills the r/g/b channel arrays, then a vertical pass
     * writes the opaque result back into the pixels of a mutable copy.
     */
    @JvmStatic
    fun blur(sentBitmap: Bitmap, radius: Int): Bitmap? {
        // A radius below 1 returns the caller's bitmap itself, not a copy.
        if (radius < 1) {
            return sentBitmap
        }
        // The blur writes into a mutable copy, so the bitmap passed in keeps its pixels; a bitmap
        // whose config is null yields null.
        val bitmap = sentBitmap.copy(sentBitmap.config ?: return null, true)
        val w = bitmap.width
        val h = bitmap.height
        val pix = IntArray(w * h)
        bitmap.getPixels(pix, 0, w, 0, 0, w, h)
        val wm = w - 1
        val hm = h - 1
        val wh = w * h
        val div = radius * 2 + 1
        val r = IntArray(wh)
        val g = IntArray(wh)
        val b = IntArray(wh)
        val vmin = IntArray(max(w, h))
        // dv maps a window sum to its average: with radius 1, div is 3 and a sum of 600 maps to
        // 200; sums never exceed 255*div, so every index falls inside the table.
        val dv = IntArray(256 * div) { (it / div).toInt() }

        var yi = 0
        var yw = 0

        for (y in 0 until h) {
            var rsum = 0
            var gsum = 0
            var bsum = 0
            for (i in -radius..radius) {
                // Clamping i to 0..wm repeats the row's end pixels past its edges: with radius 2,
                // i = -2 and i = -1 both read column 0.
                val p = pix[yi + wm.coerceAtMost(i.coerceAtLeast(0))]
                rsum += p shr 0x10 and 0xff
                gsum += p shr 0x8 and 0xff
                bsum += p and 0xff
            }
            for (x in 0 until w) {
                r[yi + x] = dv[rsum]
                g[yi + x] = dv[gsum]
                b[yi + x] = dv[bsum]
                // When the window slides from x to x+1, column x+radius+1 enters and column
                // x-radius leaves, both clamped to the row.
                val p1 = pix[yw + min(x + radius + 1, wm)]
                val p2 = pix[yw + max(0, x - radius)]
                rsum += (p1 shr 0x10 and 0xff) - (p2 shr 0x10 and 0xff)
                gsum += (p1 shr 0x8 and 0xff) - (p2 shr 0x8 and 0xff)
                bsum += (p1 and 0xff) - (p2 and 0xff)
            }
            // yi and yw both advance by one row, so they always hold the same row start.
            yi += w; yw += w
        }

        for (x in 0 until w) {
            var rsum = 0
            var gsum = 0
            var bsum = 0
            // yp starts radius rows above the top, and the clamp below maps those rows onto row 0.
            var yp = -radius * w
            for (i in -radius..radius) {
                val yi = min(hm * w, max(0, yp)) + x
                rsum += r[yi]
                gsum += g[yi]
                bsum += b[yi]
                yp += w
            }
            var yi = x
            for (y in 0 until h) {
                if (yi < pix.size) {
                    pix[yi] =
                        -0x1000000 or (dv[rsum] shl 0x10) or (dv[gsum] shl 0x8) or dv[bsum]
                }
                // This is the same sliding update down the column, with entering and leaving rows
                // clamped to 0..hm, and it reads the horizontal averages in r, g and b.
                val p1 = x + min(y + radius + 1, hm) * w
                val p2 = x + max(0, y - radius) * w
                rsum += r[p1] - r[p2]
                gsum += g[p1] - g[p2]
                bsum += b[p1] - b[p2]
                yi += w
            }
        }

        bitmap.setPixels(pix, 0, w, 0, 0, w, h)

        return bitmap
    }
}
