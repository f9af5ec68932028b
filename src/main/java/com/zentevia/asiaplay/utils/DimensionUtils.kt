package com.zentevia.asiaplay.utils

import android.content.Context
import android.content.res.Resources
import kotlin.math.roundToInt

object DimensionUtils {

    /**
     * Converts dp to whole pixels at the display density. At density 2.0, 20 dp gives 40 px.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = dipToPixel(context.resources, dp)

    @JvmStatic
    fun dipToPixel(resources: Resources, dp: Int): Int =
        (dp * resources.displayMetrics.density).roundToInt()
}
