package com.zentevia.asiaplay.utils

import android.content.Context
import kotlin.math.roundToInt

object DimensionUtils {

    /**
     * Converts dp to whole pixels at the display density. At density 2.0, 20 dp gives 40 px.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density).roundToInt()
}
