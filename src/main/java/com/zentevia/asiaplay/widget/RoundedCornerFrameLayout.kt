/*
 * A FrameLayout that clips its children to a rounded rectangle and draws a border on top of them.
 * The radius, border width and border color come from XML attributes or can be set later. The
 * setters rebuild the cached paths and redraw; onSizeChanged rebuilds the paths for the new size,
 * and dispatchDraw uses them.
 */
package com.zentevia.asiaplay.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zentevia.asiaplay.R
import unnamed.StyleableAttributes

class RoundedCornerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val outerPath = Path()
    private val innerPath = Path()
    private val outerRect = RectF()
    private val innerRect = RectF()
    private val borderPaint: Paint

    var cornerRadius: Float = 0f
        set(value) {
            if (field == value) return
            field = value
            updatePath()
            invalidate()
        }

    var borderWidth: Float = 0f
        set(value) {
            if (field == value) return
            field = value
            borderPaint.strokeWidth = value
            updatePath()
            invalidate()
        }

    var borderColor: Int = Color.WHITE
        set(value) {
            if (field == value) return
            field = value
            borderPaint.color = value
            invalidate()
        }

    init {
        // Created before the attributes are read, because the borderWidth and borderColor setters
        // below write to it.
        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = borderWidth
            color = borderColor
        }

        val ta = context.obtainStyledAttributes(attrs, StyleableAttributes.RoundedCornerFrameLayout, defStyleAttr, 0)

        // These setters run before the view has a size, so updatePath returns early; the paths are
        // built in onSizeChanged.
        cornerRadius = ta.getDimension(R.styleable.RoundedCornerFrameLayout_frameCornerRadius, 0f)
        borderWidth = ta.getDimension(R.styleable.RoundedCornerFrameLayout_frameBorderWidth, 0f)
        borderColor = ta.getColor(R.styleable.RoundedCornerFrameLayout_frameBorderColor, Color.WHITE)
        borderPaint.strokeWidth = borderWidth
        borderPaint.color = borderColor
        ta.recycle()
    }

    private fun updatePath() {
        val w = width.toFloat()
        val h = height.toFloat()
        if (w <= 0 || h <= 0) return

        outerPath.reset()
        outerRect.set(0f, 0f, w, h)
        outerPath.addRoundRect(outerRect, cornerRadius, cornerRadius, Path.Direction.CW)

        innerPath.reset()
        // Insetting by half the stroke keeps the border, which is centred on innerPath, inside the
        // view. Example: 200 x 100 with borderWidth 4 and cornerRadius 10 gives innerRect from 2,2
        // to 198,98 with radius 8; a cornerRadius of 1 would give -1, clamped to 0.
        val deflate = borderWidth / 2
        innerRect.set(deflate, deflate, w - deflate, h - deflate)
        val innerRadius = (cornerRadius - deflate).takeIf { it >= 0f } ?: 0f
        innerPath.addRoundRect(innerRect, innerRadius, innerRadius, Path.Direction.CW)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updatePath()
    }

    override fun dispatchDraw(canvas: Canvas) {
        val checkpoint = canvas.save()
        // Children are clipped only for a positive radius. The border is drawn after restore, so
        // it sits above the children and outside the clip.
        if (cornerRadius > 0f) {
            canvas.clipPath(outerPath)
        }
        super.dispatchDraw(canvas)
        canvas.restoreToCount(checkpoint)

        if (borderWidth > 0f) {
            canvas.drawPath(innerPath, borderPaint)
        }
    }
}
