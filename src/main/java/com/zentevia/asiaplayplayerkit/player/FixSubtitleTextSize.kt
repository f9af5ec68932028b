/*
 * Pairs an integer unit code with a float text size for a fixed subtitle size.
 */
package com.zentevia.asiaplayplayerkit.player

data class FixSubtitleTextSize(
    @JvmField val unit: Int,
    @JvmField val size: Float
)
