/*
 * A single-line text label that paints its own slanted or rounded background shape behind the
 * text, used as one segment of a row or column of adjoining tags. A caller picks a position style
 * (FIRST, MIDDLE, LAST) and passes shared attributes and a per-tag model to configTagView, which
 * copies colors, slant width, radii, font and padding into fields. onDraw then builds a path from
 * those fields and the canvas clip bounds, clips to it, fills and strokes it, and lets the text
 * draw on top. The rect, path and paint are reused and reset on every draw.
 */
package com.zentevia.asiaplay.commonlib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

class TrapezoidTagView : AppCompatTextView {
    /**
     * Scratch objects rewritten on each onDraw, so no shape state carries over between frames.
     */
    private var tempRect: Rect = Rect()
    private var tempPath: Path = Path()
    private var tempPaint: Paint = Paint()
    private var bgColor: Int? = null
    private var borderColor: Int? = null
    private var bolderColor: Int? = null
    private var isShowRadiusEnd = false
    private var tagStyle = TrapezoidTagStyle.FIRST
    /**
     * Horizontal distance in pixels by which a slanted edge leans across the tag's height.
     */
    private var hypotenuseWidth = 0f
    private var borderWidth = 0f
    private var radiusTopLeftFloat = 0f
    private var radiusBottomRightFloat = 0f
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        maxLines = 1
        setSingleLine()
        gravity = Gravity.CENTER_VERTICAL
        // Height matches the parent so tags in a horizontal row share one height; configTagView
        // later casts these params to set divider margins, so margins are skipped if a parent
        // replaces them with another type.
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
        tempRect.setEmpty()
        tempPath.reset()
        tempPaint.reset()
        tempPaint.isFilterBitmap = true
        tempPaint.isAntiAlias = true
    }

    /**
     * Straight left edge and a right edge slanting inward at the bottom. Example: width 100,
     * height 40, hypotenuseWidth 10 traces (0,0), (100,0), (90,40), (0,40). A positive top-left
     * radius curves the corner from (0,r) to (r,0) with (0,0) as control point.
     */
    private fun setFirstTagPath() {
        //TOP
        if (radiusTopLeftFloat > 0f) {
            tempPath.moveTo(0f, radiusTopLeftFloat)
            tempPath.quadTo(0f, 0f, radiusTopLeftFloat, 0f)
        } else {
            tempPath.moveTo(0f, 0f)
            tempPath.lineTo(tempRect.right.toFloat(), 0f)
        }
        tempPath.lineTo(tempRect.right.toFloat(), 0f)
        //BOTTOM
        if (radiusBottomRightFloat > 0f && isShowRadiusEnd) {
            tempPath.lineTo(tempRect.right.toFloat(), tempRect.bottom - radiusBottomRightFloat)
            tempPath.quadTo(tempRect.right.toFloat(), tempRect.bottom.toFloat(), tempRect.right - radiusBottomRightFloat, tempRect.bottom.toFloat())
        } else {
            tempPath.lineTo(tempRect.right - hypotenuseWidth, tempRect.bottom.toFloat())
        }
        tempPath.lineTo(0f, tempRect.bottom.toFloat())
        tempPath.close()
    }

    /**
     * The left edge runs from (hypotenuseWidth,0) down to (0,bottom) on close, the same lean as
     * FIRST's right edge, so neighbouring shapes fit together across the divider gap.
     */
    private fun setLastTagPath() {
        //TOP
        tempPath.moveTo(hypotenuseWidth, 0f)
        tempPath.lineTo(tempRect.right.toFloat(), 0f)
        //BOTTOM
        if (radiusBottomRightFloat > 0f && isShowRadiusEnd) {
            tempPath.lineTo(tempRect.right.toFloat(), tempRect.bottom - radiusBottomRightFloat)
            tempPath.quadTo(tempRect.right.toFloat(), tempRect.bottom.toFloat(), tempRect.right - radiusBottomRightFloat, tempRect.bottom.toFloat())
        } else {
            tempPath.lineTo(tempRect.right.toFloat(), tempRect.bottom.toFloat())
        }
        tempPath.lineTo(0f, tempRect.bottom.toFloat())
        //LEFT
        tempPath.close()
    }

    /**
     * Both sides slant the same way, giving a parallelogram that fits between a FIRST and a LAST
     * tag.
     */
    private fun setMiddleTagPath() {
        //TOP
        tempPath.moveTo(hypotenuseWidth, 0f)
        tempPath.lineTo(tempRect.right.toFloat(), 0f)
        //BOTTOM
        tempPath.lineTo(tempRect.right - hypotenuseWidth, tempRect.bottom.toFloat())
        tempPath.lineTo(0f, tempRect.bottom.toFloat())
        //LEFT
        tempPath.close()
    }

    /**
     * A null model keeps earlier colors and text; a null attrs returns before margins, font, slant
     * and padding are applied. Radii are only overwritten when positive, so a zero value leaves a
     * previous radius in place.
     */
    fun configTagView(attrs: TrapezoidTagsAttributes?, model: TrapezoidTagModel?, style: TrapezoidTagStyle, layoutOrientation:Int, isShowRadiusEnd:Boolean) {
        this.tagStyle = style
        this.isShowRadiusEnd = isShowRadiusEnd
        if (model != null) {
            bgColor = model.backgroundColor
            borderColor = model.borderColor
            bolderColor = model.bolderColor

            text = model.title
            setTextColor(model.titleColor ?: Color.WHITE)
            model.iconDrawable?.let {
                setCompoundDrawables(it, null, null, null)
                compoundDrawablePadding = model.iconMarginEnd
            }
            if(model.radiusTopLeftFloat > 0){
                radiusTopLeftFloat = model.radiusTopLeftFloat
            }
        }
        if (attrs == null) {
            return
        }
        // Only non-first tags get a gap: on the left in a horizontal layout, on the top in a
        // vertical one.
        if (style != TrapezoidTagStyle.FIRST) {
            (layoutParams as? LinearLayout.LayoutParams)?.setMargins(if (layoutOrientation == LinearLayout.HORIZONTAL) attrs.dividerWidth.toInt() else 0, if (layoutOrientation == LinearLayout.VERTICAL) attrs.dividerWidth.toInt() else 0, 0, 0)
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, attrs.textPixelSize)
        typeface = Typeface.create(attrs.fontFamily,attrs.fontStyle)

        hypotenuseWidth = attrs.hypotenuseWidth
        borderWidth = attrs.borderWidth
        if(attrs.lineSpacingExtra > 0){
            setLineSpacing(attrs.lineSpacingExtra,1f)
        }
        if(attrs.radiusBottomRightFloat > 0){
            radiusBottomRightFloat = attrs.radiusBottomRightFloat
        }

        when (tagStyle) {
            // The slanted side gets paddingHypotenuseInt so text can clear the slant; FIRST and
            // LAST keep their normal padding on the straight side.
            TrapezoidTagStyle.FIRST -> setPadding(attrs.paddingStartInt, attrs.paddingTopInt, attrs.paddingHypotenuseInt, attrs.paddingBottomInt)
            TrapezoidTagStyle.LAST -> setPadding(attrs.paddingHypotenuseInt, attrs.paddingTopInt, attrs.paddingEndInt, attrs.paddingBottomInt)
            else -> setPadding(attrs.paddingHypotenuseInt, attrs.paddingTopInt, attrs.paddingHypotenuseInt, attrs.paddingBottomInt)
        }

    }

    override fun dispatchDraw(canvas: Canvas) {
        // Adds anti-aliasing and bitmap filtering to drawing done during dispatch.
        canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        super.dispatchDraw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        // The path uses 0 as its left and top and this rect's right and bottom, so the shape
        // assumes the clip starts at the view's origin.
        canvas.getClipBounds(tempRect)
        tempPath.reset()
        when (tagStyle) {
            TrapezoidTagStyle.FIRST -> setFirstTagPath()
            TrapezoidTagStyle.LAST -> setLastTagPath()
            else -> setMiddleTagPath()
        }
        // The clip is applied outside save/restore, so it stays in force and the text drawn by
        // super.onDraw is also cut to the shape.
        canvas.clipPath(tempPath)
        canvas.save()
        bgColor?.let {
            tempPaint.style = Paint.Style.FILL
            tempPaint.color = it
            canvas.drawPath(tempPath, tempPaint)
        }
        canvas.restore()
        canvas.save()
        borderColor?.let {
            tempPaint.style = Paint.Style.STROKE
            tempPaint.color = it
            // The stroke is centred on the path and the outer half is clipped away, so roughly
            // half of borderWidth is visible.
            tempPaint.strokeWidth = borderWidth
            canvas.drawPath(tempPath, tempPaint)
        }
        canvas.restore()
        super.onDraw(canvas)
    }

    /**
     * Position of the tag in its group, which decides which sides slant and where padding and
     * margins go.
     */
    enum class TrapezoidTagStyle {
        FIRST,
        MIDDLE,
        LAST
    }

    /**
     * Settings shared by all tags in a group; values are in pixels.
     */
    data class TrapezoidTagsAttributes(
            var textPixelSize: Float = 0F,
            var fontFamily: String? = null,
            var fontStyle: Int = Typeface.NORMAL,
            var dividerWidth: Float = 0F,
            var hypotenuseWidth: Float = 0F,
            var borderWidth: Float = 0F,
            var paddingTopInt: Int = 0,
            var paddingBottomInt: Int = 0,
            var paddingStartInt: Int = 0,
            var paddingEndInt: Int = 0,
            var paddingHypotenuseInt: Int = 0,
            var lineSpacingExtra:Float = 0F,
            var radiusBottomRightFloat:Float = 0F
            )

    /**
     * Per-tag content and colors; null colors mean nothing is filled or stroked, and a null
     * titleColor falls back to white.
     */
    data class TrapezoidTagModel(
            var iconDrawable: Drawable? = null,
            var iconMarginEnd: Int = 0,
            var title: String? = null,
            var titleColor: Int? = null,
            var backgroundColor: Int? = null,
            var borderColor: Int? = null,
            var bolderColor: Int? = null,
            var radiusTopLeftFloat: Float = 0F)

}
