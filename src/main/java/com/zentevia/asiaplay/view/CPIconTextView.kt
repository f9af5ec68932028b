/*
 * Centers the left compound drawable together with the text. Before each draw it moves the
 * drawable's bounds so that drawable, padding and the text's single-line width sit centered in the
 * view width. The drawable keeps its current top and its intrinsic size.
 */
package com.zentevia.asiaplay.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

class CPIconTextView : CPTextView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        val drawables = this.compoundDrawables
        val drawableToLeft = drawables[0]

        drawableToLeft?.let {
            val containerWidth = this.width
            val drawableWidth = drawableToLeft.intrinsicWidth.toFloat()
            val contentWidth = this.paint.measureText(this.text.toString()) + drawableWidth + compoundDrawablePadding
            // Width 300, text 100, drawable 24 and padding 8 give a content width of 132 and a
            // left edge of 84.
            val leftMargin = (containerWidth - contentWidth) / 2
            val drawableHeight = drawableToLeft.intrinsicHeight
            val currentTop = drawableToLeft.bounds.top
            it.setBounds(leftMargin.toInt(), currentTop, (leftMargin + drawableWidth).toInt(), currentTop + drawableHeight)
        }
        super.onDraw(canvas)
    }
}
