/*
 * Shrinks ViewPager2 pages as they move away from the center, so neighboring pages look smaller
 * beside the current one. scaleOffset, which is padding as a fraction of itemWidth, sets a band
 * around position 0 where a page stays at full size. Beyond that band the scale falls linearly
 * with distance down to minScale, and pages more than one page away stay at minScale. Each page is
 * scaled about its center and shifted toward the middle by half the width it lost.
 */
package com.zentevia.asiaplay.view.effect

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * @param context: 上下文
 * @param itemWidth: 佈局寬度 (px)
 * @param itemHeight: 佈局高度 (px)
 * @param padding: 分頁兩端被縮小的間距 (px)
 */
class ViewPager2PageTransformer(
    context: Context,
    private var itemWidth: Int,
    private var itemHeight: Int,
    private var pageMargin: Int,
    private var padding: Int,
) : ViewPager2.PageTransformer {
    // 設定縮小版面的大小
    private val minScale = 0.75f
    private val pivot = 0.5f
    private var appContext: Context
    private var resources: Resources
    private var scaleOffset: Float

    init {
        appContext = context.applicationContext
        resources = context.resources
        // Both operands are converted to float before dividing: padding 60 with itemWidth 600
        // gives 0.1.
        scaleOffset = padding.toFloat() / itemWidth
    }

    override fun transformPage(page: View, position: Float) {
        applyPageTransform(position, page)
    }

    private fun applyPageTransform(position: Float, page: View) {
        val itemWidth = this.itemWidth.toFloat()
        val itemHeight = this.itemHeight.toFloat()

        val absPosition = abs(position)
        val scaleFactor =
            if ((position > -scaleOffset) && (position < scaleOffset)) {
                1f
            } else {
                // outside [-1, 1] the page keeps the minimum scale
                if ((position < -1) || (position > 1)) {
                    minScale
                } else {
                    // With scaleOffset 0.1: position 0.2 gives 0.9, and position 0.5 gives 0.6,
                    // which is raised to minScale 0.75.
                    min(1f, max(minScale, scaleOffset + 1 - absPosition))
                }
            }

        val scale = if (position == 0f) {
            1f
        } else {
            scaleFactor
        }
        // At scale 0.75 a 600px page loses 150px, so it moves 75px toward the center: left for
        // pages on the right (position > 0), right for pages on the left.
        val offset = (itemWidth * (1 - scale)) / 2
        val value = if (position > 0) {
            -offset
        } else {
            offset
        }

        page.pivotX = itemWidth * pivot
        page.pivotY = itemHeight * pivot
        page.translationX = value
        page.scaleX = scale
        page.scaleY = scale
    }
}
