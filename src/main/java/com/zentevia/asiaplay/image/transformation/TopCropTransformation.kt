/*
 * Glide transformation that crops a bitmap through ImageUtils.cropToViewAspect using the
 * still-alive ImageView, and falls back to the inherited center crop when that helper returns
 * null. Every instance compares equal and writes the same fixed ID into the disk cache key, so
 * Glide treats all instances as one transformation.
 */
package com.zentevia.asiaplay.image.transformation

import android.graphics.Bitmap
import android.widget.ImageView

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.zentevia.asiaplay.utils.ImageUtils

import java.lang.ref.WeakReference
import java.security.MessageDigest

class TopCropTransformation(imageView: ImageView) : CenterCrop() {

    /**
     * Held weakly, so this transformation does not keep the view from being garbage collected.
     */
    private val imageViewRef = WeakReference(imageView)

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        imageViewRef.get()?.let { imageView ->
            return ImageUtils.cropToViewAspect(imageView, toTransform) ?: super.transform(
                pool,
                toTransform,
                outWidth,
                outHeight
            )
        }

        // Once the view has been collected, the bitmap comes back unchanged rather than
        // center-cropped.
        return toTransform
    }

    override fun equals(other: Any?): Boolean = other is TopCropTransformation

    override fun hashCode(): Int = ID.hashCode()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    private companion object {
        private const val ID = "com.zentevia.asiaplay.image.transformation.TopCropTransformation"
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }
}
