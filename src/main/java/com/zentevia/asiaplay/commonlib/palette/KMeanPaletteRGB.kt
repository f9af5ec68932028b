/*
 * Holds an RGB triple and the straight-line distance between two colours: the square root of the
 * summed squared channel differences.
 */
package com.zentevia.asiaplay.commonlib.palette

import kotlin.math.pow
import kotlin.math.sqrt

object KMeanPaletteRGB {

    data class RGB(
        val r: Int,
        val g: Int,
        val b: Int)

    @JvmStatic
    fun distance(dataRGB: RGB, centroidRGB: RGB): Double {
        /**
         * Example: (3,4,0) against (0,0,0) gives sqrt(0 + 16 + 9) = 5.0.
         */
        return sqrt(
            (dataRGB.b - centroidRGB.b).toDouble().pow(2) +
                    (dataRGB.g - centroidRGB.g).toDouble().pow(2) +
                    (dataRGB.r - centroidRGB.r).toDouble().pow(2)
        )
    }

}
