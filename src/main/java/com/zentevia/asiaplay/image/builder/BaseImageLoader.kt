/*
 * Defines a fluent image-loader contract: each set call forwards its value to an abstract apply
 * hook and returns the same loader for chaining. A subclass then does the actual work in load,
 * loadIntoView or loadBitmap. The public fields hold defaults a subclass can read, and the base
 * setters never write them.
 */
package com.zentevia.asiaplay.image.builder

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.image.CommonImageLoadingListener
import java.lang.ref.WeakReference
import java.util.concurrent.Future

abstract class BaseImageLoader {
    /**
     * Exposed as a plain Java field; nullable, like the value setPlaceholder forwards.
     */
    @JvmField
    var placeholderRes: Int? = R.drawable.ic_d4_image_new
    @JvmField
    var scaleType: ImageViewScaleType = ImageViewScaleType.CENTER_CROP
    @JvmField
    var diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.ALL
    @JvmField
    var showAnimation = true

    /**
     * Each setter only delegates before returning this, so the subclass's apply override decides
     * what the value changes.
     */
    open fun setDiskCacheStrategy(diskCacheStrategy: DiskCacheStrategy): BaseImageLoader = apply {
        applyDiskCacheStrategy(diskCacheStrategy)
    }

    open fun setUrl(imageUrl: String?): BaseImageLoader = apply {
        applyImageUrl(imageUrl)
    }

    open fun setImageView(imageView: ImageView?): BaseImageLoader = apply {
        // Wrapped weakly, so the loader alone doesn't keep the view reachable; a null view still
        // yields a WeakReference whose get() is null.
        applyImageView(WeakReference(imageView))
    }

    open fun setLoadingListener(commonImageLoadingListener: CommonImageLoadingListener): BaseImageLoader = apply {
        applyLoadingListener(commonImageLoadingListener)
    }

    open fun setPlaceholder(drawableRes: Int?): BaseImageLoader = apply {
        applyPlaceholder(drawableRes)
    }

    open fun setFadeIn(showAnimation: Boolean): BaseImageLoader = apply {
        applyShowAnimation(showAnimation)
    }

    open fun setSkipMemoryCache(skipMemoryCache: Boolean): BaseImageLoader = apply {
        applySkipMemoryCache(skipMemoryCache)
    }

    open fun setScaleType(transformation: ImageViewScaleType): BaseImageLoader = apply {
        applyScaleType(transformation)
    }

    open fun setContext(context: Context?): BaseImageLoader = apply {
        applyContext(context)
    }

    abstract fun applyDiskCacheStrategy(diskCacheStrategy: DiskCacheStrategy)

    abstract fun applyImageUrl(imageUrl: String?)

    abstract fun applyImageView(imageView: WeakReference<ImageView>)

    abstract fun applyLoadingListener(commonImageLoadingListener: CommonImageLoadingListener)

    abstract fun applyPlaceholder(placeholder: Int?)

    abstract fun applyScaleType(transformation: ImageViewScaleType)

    abstract fun applyShowAnimation(showAnimation: Boolean)

    abstract fun applySkipMemoryCache(skipMemoryCache: Boolean)

    abstract fun applyContext(context: Context?)

    /**
     * Hands the bitmap to the loading listener.
     */
    abstract fun load()

    abstract fun loadIntoView()

    /**
     * Callers read the bitmap through Future.get, which blocks until loading completes or fails.
     * Null when the load can't start (no context or url, or the page has exited).
     */
    abstract fun loadBitmap(): Future<Bitmap>?

    enum class ImageViewScaleType {
        // How each constant is applied, including CIRCLE_CROP and TOP_CROP, is left to the
        // subclass's applyScaleType.
        FIT_CENTER, CENTER_CROP, CENTER_INSIDE, CIRCLE_CROP, TOP_CROP
    }
}
