/*
 * A view that draws a chosen region of a bitmap stretched over its whole bounds, or fills with a
 * single colour when it has no bitmap. The ready callback is one-shot. It fires at once if the
 * view already has a non-zero size, or otherwise on the first non-zero size change. drawBitmap
 * stores the bitmap and source region, then asks for a redraw, and reset goes back to the fill
 * colour.
 */
package com.zentevia.asiaplayplayerkit.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

internal class DrawBitmapView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {
    private var bitmap: Bitmap? = null

    // 用來描述我們要取原始 bitmap 的哪⼀塊（可裁切或縮放）
    private val srcRect = Rect()

    // 實際要畫到的目標區域
    private val dstRect = Rect()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Painted over the whole canvas whenever no bitmap is set, for example after reset or detach.
     */
    var invalidColor = Color.BLACK
    private var readyListener: (() -> Unit)? = null

    fun setOnReadyListener(onReadyListener: (() -> Unit)?) {
        this.readyListener = onReadyListener
        if (height > 0 && width > 0 && onReadyListener != null) {
            onReadyListener.invoke()
            // Cleared after firing so the callback runs only once, and not again on a later size
            // change.
            this.readyListener = null
        }
    }

    fun drawBitmap(bitmap: Bitmap, srcRect: Rect) {
        this.bitmap = bitmap
        this.srcRect.set(srcRect)
        invalidate() // ✅ 這一行可觸發 onDraw()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {
            val listener = readyListener
            if (listener != null) {
                listener.invoke()
            }
            readyListener = null
        }
    }

    fun reset() {
        this.bitmap = null
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.bitmap = null
        this.readyListener = null
    }

    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = bitmap ?: run {
            canvas.drawColor(invalidColor)
            return
        }

        val viewW = width
        val viewH = height
        if (viewW > 0 && viewH > 0) { //要視需求調整 scaleType
            dstRect.set(0, 0, viewW, viewH)
            canvas.drawBitmap(bitmap, srcRect, dstRect, null)
        }
    }
}
