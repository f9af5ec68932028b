/*
 * Displays sticker images loaded from URLs and passes the tapped sticker to the onStickerClicked
 * callback given at construction. An optional size in dp is applied to each item view as it is
 * created, so every item shares the same image dimensions. Null stickers in the list still take a
 * slot but show no image and ignore clicks.
 */
package com.zentevia.asiaplay.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.GqlChatMessageStickerImageOutput
import com.zentevia.asiaplay.cloud.model3.GqlChatMessageStickerSizeOutput
import com.zentevia.asiaplay.utils.DimensionUtils

/**
 * stickers may hold null entries. stickersSize may be null, or may set only one dimension, in
 * which case the layout's own value is kept for the other.
 */
class ChannelChatRoomStickersAdapter(
    private val stickersSize: GqlChatMessageStickerSizeOutput?,
    private val stickers: List<GqlChatMessageStickerImageOutput?>,
    private val onStickerClicked: (GqlChatMessageStickerImageOutput?) -> Unit
) : RecyclerView.Adapter<ChannelChatRoomStickersAdapter.ViewHolder>() {

    private fun onStickerItemClick(sticker: GqlChatMessageStickerImageOutput?) {
        onStickerClicked.invoke(sticker)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val stickerImage: ImageView = itemView.findViewById(R.id.sticker_image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sticker, parent, false)
        val image = itemView.findViewById<ImageView>(R.id.sticker_image)
        val params = image.layoutParams

        // Height and width are set independently, each converted from dp to pixels using the
        // parent's context.
        if (stickersSize?.height != null) {
            params.height = DimensionUtils.dpToPx(parent.context, stickersSize.height!!.toInt())
        }
        if (stickersSize?.width != null) {
            params.width = DimensionUtils.dpToPx(parent.context, stickersSize.width!!.toInt())
        }

        // Layout params are reassigned only when at least one dimension was given, so a missing
        // size leaves the inflated layout untouched.
        if (stickersSize?.height != null || stickersSize?.width != null) {
            image.layoutParams = params
        }

        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int = stickers.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.stickerImage.context?.let { context ->
            val sticker = stickers[position]
            sticker?.let {
                // fitCenter scales the image to fit the view while keeping its aspect ratio.
                // DiskCacheStrategy.DATA keeps the downloaded source data in the disk cache.
                Glide.with(context)
                    .load(it.url)
                    .fitCenter()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(holder.stickerImage)
                holder.itemView.setOnClickListener {
                    onStickerItemClick(sticker)
                }
            } ?: run {
                // A recycled holder may still hold a previous sticker's image and click listener,
                // so both are cleared for a null entry.
                Glide.with(context).clear(holder.stickerImage)
                holder.itemView.setOnClickListener(null)
            }
        }
    }
}
