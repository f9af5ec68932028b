/*
 * Glide listener that records the image result on a card holder for impression timing and shows
 * the drawable itself.
 */
package com.zentevia.asiaplay.commonlib.impression

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImpressionImageListener (
    private val holder: CardImpressionViewHolder,
    private val callback: ICardImpressionViewHolder.LoadImpressionImageCallBack?,
    private val imageView: ImageView,
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        // The tracker skips holders marked with -1, so a failed image never produces an
        // impression.
        holder.imageLoadTime = -1L
        return true
    }
    /**
     * Because both callbacks return true, Glide leaves the target alone, which is why the drawable
     * is set by hand after the load time is stamped.
     */
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        holder.onImageLoaded(callback)
        imageView.setImageDrawable(resource)
        return true
    }
}
