/*
 * Builds Glide requests for one picture in three forms. load hands a bitmap to the listener
 * through CallBackTarget, loadIntoView draws a drawable straight into the view, and loadBitmap
 * returns a Future for the caller to wait on. The apply methods only store values, so they must
 * run before one of these three calls. Every request is made with the application context. Each
 * path stops early when its context is a destroyed AppCompatActivity or the URL is null or empty.
 */
package com.zentevia.asiaplay.image.builder

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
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
import com.zentevia.asiaplay.image.builder.BaseImageLoader.ImageViewScaleType
import com.zentevia.asiaplay.image.builder.BaseImageLoader.ImageViewScaleType.CENTER_CROP
import java.lang.ref.WeakReference
import java.util.concurrent.Future

/**
 Description: Load the image of cast and crew with Glide, always with a fade-in,
 center crop, full disk cache and the placeholder as error image.
 */
class CastAndCrewImageLoader : BaseImageLoader() {

  private var context: Context? = null
  private var url: String? = null
  /**
   * Weak, so a kept loader does not hold the view; each load call reads it again and may get null.
   */
  private var imageViewRef: WeakReference<ImageView>? = null
  private var skipMemoryCache = false
  /**
   * Optional: load passes it to CallBackTarget, and loadIntoView attaches a request listener only
   * when it is set.
   */
  private var listener: CommonImageLoadingListener? = null
  /**
   * Shown in the view at once, then reused as Glide's placeholder and error image; null turns all
   * three off.
   */
  private var placeholder: Int? = R.drawable.d4_artboard
  private var fadeIn = true
  // The disk cache strategy and scale type are the base class's fields (ALL, CENTER_CROP).

  override fun applyLoadingListener(listener: CommonImageLoadingListener) {
    this.listener = listener
  }

  override fun applyContext(context: Context?) {
    this.context = context
  }

  override fun applyDiskCacheStrategy(diskCacheStrategy: DiskCacheStrategy) {
    this.diskCacheStrategy = diskCacheStrategy
  }

  override fun applyImageUrl(url: String?) {
    this.url = url
  }

  override fun applyImageView(imageViewRef: WeakReference<ImageView>) {
    this.imageViewRef = imageViewRef
  }

  override fun applyShowAnimation(fadeIn: Boolean) {
    this.fadeIn = fadeIn
  }

  override fun applySkipMemoryCache(skipMemoryCache: Boolean) {
    this.skipMemoryCache = skipMemoryCache
  }

  override fun applyPlaceholder(placeholder: Int?) {
    this.placeholder = placeholder
  }

  override fun applyScaleType(scaleType: ImageViewScaleType) {
    this.scaleType = scaleType
  }

  override fun load() {
    val imageView = imageViewRef?.get()

    // Set directly so the view shows the placeholder even when the request below is skipped for a
    // missing context or URL.
    if (imageView != null && placeholder != null) {
      placeholder?.let { imageView.setImageResource(it) }
    }

    // An explicit context wins; otherwise the view's context is used, and with neither no request
    // is made.
    var targetContext = context
    if (targetContext == null) {
      targetContext = imageView?.context
    }

    // Only AppCompatActivity contexts are checked for destruction; any other context, such as an
    // Application, goes straight on.
    if (targetContext is AppCompatActivity) {
      val activity = targetContext as Activity?
      if (PageLifeUtils.isActivityDestroyed(activity)) {
        return
      }
    }

    if (targetContext != null && !TextUtils.isEmpty(url)) {
      // The application context keeps the request off the activity's lifecycle, so it is not
      // cancelled when the page stops.
      var builder = Glide.with(targetContext.applicationContext)
        .asBitmap()
        .load(url)
        .transition(
          GenericTransitionOptions.with(R.anim.image_fade_in)
        )
        .centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .skipMemoryCache(skipMemoryCache)
      placeholder?.let { builder = builder.error(it).placeholder(it) }
      // The view is read from the weak reference again; if it was collected meanwhile, the
      // listener is told with a null view.
      builder.into(CallBackTarget(url, imageViewRef?.get(), listener))
    }
  }

  override fun loadIntoView() {
    val imageView = imageViewRef?.get()

    // Needs a live view: without one nothing loads, and unlike load the stored context is never
    // consulted.
    if (imageView != null) {
      placeholder?.let { imageView.setImageResource(it) }
      val context = imageView.context

      if (context is AppCompatActivity) {
        val activity = context as Activity?
        if (PageLifeUtils.isActivityDestroyed(activity)) {
          return
        }
      }

      if (!TextUtils.isEmpty(url)) {
        var builder = Glide.with(context.applicationContext)
          .asDrawable()
          .load(url)
          .transition(
            GenericTransitionOptions.with(R.anim.image_fade_in)
          )
          .centerCrop()
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .skipMemoryCache(skipMemoryCache)
        placeholder?.let {
          builder = builder.error(it).placeholder(it)
        }
        // Set callback to handle listener
        if (listener != null) {
          builder =
            builder.listener(object : RequestListener<Drawable?> {
              override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable?>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
              ): Boolean {
                // The bitmap argument is null because the resource is a Drawable that Glide draws
                // into the view itself.
                listener?.onLoadingComplete(url, imageView, null)
                return false
              }

              override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable?>,
                isFirstResource: Boolean,
              ): Boolean {
                // A failure is reported to the listener as onLoadingStarted, together with the
                // view.
                listener?.onLoadingStarted(url, imageView)
                // return false to let Glide set the error image into the ImageView
                return false
              }
            })
        }
        // into(ImageView) binds the request to the view, so a later request into the same view
        // replaces this one.
        builder.into(imageView)
      }

    }
  }

  /**
   * Returns null without starting anything when the stored context is missing or a destroyed
   * AppCompatActivity, or the URL is empty; the view plays no part here.
   */
  override fun loadBitmap(): Future<Bitmap>? {
    val targetContext = context

    if (targetContext is AppCompatActivity) {
      val activity = targetContext as Activity?
      if (PageLifeUtils.isActivityDestroyed(activity)) {
        return null
      }
    }

    if (targetContext == null || TextUtils.isEmpty(url)) {
      return null
    }

    var builder = Glide.with(targetContext.applicationContext)
      .asBitmap()
      .load(url)
      .transition(
        GenericTransitionOptions.with(
          R.anim.image_fade_in
        )
      )
      .centerCrop()
      .diskCacheStrategy(DiskCacheStrategy.ALL)
      .skipMemoryCache(skipMemoryCache)
    placeholder?.let {
      builder = builder.error(it).placeholder(it)
    }

    // submit starts the load at once; get on the returned Future waits for the bitmap and must be
    // called off the main thread.
    return builder.submit()
  }
}
