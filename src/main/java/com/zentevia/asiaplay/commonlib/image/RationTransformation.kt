/*
 * Glide transformation that resizes a bitmap by treating its pixel size as dp, converting it to
 * pixels for the device density and multiplying by scale; outWidth and outHeight are not used.
 * updateDiskCacheKey feeds the id, the optional suffix and both scale factors into the disk key.
 * equals and hashCode, which Glide uses for memory keys, compare those same values.
 */
package com.zentevia.asiaplay.commonlib.image

import android.content.res.Resources
import android.graphics.Bitmap
import android.util.TypedValue
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Util
import com.zentevia.asiaplay.commonlib.util.CPLog
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest

class RationTransformation(
    private val resources: Resources,
    private val scale: Float,
    private val keySuffix: String? = null,
    private val logEnabled: Boolean = false
) : BitmapTransformation() {
    /**
     * Always 1.0, so it never changes a size, but it is still part of every cache key and equality
     * check.
     */
    private val baseScale = 1.0f
    companion object {
        private val TAG = RationTransformation::class.java.simpleName
        private val transformationId = "com.zentevia.asiaplay.commonlib.image.RationTransformation"
        private val idBytes = transformationId.toByteArray(Charset.forName("UTF-8"))
    }

    /**
     * Each float is written as four big-endian bytes. A null suffix and an empty suffix both add
     * nothing, so they give the same disk key.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
        keySuffix?.takeIf { it.isNotEmpty() }?.let {
            messageDigest.update(it.toByteArray(Charset.forName("UTF-8")))
        }
        messageDigest.update(ByteBuffer.allocate(4).putFloat(baseScale).array())
        messageDigest.update(ByteBuffer.allocate(4).putFloat(scale).array())
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // Example: at density 2.0, a 100 by 50 bitmap with scale 1.5 becomes 200 by 100 px after
        // applyDimension, then 300 by 150.
        val targetWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            toTransform.width *baseScale, resources.displayMetrics)
            .times(scale)
        val targetHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            toTransform.height *baseScale, resources.displayMetrics)
            .times(scale)

        if (logEnabled) {
            CPLog.i(TAG,
                "Original width= ${toTransform.width} height= ${toTransform.height}, " +
                    "scale=$scale")
            CPLog.i(TAG,
                "Scale Image width= ${targetWidth.toInt()} height= ${targetHeight.toInt()}, " +
                    "scale=$scale")
        }

        // toInt truncates, so 149.9 becomes 149. Both sides must stay at least 1, because
        // createScaledBitmap rejects zero sizes; bilinear filtering is on.
        val scaledBitmap = Bitmap.createScaledBitmap(toTransform,
            targetWidth.toInt(),
            targetHeight.toInt(), true)
        return scaledBitmap
    }

    override fun equals(other: Any?): Boolean = other is RationTransformation &&
        scale == other.scale && baseScale == other.baseScale && keySuffix == other.keySuffix

    override fun hashCode(): Int {
        val idHash = transformationId.hashCode()
        var result = Util.hashCode(baseScale)
        result = Util.hashCode(scale, result)
        result = Util.hashCode(idHash, result)
        keySuffix?.let {
            result = Util.hashCode(result, it.hashCode())
        }
        return result
    }
}
