/*
 * Lets one caller push thumbnail bitmaps to a SurfaceView, TextureView or DrawBitmapView without
 * handling how each one draws. isAvailable and waitForLayoutReady tell when drawing can start.
 * renderBitmap then draws a source region of the bitmap, and getViewRect gives the measured size
 * to use as a target. SurfaceView and TextureView are drawn into by locking a canvas, while
 * DrawBitmapView keeps the bitmap and redraws itself. The only state held is the pending global
 * layout listener.
 */
package com.zentevia.asiaplayplayerkit.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Build
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewTreeObserver

import com.zentevia.asiaplayplayerkit.log.PlayerLogger

/**
 * 封裝各 viewType（SurfaceView / TextureView / DrawBitmapView）的縮圖繪製邏輯。
 * */
internal class ThumbnailBitmapRenderer(val thumbnailView: View) {

    /**
     * Kept so that a repeated waitForLayoutReady call can remove the earlier listener before
     * adding a new one, leaving only the latest action pending.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    fun isAvailable(): Boolean {
        // A view that is not yet laid out, or has a layout pending, has no final size to draw
        // into.
        if (!thumbnailView.isLaidOut || thumbnailView.isLayoutRequested) {
            return false
        }

        when (thumbnailView) {
            is SurfaceView -> {
                return thumbnailView.holder != null
            }

            is TextureView -> {
                return thumbnailView.isAvailable
            }

            is DrawBitmapView -> {
                return true
            }

            else -> return false
        }
    }

    fun disableThumbnail() {
        when (thumbnailView) {
            is SurfaceView -> {

            }

            is TextureView -> {

            }

            is DrawBitmapView -> {
                thumbnailView.setOnReadyListener(null)
                thumbnailView.reset()
            }
        }
    }

    fun enableThumbnail() {
        when (thumbnailView) {
            is SurfaceView -> {

            }

            is TextureView -> {

            }

            is DrawBitmapView -> {
                thumbnailView.reset()
            }
        }
    }

    fun getViewRect(): Rect {
        return Rect(0, 0, thumbnailView.measuredWidth, thumbnailView.measuredHeight)
    }

    fun renderBitmap(bitmap: Bitmap, srcRect: Rect, dstRect: Rect): Boolean {
        when (thumbnailView) {
            is SurfaceView -> {
                val holder = thumbnailView.holder ?: return false
                val canvas: Canvas? = try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        holder.lockHardwareCanvas()
                    } else {
                        holder.lockCanvas()
                    }
                } catch (e: Exception) {
                    PlayerLogger.e("ThumbnailRenderer", "Thumbnail: SurfaceView getSurface", e)
                    null
                }
                if (canvas != null) {
                    // Clears to transparent first, because a locked surface canvas may still hold
                    // the previous frame's pixels.
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    // The target here is the full canvas size, so the dstRect argument is not used
                    // for this view type.
                    canvas.drawBitmap(bitmap, srcRect, Rect(0, 0, canvas.width, canvas.height), null)
                    holder.unlockCanvasAndPost(canvas)
                    return true
                } else {
                    return false
                }
            }

            is TextureView -> {
                // lockCanvas returns null when the texture is not available, and the code then
                // falls through to return false.
                val canvas = thumbnailView.lockCanvas()
                if (canvas != null) {
                    canvas.drawBitmap(bitmap, srcRect, dstRect, null)
                    thumbnailView.unlockCanvasAndPost(canvas)
                    return true
                }
            }

            is DrawBitmapView -> {
                thumbnailView.drawBitmap(bitmap, srcRect)
                return true
            }
        }

        return false
    }

    fun waitForLayoutReady(action: () -> Unit) {
        if (thumbnailView is DrawBitmapView) {
            thumbnailView.setOnReadyListener { action() }
        } else {
            thumbnailView.removeOnLayoutChangeListener(null)
            layoutListener?.let { thumbnailView.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
            layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val target = thumbnailView.viewTreeObserver
                    // Removing itself first makes the action run on the first global layout only.
                    target?.removeOnGlobalLayoutListener(this)
                    action.invoke()
                }
            }
            val vto = thumbnailView.viewTreeObserver
            if (vto != null) {
                // Removing before adding guards against registering the same listener twice.
                vto.removeOnGlobalLayoutListener(layoutListener)
                vto.addOnGlobalLayoutListener(layoutListener)
            }
            thumbnailView.invalidate()
        }
    }

    companion object
}
