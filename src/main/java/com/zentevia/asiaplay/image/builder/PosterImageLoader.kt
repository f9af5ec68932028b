/*
 * Loads a poster image from a URL with Glide, either into an ImageView or into a bitmap future,
 * after its settings have been filled in through the apply methods. Each apply method stores one
 * value, either in a field here or in the base class. The load methods read those fields, so the
 * apply calls must come first. The load, loadIntoView and loadBitmap paths run the same checks:
 * the context must not be a destroyed AppCompatActivity and the URL must not be empty, otherwise
 * no request is made. Every request uses the application context, center crop, full disk caching,
 * and one drawable for both placeholder and error.
 */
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

class PosterImageLoader : BaseImageLoader() {

    private var context: Context? = null// 上下文對象
    /**
     * Held weakly so that a pending load does not keep the view alive. Each load method reads it
     * with get(), which returns null once the view has been collected.
     */
    private var imageViewRef: WeakReference<ImageView>? = null// ImageView弱引用
    private var imageUrl: String? = null// 圖片地址

    private var listener: CommonImageLoadingListener? = null// 載入結果回調
    private var useFadeIn: Boolean = true// 是否需要淡入動畫

    // The placeholder, scale type and disk cache strategy are the base class's fields.
    override fun applyContext(context: Context?) { this.context = context }
    override fun applyImageView(imageView: WeakReference<ImageView>) { imageViewRef = imageView }
    override fun applyImageUrl(imageUrl: String?) { this.imageUrl = imageUrl }
    override fun applyLoadingListener(commonImageLoadingListener: CommonImageLoadingListener) { listener = commonImageLoadingListener }
    override fun applyShowAnimation(showAnimation: Boolean) { useFadeIn = showAnimation }
    override fun applyScaleType(transformation: ImageViewScaleType) { scaleType = transformation }
    override fun applyDiskCacheStrategy(diskCacheStrategy: DiskCacheStrategy) { this.diskCacheStrategy = diskCacheStrategy }
    override fun applyPlaceholder(placeholder: Int?) { placeholderRes = placeholder }
    // Posters always go through the memory cache.
    override fun applySkipMemoryCache(skipMemoryCache: Boolean) {}

    /**
     * 加載圖片
     */
    override fun load() {
        // Shows the applied placeholder at once; the step is skipped when there is no view or no
        // placeholder.
        val target = imageViewRef?.get()

        placeholderRes?.let {
            target?.setImageResource(it)
        }

        // Falls back to the view's context only when no context was applied. If both are null, no
        // request is made.
        var runContext: Context? = this.context
        if (runContext == null) {
            runContext = target?.context
        }

        // An AppCompatActivity passes only while it is not destroyed, and any other context type
        // passes this first test. There must also be a context and a URL that is neither null nor
        // empty. For example, an empty URL or a finished activity makes no request, and only the
        // placeholder stays.
        if ((runContext !is AppCompatActivity || !PageLifeUtils.isActivityDestroyed(runContext))
            && runContext != null
            && !TextUtils.isEmpty(imageUrl)
        ) {
            // The application context ties the request to the application rather than to the
            // activity's lifecycle.
            Glide.with(runContext.applicationContext)
                .asBitmap()
                .load(imageUrl!!)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_d4_image_new)
                .error(R.drawable.ic_d4_image_new)
                .let {
                    // The fade-in is added only while useFadeIn is true, which is its default
                    // unless applyShowAnimation changed it.
                    if (useFadeIn) {
                        return@let it.transition(GenericTransitionOptions.with(R.anim.image_fade_in))
                    }
                    return@let it
                }
                .into(CallBackTarget(imageUrl!!, imageViewRef?.get(), listener))
        }
    }

    /**
     * Unlike load, this needs a live view and takes the context only from that view; the applied
     * context is not read. The request always fades in, whatever applyShowAnimation set.
     */
    override fun loadIntoView() {
        val target = imageViewRef?.get()
        if (target == null) {
            return
        }

        placeholderRes?.let { target.setImageResource(it) }

        val runContext = target.context
        if ((runContext !is AppCompatActivity || !PageLifeUtils.isActivityDestroyed(runContext))
            && runContext != null
            && !TextUtils.isEmpty(imageUrl)
        ) {
            var requestBuilder = Glide.with(runContext.applicationContext)
                .asDrawable()
                .load(imageUrl!!)
                .transition(GenericTransitionOptions.with(R.anim.image_fade_in))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_d4_image_new)
                .error(R.drawable.ic_d4_image_new)

            // The Glide listener is attached only when a loading listener was applied. Both
            // callbacks return false, so Glide still puts the result or the error drawable on the
            // view itself.
            if (listener != null) {
                // Copied to a local because, inside the callbacks, the parameter named target
                // means Glide's Target.
                val uiImageView = target
                requestBuilder = requestBuilder.listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A bitmap is passed only when the drawable is a BitmapDrawable; any other
                        // drawable type gives null.
                        listener?.onLoadingComplete(imageUrl, uiImageView, (resource as? BitmapDrawable)?.bitmap)
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?, model: Any?,
                        target: Target<Drawable>, isFirstResource: Boolean
                    ): Boolean {
                        listener?.onLoadingStarted(imageUrl, uiImageView)
                        return false
                    }
                })
            }

            requestBuilder.into(target)
        }
    }

    /**
     * The caller must wait on the returned Future with get() away from the main thread. Returns
     * null when the applied context is missing or belongs to a destroyed activity, or when the URL
     * is empty. Only the applied context is used here, never the view's.
     */
    override fun loadBitmap(): Future<Bitmap>? {
        val runContext = this.context

        return if ((runContext !is AppCompatActivity || !PageLifeUtils.isActivityDestroyed(runContext))
            && runContext != null
            && !TextUtils.isEmpty(imageUrl)
        ) {
            Glide.with(runContext.applicationContext)
                .asBitmap()
                .load(imageUrl!!)
                .transition(GenericTransitionOptions.with(R.anim.image_fade_in))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_d4_image_new)
                .error(R.drawable.ic_d4_image_new)
                .submit()
        } else {
            null
        }
    }
}
