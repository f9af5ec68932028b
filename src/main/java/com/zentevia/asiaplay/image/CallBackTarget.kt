/*
 * Turns a Glide bitmap load into calls on a CommonImageLoadingListener rather than drawing the
 * bitmap into a view. The view is kept only through a weak reference, so this target does not keep
 * it alive.
 */
package com.zentevia.asiaplay.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.lang.ref.WeakReference

class CallBackTarget(
  private val imageUrl: String?,
  imageView: ImageView?,
  private val listener: CommonImageLoadingListener?,
) : CustomTarget<Bitmap>() {
  /**
   * Stays null when no view was passed, and that null is what makes onResourceReady report with a
   * null view.
   */
  private val imageViewRef = imageView?.let { WeakReference(it) }

  override fun onResourceReady(
    resource: Bitmap,
    transition: Transition<in Bitmap>?
  ) {
    listener?.let { loadingListener ->
      val ref = imageViewRef
      if (ref != null) {
        // The view was given but has been collected: nothing to notify
        ref.get()?.let { imageView ->
          loadingListener.onLoadingComplete(
            imageUrl,
            imageView,
            resource
          )
        }
      } else {
        loadingListener.onLoadingComplete(imageUrl, null, resource)
      }
    }
  }

  override fun onLoadCleared(placeholder: Drawable?) {

  }


  override fun onLoadFailed(errorDrawable: Drawable?) {
    super.onLoadFailed(errorDrawable)
    // A failed load reaches the listener as onLoadingStarted with a null view.
    listener?.onLoadingStarted(imageUrl, null)

  }
}
