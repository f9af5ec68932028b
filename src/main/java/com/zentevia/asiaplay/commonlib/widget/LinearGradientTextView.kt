/*
 * Draws its text with a horizontal linear gradient that spans the painted text rather than the
 * whole view. The colors come either from two styled attributes, both of which must be present to
 * turn the gradient on, or from setGradientColors. updateGradientShader measures the text through
 * the current Layout and puts a shader on the paint. While the gradient is on, changes to measure,
 * size or text rebuild it, and two equal colors fall back to a plain text color.
 */
package com.zentevia.asiaplay.commonlib.widget

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.zentevia.asiaplay.commonlib.R

class LinearGradientTextView: AppCompatTextView {

    /**
     * Gates every shader rebuild. It is set from the attributes or by setGradientColors.
     */
    private var gradientEnabled = false

    private var gradient: LinearGradient? = null
    private var gradientStartColor = Color.parseColor("#FFFFFFFF")
    private var gradientEndColor = Color.parseColor("#FFFFFFFF")

    private val lineBoundsRect = Rect()
    private val textBounds = Rect()

    constructor(context: Context, attr: AttributeSet?): super(context, attr) {
        readGradientAttributes(context, attr, 0)
    }

    constructor(context: Context, attr: AttributeSet?, defStyle: Int): super(context, attr, defStyle) {
        readGradientAttributes(context, attr, defStyle)
    }

    /**
     * The gradient is enabled only when both color attributes are present; with only one, it stays
     * off and the white defaults remain. The typed array is recycled even if reading throws.
     */
    fun readGradientAttributes(context: Context, attr: AttributeSet?, defStyle: Int){
        context.theme.obtainStyledAttributes(
            attr,
            R.styleable.LinearGradientTextView,
            defStyle, 0).apply {
            try {
                gradientEnabled = hasValue(R.styleable.LinearGradientTextView_gtv_gradientStartColor) && hasValue(R.styleable.LinearGradientTextView_gtv_gradientEndColor)
                if (gradientEnabled) {
                    gradientStartColor = getColor(R.styleable.LinearGradientTextView_gtv_gradientStartColor, gradientStartColor)
                    gradientEndColor = getColor(R.styleable.LinearGradientTextView_gtv_gradientEndColor, gradientEndColor)
                }
            } finally {
                recycle()
            }
        }
    }

    /**
     * Equal colors mean no gradient: the shader is cleared and the color is used as plain text
     * color. Distinct colors rebuild the shader at once, which has no effect until a layout
     * exists; onMeasure rebuilds it later.
     */
    fun setGradientColors(startColor: Int, endColor: Int) {
        if (startColor == endColor) {
            gradientEnabled = false
            gradientStartColor = startColor
            gradientEndColor = endColor
            paint.setShader(null)
            setTextColor(gradientStartColor)
            invalidate()
            return
        }
        gradientEnabled = true
        gradientStartColor = startColor
        gradientEndColor = endColor
        updateGradientShader()
    }

    /**
     * Takes the union of each line's vertical bounds with that line's actual left and right text
     * edges, then shifts the result by padding into view coordinates. For example, lines spanning
     * x 10..90 and 0..120 with paddingLeft 8 give a gradient from x 8 to 128. With no layout yet,
     * or text that paints nothing, the bounds stay empty and the current shader is kept.
     */
    fun updateGradientShader() {
        textBounds.setEmpty()
        val layout = layout
        layout?.apply {
            val firstLine = getLineForOffset(0)
            val text = this@LinearGradientTextView.text
            val length = text.length
            val lastLine = getLineForOffset(length)

            for (line in firstLine..lastLine) {
                getLineBounds(line, lineBoundsRect)
                val lineLeft = getLineLeft(line).toInt()
                val lineRight = getLineRight(line).toInt()
                lineBoundsRect.left = lineLeft
                lineBoundsRect.right = lineRight
                textBounds.union(lineBoundsRect)
            }

            textBounds.offset(paddingLeft, paddingTop)
        }

        if (textBounds.isEmpty) return

        // Both y values are 0, which makes the gradient purely horizontal; CLAMP extends the end
        // colors past the text.
        gradient = LinearGradient(
            textBounds.left.toFloat(),
            0F,
            textBounds.right.toFloat(),
            0F,
            intArrayOf(gradientStartColor, gradientEndColor),
            floatArrayOf(0F, 1F),
            Shader.TileMode.CLAMP,
        )
        paint.setShader(gradient)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (gradientEnabled) {
            // Rebuilt on every measure so the gradient follows the current text extent.
            updateGradientShader()
        } else {
            paint.setShader(null)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (gradientEnabled) updateGradientShader()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (gradientEnabled) updateGradientShader()
    }
}
