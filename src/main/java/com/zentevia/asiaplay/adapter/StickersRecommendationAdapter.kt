/*
 * Shows a row of sticker images from a nullable list and reports which sticker was tapped through
 * onItemClicked. Each bind clears the holder's earlier Glide request before loading the new URL.
 * setEnabled and setStickers rebind every row, so the enabled flag and the list reach rows already
 * on screen.
 */
package com.zentevia.asiaplay.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.GqlChatMessageStickerImageOutput

class StickersRecommendationAdapter(private var stickers: List<GqlChatMessageStickerImageOutput>?, val onItemClicked: (GqlChatMessageStickerImageOutput?) -> Unit) : RecyclerView.Adapter<StickersRecommendationAdapter.StickersViewHolder>() {

    private var enabled = true

    class StickersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val stickerImage : ImageView = itemView.findViewById(R.id.stickerImageView)
        fun bindSticker(sticker: GqlChatMessageStickerImageOutput?) {
            // The old request is cleared first so a recycled row does not keep the previous
            // sticker; a null sticker or URL leaves the image empty.
            itemView.context?.let { context ->
                Glide.with(context).clear(stickerImage)
                sticker?.let {
                    it.url?.let { url ->
                        Glide.with(context)
                            .load(url)
                            .fitCenter()
                            .into(stickerImage)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickersViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_stickers_recommendation, parent, false)
        return StickersViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder is never called while the list is null.
        return stickers?.size ?: 0
    }

    override fun onBindViewHolder(holder: StickersViewHolder, position: Int) {
        val sticker = stickers?.get(position)
        holder.bindSticker(sticker)
        // The listener holds the sticker from this bind, so a click reports the item the row last
        // showed.
        holder.itemView.setOnClickListener {
            onItemClicked.invoke(sticker)
        }
        // A disabled view does not react to clicks, so the listener set above does not fire while
        // the adapter is disabled.
        holder.itemView.isEnabled = enabled
    }

    fun setEnabled(isEnabled: Boolean) {
        this.enabled = isEnabled
        notifyDataSetChanged()
    }

    fun setStickers(stickers: List<GqlChatMessageStickerImageOutput>?) {
        this.stickers = stickers
        notifyDataSetChanged()
    }
}
