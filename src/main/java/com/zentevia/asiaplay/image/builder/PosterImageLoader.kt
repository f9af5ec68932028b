package com.zentevia.asiaplay.image.builder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.image.CallBackTarget
import com.zentevia.asiaplay.image.CommonImageLoadingListener
import java.lang.ref.WeakReference
import java.util.concurrent.Future

/**
 * Loads a poster image with Glide into an ImageView that is held only through a weak reference.
 * load() and loadInto() draw into the view, and loadFuture() returns a future instead.
 */
class PosterImageLoader : BaseImageLoader() {

    override var context: Context? = null// 上下文對象
    override var imageViewRef: WeakReference<ImageView>? = null// ImageView弱引用
    override var imageUrl: String? = null// 圖片地址

    override var listener: CommonImageLoadingListener? = null// 載入結果回調
    override var useFadeIn: Boolean = true// 是否需要淡入動畫
    override var scaleType: BaseImageLoader.ImageViewScaleType? = BaseImageLoader.ImageViewScaleType.CENTER_CROP
    override var diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.ALL

    /**
     * 佔位圖片
     */
    override var placeholderRes: Int? = R.drawable.ic_d4_image_new

    override var enabled: Boolean = false

    /**
     * 加載圖片
     */
    override fun load() {
        // The weak reference may already be cleared. In that case this is null, the placeholder
        // step is skipped, and a request can still start if this.context is set.
        val target = imageViewRef?.get()

        // Sets the placeholder right away, so the view stops showing whatever image it held before
        // this request starts.
        placeholderRes?.let {
            target?.setImageResource(it)
        }

        // Uses the view's context when no context was set. If both are null, the guard below stops
        // the load.
        var runContext: Context? = this.context
        if (runContext == null) {
            runContext = target?.context
        }

        // Goes ahead only when there is a context, the url is neither null nor empty, and the
        // context is not an AppCompatActivity that PageLifeUtils reports as exited. A context that
        // is not an AppCompatActivity always passes the first check.
        if ((runContext !is AppCompatActivity || !PageLifeUtils.isActivityExit(runContext))
            && runContext != null
            && !TextUtils.isEmpty(imageUrl)
        ) {
            Glide.with(runContext.applicationContext)
                .c()
                .P0(imageUrl!!)
                .d()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .d0(R.drawable.ic_d4_image_new)
                .error(R.drawable.ic_d4_image_new)
                .let {
                    // When useFadeIn is false, the builder passes through unchanged with no
                    // transition.
                    if (useFadeIn) {
                        return@let it.transition(GenericTransitionOptions.with(R.anim.image_fade_in))
                    }
                    return@let it
                }
                .G0(CallBackTarget(imageUrl!!, imageViewRef?.get(), listener))
        }
    }

    /**
     * Needs a live view and takes its context from that view alone; this.context is ignored. The
     * fade-in is always applied here, whatever useFadeIn is set to.
     */
    override fun loadInto() {
        val target = imageViewRef?.get()
        if (target == null) {
            return
        }

        placeholderRes?.let { target.setImageResource(it) }

        val runContext = target.context
        if ((runContext !is AppCompatActivity || !PageLifeUtils.isActivityExit(runContext))
            && runContext != null
            && !TextUtils.isEmpty(imageUrl)
        ) {
            var requestBuilder = Glide.with(runContext.applicationContext)
                .j()
                .P0(imageUrl!!)
                .transition(GenericTransitionOptions.with(R.anim.image_fade_in))
                .d()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .d0(R.drawable.ic_d4_image_new)
                .error(R.drawable.ic_d4_image_new)

            // The request listener is attached only when there is a callback to report to.
            if (listener != null) {
                // Kept in its own name because the callback parameter `target` below shadows the
                // outer view.
                val uiImageView = target
                requestBuilder = requestBuilder.listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A bitmap is handed over only when the resource is a BitmapDrawable. Any
                        // other drawable type reports null.
                        listener?.a(imageUrl, uiImageView, (resource as? BitmapDrawable)?.bitmap)
                        // Returning false lets Glide go on and put the resource into the target
                        // itself. The same applies to the error drawable on failure.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?, model: Any?,
                        target: Target<Drawable>, isFirstResource: Boolean
                    ): Boolean {
                        listener?.b(imageUrl, uiImageView)
                        return false
                    }
                })
            }

            requestBuilder.into(target)
        }
    }

    /**
     * Uses this.context only, because no view is involved. Returns null instead of a future when
     * the guard fails, so callers must handle null.
     */
    override fun loadFuture(): Future<Bitmap>? {
        val runContext = this.context

        return if ((runContext !is AppCompatActivity || !PageLifeUtils.isActivityExit(runContext))
            && runContext != null
            && !TextUtils.isEmpty(imageUrl)
        ) {
            Glide.with(runContext.applicationContext)
                .c()
                .P0(imageUrl!!)
                .transition(GenericTransitionOptions.with(R.anim.image_fade_in))
                .d()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .d0(R.drawable.ic_d4_image_new)
                .error(R.drawable.ic_d4_image_new)
                .S0()
        } else {
            null
        }
    }
}
