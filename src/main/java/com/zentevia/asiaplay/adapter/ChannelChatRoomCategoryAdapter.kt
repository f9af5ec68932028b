/*
 * Shows sticker category icons in a row with one highlighted as selected. A click only reports the
 * category to onCategoryClicked; the highlight moves when the caller calls selectCategory, which
 * rebinds the old and new rows. setCategories swaps the whole list and rebinds every row but
 * leaves selectedPosition as it was, so the highlight stays at the same index in the new list.
 */
package com.zentevia.asiaplay.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.GqlChatMessageStickerOutput

class ChannelChatRoomCategoryAdapter(
    private var categories: List<GqlChatMessageStickerOutput>,
    private val onCategoryClicked: (GqlChatMessageStickerOutput?) -> Unit
) : RecyclerView.Adapter<ChannelChatRoomCategoryAdapter.ViewHolder>() {

    /**
     * Starts at 0, so the first category is highlighted before any selection is made.
     */
    private var selectedPosition: Int = 0

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: View = itemView.findViewById(R.id.category_container)
        val iconImageView: ImageView = itemView.findViewById(R.id.image_view_category_icon)

        fun bind(category: GqlChatMessageStickerOutput?, isSelected: Boolean) {
            // 讀取圖標網路資源
            iconImageView.context?.let { ctx ->
                Glide.with(ctx)
                    .load(category?.icon)
                    .placeholder(ContextCompat.getDrawable(ctx, R.drawable.sticker_default))
                    .fitCenter()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(iconImageView)
            }


            // 更新樣式
            updateSelectionStyle(isSelected, container, iconImageView, itemView.context)

            // Set on every bind, so a recycled view always reports the category it now shows.
            itemView.setOnClickListener {
                onCategoryClicked(category)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sticker_category, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(categories[position], position == selectedPosition)
    }

    fun selectCategory(category: GqlChatMessageStickerOutput?) {
        val prevPosition = selectedPosition
        // indexOf uses equals, so null or a category not in the list gives -1 and nothing changes.
        val currentPosition = categories.indexOf(category)

        if (currentPosition != -1 && currentPosition != prevPosition) {
            selectedPosition = currentPosition
            // Both rows rebind so only one shows the highlight: moving from 0 to 3 notifies rows 0
            // and 3.
            notifyItemChanged(prevPosition)
            notifyItemChanged(selectedPosition)
        }
    }

    // 樣式更新邏輯
    private fun updateSelectionStyle(
        isSelected: Boolean,
        container: View,
        iconImageView: ImageView,
        context: Context
    ) {
        if (isSelected) {
            // 選中狀態
            val background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(ContextCompat.getColor(context, R.color.gray_ff3a3a3a))
                cornerRadius = context.resources.getDimensionPixelSize(
                    R.dimen.channel_chatroom_stickers_categories_icon_radius
                ).toFloat()
            }
            container.background = background
            // The tint makes the icon white when selected and grey otherwise. Both branches set it
            // because a recycled view keeps its last filter.
            iconImageView.setColorFilter(
                ContextCompat.getColor(context, R.color.white_ffffffff)
            )
        } else {
            // 未選中狀態
            container.setBackgroundColor(Color.TRANSPARENT)
            iconImageView.setColorFilter(
                ContextCompat.getColor(context, R.color.gray_ff999999)
            )
        }
    }

    fun setCategories(list: List<GqlChatMessageStickerOutput>) {
        this.categories = list
        notifyDataSetChanged()
    }
}
