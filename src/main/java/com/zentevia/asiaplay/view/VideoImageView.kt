/*
 * Draws an image with text labels painted over it. A non-null info message is drawn on a dark
 * scrim in place of the status labels. Otherwise an unpublished or expired label is drawn on a
 * grey scrim, and, outside the unpublished case, the pressed-state effect is drawn on top. Label
 * text is laid out with StaticLayout, cached, and rebuilt only when the text or the available
 * width changes, then drawn centered by the companion helpers. An optional shape appearance
 * attribute gives the view a clipped material background.
 */
package com.zentevia.asiaplay.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.zentevia.asiaplay.R

import com.zentevia.asiaplay.view.effect.PressedEffectAnimator
import unnamed.StyleableAttributes
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.MaterialShapeDrawable

class VideoImageView : AppCompatImageView {
    /**
     * The paint, center point and both strings are created on the first call only, and later calls
     * reuse them. A text width of zero means no layout has been sized yet; any later width change
     * drops both cached layouts so they are rebuilt at the new width.
     */
    fun drawStatusOverlay(canvas: Canvas, showUnavailable: Boolean, showExpired: Boolean) {
        if (textPaint == null) {
            textPaint = TextPaint().apply {
                style = Paint.Style.FILL_AND_STROKE
                this.strokeWidth = 1f
                color = Color.WHITE
            }
            center = Point(0, 0)
            val textSize = context.resources.getDimensionPixelSize(R.dimen.video_item_card_inside_text_size)
            textPaint?.textSize = textSize.toFloat()
            textPaint?.typeface = Typeface.SANS_SERIF

            unavailableText = context.getString(R.string.poster_wording_Unavailable)
            expiredText = context.getString(R.string.poster_wording_expired)
        }
        // 用來判斷 width size 放進去的文字 StaticLayout 是否需要重新 build
        var sizeChanged = false

        val measuredWidth = measuredWidth
        val measuredHeight = measuredHeight
        // shr 1 halves each side: a 300 x 200 view centers at (150, 100) and lays its text out 288
        // px wide.
        center?.set(measuredWidth shr 1, measuredHeight shr 1)
        // 左右各留 6 px 空間
        val width = measuredWidth - 12
        // Views 12 px wide or narrower draw no label at all.
        if (width <= 0) return
        // update StaticLayout width
        if (textWidth == 0) {
            textWidth = width
        } else { // != 0
            if (textWidth != width) {
                sizeChanged = true
                textWidth = width
                unavailableLayout = null
                expiredLayout = null
            }
        }
        // Unavailable wins if both flags are set, though onDraw only ever passes one of them as
        // true.
        if (showUnavailable) {
            if (unavailableLayout == null || sizeChanged) {
                // These guards only satisfy nullability; the first-call block has already set both
                // values.
                val t = unavailableText ?: return
                val p = textPaint ?: return
                unavailableLayout = createLayout(t, p, textWidth, 1.5f)
            }
            drawLayoutCentered(unavailableLayout, canvas, center)
        } else if (showExpired) {
            if (expiredLayout == null || sizeChanged) {
                val t = expiredText ?: return
                val p = textPaint ?: return
                expiredLayout = createLayout(t, p, textWidth, 1.5f)
            }
            drawLayoutCentered(expiredLayout, canvas, center)
        }
    }

    private var textPaint: TextPaint? = null
    private var center: Point? = null
    private var unavailableText: String? = null
    private var expiredText: String? = null
    private var unavailableLayout: StaticLayout? = null
    private var expiredLayout: StaticLayout? = null
    private var textWidth = 0
    /**
     * Gates the expired label: expired alone draws nothing unless this is also true.
     */
    var showExpiredOverlay: Boolean = false
    /**
     * Setting this or unPublished always forces a redraw.
     */
    var expired: Boolean = false
        set(value) {
            field = value
            invalidate()
        }
    var unPublished: Boolean = false
        set(value) {
            field = value
            invalidate()
        }
    var infoOverlayText: String? = null
        set(value) {
            // Setting the same text again neither drops the cached layout nor redraws; null turns
            // the info overlay off.
            val changed = field != value
            field = value
            if (changed) {
                infoLayout = null
                invalidate()
            }
        }
    private var infoPaint: TextPaint? = null
    /**
     * Kept with the width it was built for, so onDraw rebuilds the layout only when that width or
     * the text changes.
     */
    private var infoLayout: StaticLayout? = null
    private var infoLayoutWidth = 0
    private var infoCenter: Point? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyBackgroundStyle(attrs)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyBackgroundStyle(attrs)
    }

    private var pressState: PressedEffectAnimator? = null
    override fun dispatchSetPressed(pressed: Boolean) {
        super.dispatchSetPressed(pressed)
        // Disabled views get no press effect; the animator is created lazily on the first enabled
        // press.
        if (!isEnabled) return

        if (pressState == null) {
            pressState = PressedEffectAnimator(this)
        }

        pressState?.setPressed(pressed)
    }

    private fun applyBackgroundStyle(attrs: AttributeSet?) {
        // With no attributes, the view keeps its default background.
        attrs ?: return
        val a = context.obtainStyledAttributes(attrs, StyleableAttributes.VideoImageView)
        // 0 means no style was given, so the background is left alone.
        val styleResId = a.getResourceId(R.styleable.VideoImageView_videoShapeAppearance, 0)
        a.recycle()
        // clipToOutline makes the image follow the shape's outline, not just the background.
        if (styleResId != 0) {
            val shape = ShapeAppearanceModel.builder(
                context, 0, styleResId
            ).build()
            background = MaterialShapeDrawable(shape)
            clipToOutline = true
        }
    }

    /**
     * super draws the image first, so each scrim and label below lands on top of it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Info overlay takes precedence.
        if (infoOverlayText != null) {
            canvas.drawColor(context.getColor(R.color.black_transparent_b3000000))
            val overlay = infoOverlayText
            if (overlay != null) {
                if (infoPaint == null) {
                    infoPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                        style = Paint.Style.FILL
                        color = context.getColor(R.color.gray_ffcbcbcb)
                        textSize = context.resources.getDimensionPixelSize(R.dimen.video_item_card_info_overlay_text_size).toFloat()
                        typeface = Typeface.SANS_SERIF
                    }
                    infoCenter = Point(0, 0)
                }
                val paint = infoPaint
                if (paint != null) {
                    val measuredWidth = measuredWidth
                    val measuredHeight = measuredHeight
                    infoCenter?.set(measuredWidth shr 1, measuredHeight shr 1)
                    val width = measuredWidth - 12
                    if (width > 0) {
                        // The setter nulls infoLayout when the text changes, and a width change
                        // also triggers a rebuild; info lines use 1.3x spacing, compared with 1.5x
                        // for the status labels.
                        if (infoLayout == null || infoLayoutWidth != width) {
                            infoLayoutWidth = width
                            infoLayout = createLayout(overlay, paint, width, 1.3f)
                        }
                        drawLayoutCentered(infoLayout, canvas, infoCenter)
                    }
                }
            }
        } else {
            // Unpublished takes precedence over expired and returns before the rest of onDraw.
            if (unPublished) {
                canvas.drawColor(context.getColor(R.color.gray_alpha70_b31f1f1f))
                drawStatusOverlay(canvas, unPublished, false)
                return
            }
            if (expired && showExpiredOverlay) {
                canvas.drawColor(context.getColor(R.color.gray_alpha70_b31f1f1f))
                drawStatusOverlay(canvas, false, expired)
            }
        }
        pressState?.draw(canvas)
    }

    companion object {
        /**
         * Shifts the canvas so the layout's middle sits on center, using integer halves: a 288 x
         * 60 layout centered at (150, 100) is drawn from (6, 70). save and restore keep the shift
         * from leaking into later drawing; a null layout or center draws nothing.
         */
        fun drawLayoutCentered(layout: StaticLayout?, canvas: Canvas, center: Point?) {
            layout ?: return
            center ?: return
            canvas.save()
            canvas.translate(
                (-layout.width / 2 + center.x).toFloat(),
                (-layout.height / 2 + center.y).toFloat()
            )
            layout.draw(canvas)
            canvas.restore()
        }

        /**
         * Lines wrap at width and are centered within it; with includePad off, the height covers
         * only the text itself, so the vertical centering in drawLayoutCentered is not skewed by
         * extra padding.
         */
        fun createLayout(text: String, paint: TextPaint, width: Int, lineSpacingMult: Float): StaticLayout {
            return StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setLineSpacing(0f, lineSpacingMult)
                .setIncludePad(false)
                .build()
        }
    }
}
