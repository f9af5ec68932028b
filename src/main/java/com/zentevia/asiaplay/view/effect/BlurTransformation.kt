/*
 * A Glide bitmap transformation that shrinks the image by the sampling factor and then box-blurs
 * the small copy through FastBlur. transform draws the source scaled down onto a pooled bitmap and
 * passes that bitmap to FastBlur.blur. equals, hashCode and updateDiskCacheKey all derive from
 * radius and sampling, so Glide's caches keep differently configured instances apart.
 */
package com.zentevia.asiaplay.view.effect

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class BlurTransformation(
    private val radius: Int = 25,
    private val sampling: Int = 4,
) : BitmapTransformation() {

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // Integer division: a 100x50 source with sampling 4 gives 25x12, and any side shorter than
        // sampling pixels gives 0.
        val scaledWidth = toTransform.width / sampling
        val scaledHeight = toTransform.height / sampling

        // A zero-sized side cannot back a bitmap, so images smaller than the sampling factor pass
        // through unblurred.
        return if (scaledWidth > 0 && scaledHeight > 0) {
            val bitmap = pool[
                scaledWidth, scaledHeight,
                Bitmap.Config.ARGB_8888
            ]
            val canvas = Canvas(bitmap)
            // Scaling the canvas by 1/sampling makes the full-size drawBitmap at 0,0 fill the
            // small bitmap exactly, and FILTER_BITMAP_FLAG smooths the downscale.
            canvas.scale(1 / sampling.toFloat(), 1 / sampling.toFloat())
            val paint = Paint(Paint.FILTER_BITMAP_FLAG)
            canvas.drawBitmap(toTransform, 0f, 0f, paint)
            // For a radius of at least 1 this is a blurred copy of the pooled bitmap; a null
            // result, which comes from a bitmap with no config, returns the original full-size
            // source.
            FastBlur.blur(bitmap, radius) ?: toTransform
        } else {
            toTransform
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is BlurTransformation
                && radius == other.radius
                && sampling == other.sampling
    }

    override fun hashCode(): Int {
        return 364609576 +
                radius * 31 + sampling
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(
            "com.zentevia.asiaplay.view.effect.BlurTransformation/$radius/$sampling".toByteArray(
                Charsets.UTF_8
            )
        )
    }

    companion object
}
