/*
 * Binds portrait program cards through PortraitProgramCardViewHolder, which draws each card from
 * the item and the stored context. An item with UNAVAILABLE status is still shown, but it is
 * marked unpublished on its poster and its row is disabled. Every position uses one view type.
 */
package com.zentevia.asiaplay.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.adapter.holder.PortraitProgramCardViewHolder
import com.zentevia.asiaplay.contract.GenericPoolDataModeStatus
import com.zentevia.asiaplay.contract.movieitem.GenericPoolDataModel
import com.zentevia.asiaplay.view.VideoImageView
import java.util.Objects

class HomePortraitStyleListRecyclerAdapter<T>(mContext: Context,
                                              programList: List<GenericPoolDataModel<T>>?,
                                              mOnItemClickListener: DataItemClickListener<GenericPoolDataModel<T>>?)
    : ItemListSetterGetterAdapter<GenericPoolDataModel<T>, PortraitProgramCardViewHolder>() {
    private var mItems: List<GenericPoolDataModel<T>>?
    private val context: Context
    private val mClickListener: DataItemClickListener<GenericPoolDataModel<T>>?
    private var mSelectedPosition = -1

    init {
        mItems = programList
        context = mContext
        mClickListener = mOnItemClickListener
    }

    override fun getItems(): List<GenericPoolDataModel<T>>? {
        return mItems
    }

    override fun getItemClickListener(): DataItemClickListener<GenericPoolDataModel<T>>? {
        return mClickListener
    }

    //--Recycle ViewHolder
    override fun recycleHolder(holder: PortraitProgramCardViewHolder) {
        // Recycling delegates to the holder's clear, so the holder resets its own views.
        holder.clear()
    }

    override fun isPlaceholder(item: GenericPoolDataModel<T>?): Boolean {
        return item == null
    }

    override fun bindItem(holder: PortraitProgramCardViewHolder, position: Int) {
        // getOrNull means that a null list, an out-of-range position or a null item all skip
        // binding.
        val item: GenericPoolDataModel<T>? = mItems?.getOrNull(position)
        if (item != null) {
            holder.bind(context, item)
            // Any status other than UNAVAILABLE counts as published.
            val published = item.status != GenericPoolDataModeStatus.UNAVAILABLE
            if (Objects.nonNull(holder.getPosterImage())) {
                (holder.getPosterImage() as VideoImageView).unPublished = !published
            }
            // A disabled item view stops an unavailable item from taking touches.
            holder.itemView.isEnabled = published
        }
    }

    override fun setItems(data: List<GenericPoolDataModel<T>>?) {
        mItems = data
        // The whole list is redrawn, because no diff is taken between the old data and the new.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PortraitProgramCardViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.card_portrait_movie, parent, false)
        val lvvh = PortraitProgramCardViewHolder(itemView)
        // The callback is attached only if it exists when the holder is created.
        impressionCallback?.let { lvvh.setImpressionCallback(it) }
        return lvvh
    }

    override fun getItemCount(): Int {
        return mItems?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Every row returns this same resource id as its view type, so all rows share one holder
        // pool.
        return R.id.recycler_view_type_feature_list
    }
}
